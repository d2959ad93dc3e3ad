/*
 * Assigns the activity's four annotated view fields from a view tree and clears them again on
 * unbind. The one-argument constructor looks them up in the window's decor view, and each lookup
 * is required and typed.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.drasavik.iccprobolinggokota.R;

public class ActivityPerhitunganSuara_ViewBinding implements Unbinder {
  private ActivityPerhitunganSuara target;

  @UiThread
  public ActivityPerhitunganSuara_ViewBinding(ActivityPerhitunganSuara target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPerhitunganSuara_ViewBinding(ActivityPerhitunganSuara target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PullRefreshLayout.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'llDesc'", LinearLayout.class);
    target.llRowPaslon = Utils.findRequiredViewAsType(source, R.id.row_paslon, "field 'llRowPaslon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPerhitunganSuara target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
    target.llDesc = null;
    target.llRowPaslon = null;
  }
}
