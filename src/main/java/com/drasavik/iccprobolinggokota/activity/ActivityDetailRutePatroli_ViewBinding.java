/*
 * Binds the views of ActivityDetailRutePatroli's layout into the activity's fields in one
 * constructor pass, and routes clicks on the direction and check-in buttons to onDirection and
 * onCheckin. unbind reverses this: it nulls the fields, detaches both listeners, and throws if it
 * is called a second time.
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

public class ActivityDetailRutePatroli_ViewBinding implements Unbinder {
  private ActivityDetailRutePatroli target;

  /**
   * Separate references to the two buttons let unbind clear their listeners after the activity's
   * btn fields are already null.
   */
  private View btnDirectionView;

  private View btnCheckinView;

  @UiThread
  public ActivityDetailRutePatroli_ViewBinding(ActivityDetailRutePatroli target) {
    // Uses the window's decor view as the search root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailRutePatroli_ViewBinding(final ActivityDetailRutePatroli target,
      View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is missing or the view
    // is not of the given class.
    target.imageLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'imageLocation'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
    target.tv_officer = Utils.findRequiredViewAsType(source, R.id.tv_officer, "field 'tv_officer'", TextView.class);
    target.tv_telp = Utils.findRequiredViewAsType(source, R.id.tv_telp, "field 'tv_telp'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    View view;
    // Both buttons are found once as plain views, cast for the activity field, and given a
    // debounced listener that ignores a repeat click arriving before the previous one is handled;
    // the same local serves both.
    view = Utils.findRequiredView(source, R.id.btn_direction, "field 'btn_direction' and method 'onDirection'");
    target.btn_direction = Utils.castView(view, R.id.btn_direction, "field 'btn_direction'", Button.class);
    btnDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDirection();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_checkin, "field 'btn_checkin' and method 'onCheckin'");
    target.btn_checkin = Utils.castView(view, R.id.btn_checkin, "field 'btn_checkin'", Button.class);
    btnCheckinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailRutePatroli target = this.target;
    // The activity reference is nulled first, so a repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLocation = null;
    target.progressBar = null;
    target.loading = null;
    target.tv_officer = null;
    target.tv_telp = null;
    target.tv_address = null;
    target.tv_category = null;
    target.tv_name = null;
    target.btn_direction = null;
    target.btn_checkin = null;

    // Listeners are removed through the stored views, because target.btn_direction and
    // target.btn_checkin were nulled above.
    btnDirectionView.setOnClickListener(null);
    btnDirectionView = null;
    btnCheckinView.setOnClickListener(null);
    btnCheckinView = null;
  }
}
