/*
 * Finds the news-history screen's recycler view and pull-to-refresh layout under the given root
 * and stores them on the activity. unbind nulls both and throws if called again. No click
 * listeners are bound, so unbind has only fields to clear.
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

public class ActivityHistoryHumas_ViewBinding implements Unbinder {
  private ActivityHistoryHumas target;

  @UiThread
  public ActivityHistoryHumas_ViewBinding(ActivityHistoryHumas target) {
    // The decor view root means this must run after the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityHistoryHumas_ViewBinding(ActivityHistoryHumas target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityHistoryHumas target = this.target;
    // Clearing this.target before the fields makes a second unbind throw rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
