/*
 * Sets four ActivityDetailTugas view fields from views found under a root view, and unbind sets
 * them back to null. No listeners are attached, so unbind has nothing else to undo.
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

public class ActivityDetailTugas_ViewBinding implements Unbinder {
  private ActivityDetailTugas target;

  @UiThread
  public ActivityDetailTugas_ViewBinding(ActivityDetailTugas target) {
    // The whole window's decor view serves as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailTugas_ViewBinding(ActivityDetailTugas target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
    target.tv_jabatan = Utils.findRequiredViewAsType(source, R.id.tv_jabatan, "field 'tv_jabatan'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_uraian = Utils.findRequiredViewAsType(source, R.id.tv_uraian, "field 'tv_uraian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailTugas target = this.target;
    // Throws on a repeat call, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.tv_jabatan = null;
    target.tv_date = null;
    target.tv_uraian = null;
  }
}
