/*
 * Binds the plotting-station detail layout to ActivityDetailPlottingTps by finding each view by
 * ID, storing it in the activity's fields and attaching click handlers to the check-in and
 * vote-count buttons. A tap on btn_checkin runs onCheckin and then onGotoLocation, while
 * btn_perhitungan calls onPerhitunganSuara and is kept only in this binding, not in the activity.
 * unbind clears the activity's fields, then removes both listeners through the saved views.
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

public class ActivityDetailPlottingTps_ViewBinding implements Unbinder {
  private ActivityDetailPlottingTps target;

  private View view2131361868;

  private View view2131361882;

  @UiThread
  public ActivityDetailPlottingTps_ViewBinding(ActivityDetailPlottingTps target) {
    // The single-argument form uses the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailPlottingTps_ViewBinding(final ActivityDetailPlottingTps target,
      View source) {
    this.target = target;

    View view;
    // The description names both target methods, so a missing btn_checkin is reported against the
    // field and both handlers.
    view = Utils.findRequiredView(source, R.id.btn_checkin, "field 'btn_checkin', method 'onCheckin', and method 'onGotoLocation'");
    target.btn_checkin = Utils.castView(view, R.id.btn_checkin, "field 'btn_checkin'", Button.class);
    view2131361868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both handlers run on every debounced tap in this fixed order, so onGotoLocation always
        // sees whatever onCheckin has already changed.
        target.onCheckin();
        target.onGotoLocation();
      }
    });
    target.imageLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'imageLocation'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    // tv_edit is bound here as a plain field with no click handler.
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_address_full = Utils.findRequiredViewAsType(source, R.id.tv_address_full, "field 'tv_address_full'", TextView.class);
    target.tv_name_officer = Utils.findRequiredViewAsType(source, R.id.tv_name_officer, "field 'tv_name_officer'", TextView.class);
    target.tv_telp = Utils.findRequiredViewAsType(source, R.id.tv_telp, "field 'tv_telp'", TextView.class);
    target.tv_koordinat = Utils.findRequiredViewAsType(source, R.id.tv_koordinat, "field 'tv_koordinat'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
    // No activity field receives this button; the only reference to it is view2131361882, which
    // unbind needs to detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_perhitungan, "method 'onPerhitunganSuara'");
    view2131361882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPerhitunganSuara();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailPlottingTps target = this.target;
    // Nulling target first makes a second unbind throw even if the clearing below were to fail
    // partway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_checkin = null;
    target.imageLocation = null;
    target.progressBar = null;
    target.tv_edit = null;
    target.tv_address = null;
    target.tv_address_full = null;
    target.tv_name_officer = null;
    target.tv_telp = null;
    target.tv_koordinat = null;
    target.loading = null;

    // The saved views are used because btn_checkin's field is already null and btn_perhitungan
    // never had one.
    view2131361868.setOnClickListener(null);
    view2131361868 = null;
    view2131361882.setOnClickListener(null);
    view2131361882 = null;
  }
}
