/*
 * Links ActivityDetailSchedule's fields to views found under a root view, and forwards spinner
 * selections and submit taps to the activity's methods. The one-argument constructor uses the
 * window's decor view as that root. unbind undoes this work and throws if it is called again.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavik.iccprobolinggokota.R;
import com.victor.loading.rotate.RotateLoading;

public class ActivityDetailSchedule_ViewBinding implements Unbinder {
  private ActivityDetailSchedule target;

  /**
   * These three fields keep the views that got listeners, so unbind can detach those listeners
   * later.
   */
  private View view2131362280;

  private View view2131362269;

  private View view2131361887;

  @UiThread
  public ActivityDetailSchedule_ViewBinding(ActivityDetailSchedule target) {
    // Uses the activity's whole window as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailSchedule_ViewBinding(final ActivityDetailSchedule target, View source) {
    this.target = target;

    View view;
    target.cdDetail = Utils.findRequiredViewAsType(source, R.id.cd_detail, "field 'cdDetail'", CardView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDesc'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvPeserta = Utils.findRequiredViewAsType(source, R.id.tv_peserta, "field 'tvPeserta'", TextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNotes'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.spnr_disposisi, "field 'spDisposisi' and method 'disposisiSelected'");
    target.spDisposisi = Utils.castView(view, R.id.spnr_disposisi, "field 'spDisposisi'", AppCompatSpinner.class);
    view2131362269 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.disposisiSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spnr_wakapolres, "field 'spWakapolres' and method 'wakapolresSelected'");
    target.spWakapolres = Utils.castView(view, R.id.spnr_wakapolres, "field 'spWakapolres'", AppCompatSpinner.class);
    view2131362280 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.wakapolresSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'updateStatus'");
    view2131361887 = view;
    // The submit tap goes through DebouncingOnClickListener before it calls updateStatus, so rapid
    // repeat taps are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateStatus();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailSchedule target = this.target;
    // A second unbind throws, because target is set to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields, then removes the listeners from the three kept views.
    // Those listeners capture target, so removing them stops the views from holding the activity.
    target.cdDetail = null;
    target.tvDate = null;
    target.tvDesc = null;
    target.tvLocation = null;
    target.tvPeserta = null;
    target.tvNotes = null;
    target.image = null;
    target.spDisposisi = null;
    target.spWakapolres = null;
    target.progressBar = null;
    target.loading = null;

    ((AdapterView<?>) view2131362269).setOnItemSelectedListener(null);
    view2131362269 = null;
    ((AdapterView<?>) view2131362280).setOnItemSelectedListener(null);
    view2131362280 = null;
    view2131361887.setOnClickListener(null);
    view2131361887 = null;
  }
}
