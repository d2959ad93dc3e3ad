/*
 * Finds the barcode-history screen's recycler view and pull-to-refresh layout under the given root
 * and stores them on the activity. unbind nulls both and refuses to run twice. No click handlers
 * are bound, so there are no listener fields to clear.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.drasavik.iccprobolinggokota.R;

public class ActivityHistoryBarcode_ViewBinding implements Unbinder {
  private ActivityHistoryBarcode target;

  @UiThread
  public ActivityHistoryBarcode_ViewBinding(ActivityHistoryBarcode target) {
    // Uses the decor view, so the lookups cover the full window content once the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityHistoryBarcode_ViewBinding(ActivityHistoryBarcode target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityHistoryBarcode target = this.target;
    // this.target is cleared before the fields, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
