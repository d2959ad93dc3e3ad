/*
 * Connects ActivityListCommentBarcode to its layout: the constructor finds each required view by
 * id under the source view, assigns it to the matching field and sends clicks on the send button
 * to onSubmitComment through a debouncing listener. unbind undoes this once, nulling the fields
 * and removing the click listener.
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

public class ActivityListCommentBarcode_ViewBinding implements Unbinder {
  private ActivityListCommentBarcode target;

  /**
   * Kept so unbind can remove the click listener from the send button.
   */
  private View ivbSendView;

  @UiThread
  public ActivityListCommentBarcode_ViewBinding(ActivityListCommentBarcode target) {
    // Uses the window's decor view as the root, so the layout must already be set; onCreate calls
    // setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityListCommentBarcode_ViewBinding(final ActivityListCommentBarcode target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivb_send, "field 'ivb_send' and method 'onSubmitComment'");
    target.ivb_send = Utils.castView(view, R.id.ivb_send, "field 'ivb_send'", ImageButton.class);
    ivbSendView = view;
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
    ActivityListCommentBarcode target = this.target;
    // A second call throws; target is cleared first, so later calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.ivb_send = null;
    target.ll_send = null;
    target.et_comment = null;
    target.loading = null;
    target.swipeRefreshLayout = null;

    ivbSendView.setOnClickListener(null);
    ivbSendView = null;
  }
}
