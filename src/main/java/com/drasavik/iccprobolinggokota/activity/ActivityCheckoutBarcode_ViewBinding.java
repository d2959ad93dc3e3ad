/*
 * Connects the ActivityCheckoutBarcode layout: the loader and loading label become fields, and the
 * skip text also gets a debounced listener that calls onSkip. The skip view is stored privately so
 * that unbind can remove its listener after setting the three activity fields to null. A second
 * unbind throws.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavik.iccprobolinggokota.R;
import com.victor.loading.rotate.RotateLoading;

public class ActivityCheckoutBarcode_ViewBinding implements Unbinder {
  private ActivityCheckoutBarcode target;

  private View view2131362383;

  @UiThread
  public ActivityCheckoutBarcode_ViewBinding(ActivityCheckoutBarcode target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCheckoutBarcode_ViewBinding(final ActivityCheckoutBarcode target, View source) {
    this.target = target;

    View view;
    // This fills the loading field that ActivityCheckoutBarcode.scanbarcode starts and stops, so
    // the lookup must succeed before any scan request is sent.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'onSkip'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    view2131362383 = view;
    // The debounce means a quick double tap on skip calls onSkip only once, so the result screen
    // is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkip();
      }
    });
    target.tv_loading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tv_loading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCheckoutBarcode target = this.target;
    // The check guards against double unbinding; target is set to null on the next line to enforce
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.tv_skip = null;
    target.tv_loading = null;

    // The listener is removed from the stored view, which drops the listener's reference to the
    // activity.
    view2131362383.setOnClickListener(null);
    view2131362383 = null;
  }
}
