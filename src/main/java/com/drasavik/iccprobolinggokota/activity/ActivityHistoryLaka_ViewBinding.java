/*
 * Finds the accident-history screen's recycler view and pull-to-refresh layout under the given
 * root and stores them on the activity. unbind nulls both and refuses a second call. Because
 * nothing here takes a click listener, there are no extra view fields to release.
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

public class ActivityHistoryLaka_ViewBinding implements Unbinder {
  private ActivityHistoryLaka target;

  @UiThread
  public ActivityHistoryLaka_ViewBinding(ActivityHistoryLaka target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityHistoryLaka_ViewBinding(ActivityHistoryLaka target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityHistoryLaka target = this.target;
    // Nulling this.target first turns a repeated unbind into an immediate IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
