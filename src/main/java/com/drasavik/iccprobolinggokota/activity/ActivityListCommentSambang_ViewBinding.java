/*
 * Attaches the views of ActivityListCommentSambang's layout to its fields and forwards send-button
 * clicks to its onSubmitComment. The constructor resolves each required view id under the source
 * view, with a type check, and stores it on the target; unbind clears those references and the
 * click listener. A second unbind throws because the target has already been cleared.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.drasavik.iccprobolinggokota.R;
import com.victor.loading.rotate.RotateLoading;

public class ActivityListCommentSambang_ViewBinding implements Unbinder {
  private ActivityListCommentSambang target;

  private View view2131362073;

  @UiThread
  public ActivityListCommentSambang_ViewBinding(ActivityListCommentSambang target) {
    // The decor view serves as the search root when no explicit source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityListCommentSambang_ViewBinding(final ActivityListCommentSambang target,
      View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivb_send, "field 'ivb_send' and method 'onSubmitComment'");
    target.ivb_send = Utils.castView(view, R.id.ivb_send, "field 'ivb_send'", ImageButton.class);
    // The send button is stored here only so unbind can remove its click listener later.
    view2131362073 = view;
    // Clicks pass through a debouncing listener that filters rapid repeats before onSubmitComment
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitComment();
      }
    });
    target.ll_send = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'll_send'", LinearLayout.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityListCommentSambang target = this.target;
    // Guards against a repeated unbind; the target is cleared immediately afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.ivb_send = null;
    target.ll_send = null;
    target.et_comment = null;
    target.loading = null;
    target.swipeRefreshLayout = null;

    // Clearing the listener lets the activity be released even if the button outlives it.
    view2131362073.setOnClickListener(null);
    view2131362073 = null;
  }
}
