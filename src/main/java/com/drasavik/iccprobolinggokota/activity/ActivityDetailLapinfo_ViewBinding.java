/*
 * Connects the detail screen's annotated fields and click handlers to views in a given root view.
 * The constructor finds each required view, checks its type, stores it in the screen's field, and
 * attaches debounced click listeners to the address text and the send button. unbind clears those
 * fields and listeners and may be called only once.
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

/**
 * Holds the screen and the two clickable views so unbind can detach their listeners later.
 */
public class ActivityDetailLapinfo_ViewBinding implements Unbinder {
  private ActivityDetailLapinfo target;

  private View addressView;
  private View submitView;

  @UiThread
  public ActivityDetailLapinfo_ViewBinding(ActivityDetailLapinfo target) {
    // Without an explicit root, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailLapinfo_ViewBinding(final ActivityDetailLapinfo target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes the lookup throw, and the message names
    // the field.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
    target.mDemoSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mDemoSlider'", SliderLayout.class);
    target.tv_content_date = Utils.findRequiredViewAsType(source, R.id.tv_content_date, "field 'tv_content_date'", TextView.class);
    target.tv_content_time = Utils.findRequiredViewAsType(source, R.id.tv_content_time, "field 'tv_content_time'", TextView.class);
    // The address view is both a bound field and a click target, so it is looked up once and cast
    // afterwards.
    view = Utils.findRequiredView(source, R.id.tv_content_address, "field 'tv_content_address' and method 'onGotoLocation'");
    target.tv_content_address = Utils.castView(view, R.id.tv_content_address, "field 'tv_content_address'", TextView.class);
    // Kept only so unbind can remove the listener.
    addressView = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so a double tap
    // opens the map only once.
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
    // The send button is bound only for its click handler and has no field on the screen.
    view = Utils.findRequiredView(source, R.id.ivb_send, "method 'onSubmitComment'");
    submitView = view;
    // Debouncing also keeps a double tap from posting the same comment twice.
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
    ActivityDetailLapinfo target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing again.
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

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the screen.
    addressView.setOnClickListener(null);
    addressView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
