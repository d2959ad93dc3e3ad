/*
 * Binds four views of ActivityCheckinPosgatur (a list, a loader, a date label and a
 * pull-to-refresh container) and clears them on unbind. There are no click handlers, so the
 * binding keeps no view fields of its own besides the target.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.drasavik.iccprobolinggokota.R;
import com.victor.loading.rotate.RotateLoading;

public class ActivityCheckinPosgatur_ViewBinding implements Unbinder {
  private ActivityCheckinPosgatur target;

  @UiThread
  public ActivityCheckinPosgatur_ViewBinding(ActivityCheckinPosgatur target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCheckinPosgatur_ViewBinding(ActivityCheckinPosgatur target, View source) {
    this.target = target;

    // Each lookup casts to the declared field type, so a view with a different class under that id
    // fails at construction.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // The container is the PullRefreshLayout class from com.baoyz.widget. The view with this id
    // must be that class, or the cast fails.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCheckinPosgatur target = this.target;
    // unbind is single-use. The second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.loading = null;
    target.tv_date = null;
    target.swipeRefreshLayout = null;
  }
}
