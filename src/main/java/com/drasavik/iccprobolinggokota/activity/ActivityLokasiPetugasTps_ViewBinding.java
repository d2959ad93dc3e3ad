/*
 * Assigns ActivityLokasiPetugasTps's recyclerview and swipeRefreshLayout fields from its layout by
 * id and clears them again on unbind; no click handlers are wired.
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

public class ActivityLokasiPetugasTps_ViewBinding implements Unbinder {
  private ActivityLokasiPetugasTps target;

  @UiThread
  public ActivityLokasiPetugasTps_ViewBinding(ActivityLokasiPetugasTps target) {
    // The decor view is the lookup root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLokasiPetugasTps_ViewBinding(ActivityLokasiPetugasTps target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type throws here, before the activity can use a null
    // field.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLokasiPetugasTps target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
