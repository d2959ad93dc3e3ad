/*
 * Looks up three views under a root view, stores them in the activity's loading, tv_skip and
 * tv_loading fields, and clears those fields again on unbind. No click listeners are attached, so
 * unbinding only nulls fields.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavik.iccprobolinggokota.R;
import com.victor.loading.rotate.RotateLoading;

public class ActivityPosgaturCheckoutBarcode_ViewBinding implements Unbinder {
  private ActivityPosgaturCheckoutBarcode target;

  @UiThread
  public ActivityPosgaturCheckoutBarcode_ViewBinding(ActivityPosgaturCheckoutBarcode target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPosgaturCheckoutBarcode_ViewBinding(ActivityPosgaturCheckoutBarcode target,
      View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
    target.tv_skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    target.tv_loading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tv_loading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPosgaturCheckoutBarcode target = this.target;
    // Nulling this.target right after this check makes a repeated unbind throw here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.tv_skip = null;
    target.tv_loading = null;
  }
}
