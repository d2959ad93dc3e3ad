/*
 * Binds the views of ActivityPosGaturCheckinResult in the ButterKnife manner. The constructor
 * looks up each required view under the given root, stores it in the activity's field and wires
 * the checkout button to onCheckout. unbind clears those fields and the listener once, and it
 * throws if it is called again.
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

public class ActivityPosGaturCheckinResult_ViewBinding implements Unbinder {
  private ActivityPosGaturCheckinResult target;

  /**
   * Kept so that unbind can detach the click listener from the button.
   */
  private View btnCheckoutView;

  @UiThread
  public ActivityPosGaturCheckinResult_ViewBinding(ActivityPosGaturCheckinResult target) {
    // The decor view is used as the root, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPosGaturCheckinResult_ViewBinding(final ActivityPosGaturCheckinResult target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_checkout, "field 'btn_checkout' and method 'onCheckout'");
    // castView throws if the view found is not a Button.
    target.btn_checkout = Utils.castView(view, R.id.btn_checkout, "field 'btn_checkout'", Button.class);
    btnCheckoutView = view;
    // A debouncing listener ignores repeat clicks until the first one is handled, so a double tap
    // does not run onCheckout twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckout();
      }
    });
    target.imageLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'imageLocation'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_checkin = Utils.findRequiredViewAsType(source, R.id.tv_checkin, "field 'tv_checkin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPosGaturCheckinResult target = this.target;
    // Setting target to null first makes a second call fail here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_checkout = null;
    target.imageLocation = null;
    target.progressBar = null;
    target.loading = null;
    target.tv_address = null;
    target.tv_time = null;
    target.tv_checkin = null;

    // Removing the listener drops its reference to the activity, so the binding no longer keeps
    // the activity alive.
    btnCheckoutView.setOnClickListener(null);
    btnCheckoutView = null;
  }
}
