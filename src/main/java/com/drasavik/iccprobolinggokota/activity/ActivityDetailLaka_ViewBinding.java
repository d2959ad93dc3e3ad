/*
 * Connects ActivityDetailLaka's annotated fields to views found under a source view and wires two
 * click handlers. The constructor finds every view, failing on any missing id or wrong type. It
 * also routes clicks on the address text and on ivb_send to onGotoLocation and onSubmitComment.
 * unbind clears those fields and listeners, and can run only once.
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

public class ActivityDetailLaka_ViewBinding implements Unbinder {
  private ActivityDetailLaka target;

  private View view7f09014e;

  private View view7f0900d3;

  @UiThread
  public ActivityDetailLaka_ViewBinding(ActivityDetailLaka target) {
    // With no source given, it searches the window's decor view, meaning the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailLaka_ViewBinding(final ActivityDetailLaka target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted string names the field
    // in that error.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
    target.mDemoSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mDemoSlider'", SliderLayout.class);
    target.tv_content_date = Utils.findRequiredViewAsType(source, R.id.tv_content_date, "field 'tv_content_date'", TextView.class);
    target.tv_content_time = Utils.findRequiredViewAsType(source, R.id.tv_content_time, "field 'tv_content_time'", TextView.class);
    // The address view serves both as a field and as a click source, so it is found once, cast,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_content_address, "field 'tv_content_address' and method 'onGotoLocation'");
    target.tv_content_address = Utils.castView(view, R.id.tv_content_address, "field 'tv_content_address'", TextView.class);
    view7f09014e = view;
    // The debouncing listener passes only the first of clicks arriving together, so a double tap
    // opens the map once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGotoLocation();
      }
    });
    target.tv_content_category = Utils.findRequiredViewAsType(source, R.id.tv_content_category, "field 'tv_content_category'", TextView.class);
    target.tv_content_desc = Utils.findRequiredViewAsType(source, R.id.tv_content_desc, "field 'tv_content_desc'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_seen = Utils.findRequiredViewAsType(source, R.id.tv_seen, "field 'tv_seen'", TextView.class);
    target.input_box = Utils.findRequiredViewAsType(source, R.id.input_box, "field 'input_box'", CardView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.ll_send = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'll_send'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // ivb_send has no field, only a click handler, so it is kept solely to detach its listener
    // later.
    view = Utils.findRequiredView(source, R.id.ivb_send, "method 'onSubmitComment'");
    view7f0900d3 = view;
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
    ActivityDetailLaka target = this.target;
    // A second unbind call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.mDemoSlider = null;
    target.tv_content_date = null;
    target.tv_content_time = null;
    target.tv_content_address = null;
    target.tv_content_category = null;
    target.tv_content_desc = null;
    target.tv_comment = null;
    target.tv_seen = null;
    target.input_box = null;
    target.et_comment = null;
    target.ll_send = null;
    target.recyclerview = null;

    // Removing the listeners drops their references to the activity held by the views.
    view7f09014e.setOnClickListener(null);
    view7f09014e = null;
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
  }
}
