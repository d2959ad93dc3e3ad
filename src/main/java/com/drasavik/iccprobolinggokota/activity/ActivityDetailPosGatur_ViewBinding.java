/*
 * Connects the traffic-post detail layout to ActivityDetailPosGatur by looking up each view by ID
 * in the given root and assigning it to the activity's fields. btn_checkin is routed to onCheckin
 * and btn_posgatur_petunjuk to onDirection, each through a debounced listener, and both buttons
 * are also saved here so unbind can remove those listeners. unbind throws on a second call and
 * otherwise nulls every bound field before detaching the listeners.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavik.iccprobolinggokota.R;
import com.victor.loading.rotate.RotateLoading;

public class ActivityDetailPosGatur_ViewBinding implements Unbinder {
  private ActivityDetailPosGatur target;

  private View view2131361868;

  private View view2131361884;

  @UiThread
  public ActivityDetailPosGatur_ViewBinding(ActivityDetailPosGatur target) {
    // The decor view is used as the lookup root, which requires the activity's content view to be
    // in place already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailPosGatur_ViewBinding(final ActivityDetailPosGatur target, View source) {
    this.target = target;

    View view;
    // Both buttons are fetched, stored in the activity, saved in this binding and given a listener
    // before the display-only views are bound.
    view = Utils.findRequiredView(source, R.id.btn_checkin, "field 'btn_checkin' and method 'onCheckin'");
    target.btn_checkin = Utils.castView(view, R.id.btn_checkin, "field 'btn_checkin'", Button.class);
    view2131361868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_posgatur_petunjuk, "field 'btn_posgatur_petunjuk' and method 'onDirection'");
    target.btn_posgatur_petunjuk = Utils.castView(view, R.id.btn_posgatur_petunjuk, "field 'btn_posgatur_petunjuk'", Button.class);
    view2131361884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDirection();
      }
    });
    // Each of these lookups throws IllegalStateException if the ID is absent or the view is not of
    // the named class.
    target.imageLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'imageLocation'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_telp = Utils.findRequiredViewAsType(source, R.id.tv_telp, "field 'tv_telp'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailPosGatur target = this.target;
    // The null check protects against a second unbind, after which the saved views would already
    // be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_checkin = null;
    target.btn_posgatur_petunjuk = null;
    target.imageLocation = null;
    target.progressBar = null;
    target.loading = null;
    target.tv_name = null;
    target.tv_telp = null;
    target.tv_address = null;

    // Removing the listeners releases their captured reference to the activity; the saved views
    // are needed since the activity's button fields were just cleared.
    view2131361868.setOnClickListener(null);
    view2131361868 = null;
    view2131361884.setOnClickListener(null);
    view2131361884 = null;
  }
}
