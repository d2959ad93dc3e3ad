/*
 * Looks up ActivityLogin's bound views by id, assigns them to its fields and routes clicks on the
 * login button and the forgot-password text to onLogin and onForgotPassword. unbind reverses this,
 * clearing the fields and removing the listeners.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavik.iccprobolinggokota.R;
import com.victor.loading.rotate.RotateLoading;

public class ActivityLogin_ViewBinding implements Unbinder {
  private ActivityLogin target;

  private View view2131361880;

  private View view2131362369;

  @UiThread
  public ActivityLogin_ViewBinding(ActivityLogin target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set, as
    // setContentView before ButterKnife.bind in onCreate ensures.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLogin_ViewBinding(final ActivityLogin target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the description string is used
    // in that error message.
    target.et_login_username = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'et_login_username'", TextInputEditText.class);
    target.et_login_password = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'et_login_password'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login_login, "field 'btn_login_login' and method 'onLogin'");
    target.btn_login_login = Utils.castView(view, R.id.btn_login_login, "field 'btn_login_login'", Button.class);
    // The view is kept so unbind can remove its listener later.
    view2131361880 = view;
    // The debouncing listener ignores further clicks until it re-enables on the next main-thread
    // post, so a fast double tap calls onLogin only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forgotpassword, "field 'tv_login_forgotpassword' and method 'onForgotPassword'");
    target.tv_login_forgotpassword = Utils.castView(view, R.id.tv_login_forgotpassword, "field 'tv_login_forgotpassword'", TextView.class);
    view2131362369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPassword();
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLogin target = this.target;
    // A second unbind call fails here, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_login_username = null;
    target.et_login_password = null;
    target.btn_login_login = null;
    target.tv_login_forgotpassword = null;
    target.loading = null;

    // Removing the listeners stops the views from keeping the activity reachable through these
    // anonymous classes.
    view2131361880.setOnClickListener(null);
    view2131361880 = null;
    view2131362369.setOnClickListener(null);
    view2131362369 = null;
  }
}
