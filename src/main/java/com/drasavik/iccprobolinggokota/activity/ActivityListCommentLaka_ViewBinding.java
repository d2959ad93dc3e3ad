/*
 * Connects the annotated fields of ActivityListCommentLaka to views found under a root view and
 * sends clicks on the send button to onSubmitComment. Binding happens in the constructor, and
 * unbind clears the fields and the listener; it can succeed only once.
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

public class ActivityListCommentLaka_ViewBinding implements Unbinder {
  private ActivityListCommentLaka target;

  /**
   * Holds the send button so unbind can remove its click listener.
   */
  private View view2131362073;

  @UiThread
  public ActivityListCommentLaka_ViewBinding(ActivityListCommentLaka target) {
    // Uses the window's decor view as root, so the layout must already be set; onCreate binds
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityListCommentLaka_ViewBinding(final ActivityListCommentLaka target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field if the layout lacks that id or
    // the view has another type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivb_send, "field 'ivb_send' and method 'onSubmitComment'");
    target.ivb_send = Utils.castView(view, R.id.ivb_send, "field 'ivb_send'", ImageButton.class);
    view2131362073 = view;
    // Debounced listener that forwards send-button clicks to onSubmitComment.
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
    ActivityListCommentLaka target = this.target;
    // A second unbind throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.ivb_send = null;
    target.ll_send = null;
    target.et_comment = null;
    target.loading = null;
    target.swipeRefreshLayout = null;

    // Removes the click listener, whose handler refers to the activity.
    view2131362073.setOnClickListener(null);
    view2131362073 = null;
  }
}
