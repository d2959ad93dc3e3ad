/*
 * Looks up four views of an ActivityRutePatroli by id, assigns them to its fields, and nulls those
 * fields again on unbind. No click listeners are attached, so unbind has nothing to detach, and a
 * second call throws IllegalStateException.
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

public class ActivityRutePatroli_ViewBinding implements Unbinder {
  private ActivityRutePatroli target;

  @UiThread
  public ActivityRutePatroli_ViewBinding(ActivityRutePatroli target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRutePatroli_ViewBinding(ActivityRutePatroli target, View source) {
    this.target = target;

    // A missing or mistyped view throws here, before the fields after it are assigned, leaving the
    // activity partly bound.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRutePatroli target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat call fails at the check above.
    this.target = null;

    target.tv_date = null;
    target.recyclerview = null;
    target.loading = null;
    target.swipeRefreshLayout = null;
  }
}
