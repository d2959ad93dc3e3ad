/*
 * Finds the activity's list and refresh views by id and stores them in its fields, then sets those
 * fields back to null on `unbind`. The one-argument constructor searches the window's decor view.
 * Each lookup fails if the view is missing or has another type.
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

public class ActivityHistoryLapinfo_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which is how a second call is detected.
   */
  private ActivityHistoryLapinfo target;

  @UiThread
  public ActivityHistoryLapinfo_ViewBinding(ActivityHistoryLapinfo target) {
    // Uses the whole window as the place to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityHistoryLapinfo_ViewBinding(ActivityHistoryLapinfo target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityHistoryLapinfo target = this.target;
    // A second `unbind` throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
