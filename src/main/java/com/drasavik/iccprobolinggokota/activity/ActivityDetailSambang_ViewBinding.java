/*
 * Binds each view field of ActivityDetailSambang to the view with its id and sends clicks on the
 * address text and the send button to onGotoLocation and onSubmitComment. The lookups are required
 * ones, so the layout must already be set when the constructor runs, and a missing id fails at
 * once instead of leaving a null field. unbind undoes all of this and may run only once.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavik.iccprobolinggokota.R;
import com.glide.slider.library.SliderLayout;
import com.victor.loading.rotate.RotateLoading;

public class ActivityDetailSambang_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a null value marks the binding as already cleared.
   */
  private ActivityDetailSambang target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View viewAddress;

  private View viewSend;

  @UiThread
  public ActivityDetailSambang_ViewBinding(ActivityDetailSambang target) {
    // Uses the window's decor view as the root, so the search covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailSambang_ViewBinding(final ActivityDetailSambang target, View source) {
    this.target = target;

    View view;
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
    target.mDemoSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mDemoSlider'", SliderLayout.class);
    target.tv_content_date = Utils.findRequiredViewAsType(source, R.id.tv_content_date, "field 'tv_content_date'", TextView.class);
    target.tv_content_time = Utils.findRequiredViewAsType(source, R.id.tv_content_time, "field 'tv_content_time'", TextView.class);
    // Looked up once as a plain View because the same view serves both as the field and as the
    // click target.
    view = Utils.findRequiredView(source, R.id.tv_content_address, "field 'tv_content_address' and method 'onGotoLocation'");
    target.tv_content_address = Utils.castView(view, R.id.tv_content_address, "field 'tv_content_address'", TextView.class);
    viewAddress = view;
    // The debouncing listener drops a click that comes in while an earlier click is still being
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGotoLocation();
      }
    });
    target.tv_content_category = Utils.findRequiredViewAsType(source, R.id.tv_content_category, "field 'tv_content_category'", TextView.class);
    target.tv_content_desc = Utils.findRequiredViewAsType(source, R.id.tv_content_desc, "field 'tv_content_desc'", TextView.class);
    target.tv_content_goal = Utils.findRequiredViewAsType(source, R.id.tv_content_goal, "field 'tv_content_goal'", TextView.class);
    target.tv_content_result = Utils.findRequiredViewAsType(source, R.id.tv_content_result, "field 'tv_content_result'", TextView.class);
    target.tv_content_essay = Utils.findRequiredViewAsType(source, R.id.tv_content_essay, "field 'tv_content_essay'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_seen = Utils.findRequiredViewAsType(source, R.id.tv_seen, "field 'tv_seen'", TextView.class);
    target.input_box = Utils.findRequiredViewAsType(source, R.id.input_box, "field 'input_box'", CardView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.ll_send = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'll_send'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The send button gets only a click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ivb_send, "method 'onSubmitComment'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailSambang target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.mDemoSlider = null;
    target.tv_content_date = null;
    target.tv_content_time = null;
    target.tv_content_address = null;
    target.tv_content_category = null;
    target.tv_content_desc = null;
    target.tv_content_goal = null;
    target.tv_content_result = null;
    target.tv_content_essay = null;
    target.tv_comment = null;
    target.tv_seen = null;
    target.input_box = null;
    target.et_comment = null;
    target.ll_send = null;
    target.recyclerview = null;

    // The listeners are removed so that the views stop holding a reference to the activity.
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
