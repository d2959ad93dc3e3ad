/*
 * Connects the ActivityCheckinBarcode layout to its activity. It binds a rotating loader and a
 * loading label, plus two clickable views: a history image that calls onGotoHistory and a skip
 * text that calls onSkip. The clickable views are stored privately so unbind can remove their
 * debounced listeners after setting the activity's fields to null. A second unbind throws.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavik.iccprobolinggokota.R;
import com.victor.loading.rotate.RotateLoading;

public class ActivityCheckinBarcode_ViewBinding implements Unbinder {
  private ActivityCheckinBarcode target;

  private View view2131362057;

  private View view2131362383;

  @UiThread
  public ActivityCheckinBarcode_ViewBinding(ActivityCheckinBarcode target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCheckinBarcode_ViewBinding(final ActivityCheckinBarcode target, View source) {
    this.target = target;

    View view;
    // loading is looked up first, so a missing loader fails the constructor before either listener
    // is attached.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
    view = Utils.findRequiredView(source, R.id.iv_history_barcode_history, "field 'iv_history_barcode_history' and method 'onGotoHistory'");
    target.iv_history_barcode_history = Utils.castView(view, R.id.iv_history_barcode_history, "field 'iv_history_barcode_history'", ImageView.class);
    view2131362057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGotoHistory();
      }
    });
    // A TextView works as the skip control here, and its click goes to onSkip. The error text
    // names both the field and the method so a missing view is easy to trace.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'onSkip'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    view2131362383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkip();
      }
    });
    // tv_loading has no handler, so only its field is set.
    target.tv_loading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tv_loading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCheckinBarcode target = this.target;
    // Clearing target first makes every later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.iv_history_barcode_history = null;
    target.tv_skip = null;
    target.tv_loading = null;

    // Listeners are removed from the same stored view objects they were attached to in the
    // constructor.
    view2131362057.setOnClickListener(null);
    view2131362057 = null;
    view2131362383.setOnClickListener(null);
    view2131362383 = null;
  }
}
