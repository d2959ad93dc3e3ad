/*
 * Binds the forgot-password screen's email field, submit button and loader into the activity. It
 * attaches a debounced listener to the button that calls onSubmit. The button is also held in this
 * object's own field, so unbind can detach the listener after nulling the activity's fields; a
 * second unbind throws.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavik.iccprobolinggokota.R;
import com.victor.loading.rotate.RotateLoading;

public class ActivityForgotPassword_ViewBinding implements Unbinder {
  private ActivityForgotPassword target;

  private View view7f090048;

  @UiThread
  public ActivityForgotPassword_ViewBinding(ActivityForgotPassword target) {
    // Searches the whole window, so this must run after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityForgotPassword_ViewBinding(final ActivityForgotPassword target, View source) {
    this.target = target;

    View view;
    target.et_forgotpassword_email = Utils.findRequiredViewAsType(source, R.id.et_forgotpassword_email, "field 'et_forgotpassword_email'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_forgotpassword_submit, "field 'btn_forgotpassword_submit' and method 'onSubmit'");
    target.btn_forgotpassword_submit = Utils.castView(view, R.id.btn_forgotpassword_submit, "field 'btn_forgotpassword_submit'", Button.class);
    // Kept separately because target.btn_forgotpassword_submit is nulled in unbind before the
    // listener is cleared.
    view7f090048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityForgotPassword target = this.target;
    // Nulling this.target next makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_forgotpassword_email = null;
    target.btn_forgotpassword_submit = null;
    target.loading = null;

    view7f090048.setOnClickListener(null);
    view7f090048 = null;
  }
}
