/*
 * Binds views of the report screen onto fields of an ActivityReportSambang and routes taps on four
 * of them to its handler methods. The one-argument constructor uses the activity's window decor
 * view as root. The two-argument one looks up each id under that root, fails if a view is missing
 * or of the wrong class, and keeps the four clickable views in its own fields. unbind runs once
 * after binding: it nulls the activity's fields, detaches the listeners through the kept views,
 * and throws if called again.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavik.iccprobolinggokota.R;
import com.victor.loading.rotate.RotateLoading;

public class ActivityReportSambang_ViewBinding implements Unbinder {
  private ActivityReportSambang target;

  /**
   * Kept only so unbind can remove this view's click listener; the next three fields do the same
   * for the other clickable views.
   */
  private View view2131361879;

  private View view2131361878;

  private View view2131362060;

  private View view2131362055;

  /**
   * Searches from the decor view, so the activity's content view must already be set, or every
   * required lookup fails.
   */
  @UiThread
  public ActivityReportSambang_ViewBinding(ActivityReportSambang target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityReportSambang_ViewBinding(final ActivityReportSambang target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field in its message, when the
    // id is not found under source or the view is not of the given class.
    target.rv_lapsambang_image = Utils.findRequiredViewAsType(source, R.id.rv_lapsambang_image, "field 'rv_lapsambang_image'", RecyclerView.class);
    target.et_lapsambang_goal = Utils.findRequiredViewAsType(source, R.id.et_lapsambang_goal, "field 'et_lapsambang_goal'", AppCompatEditText.class);
    target.et_lapsambang_result = Utils.findRequiredViewAsType(source, R.id.et_lapsambang_result, "field 'et_lapsambang_result'", AppCompatEditText.class);
    target.et_lapsambang_essay = Utils.findRequiredViewAsType(source, R.id.et_lapsambang_essay, "field 'et_lapsambang_essay'", AppCompatEditText.class);
    target.et_lapsambang_desc = Utils.findRequiredViewAsType(source, R.id.et_lapsambang_desc, "field 'et_lapsambang_desc'", AppCompatEditText.class);
    target.spnr_lapsambang_category = Utils.findRequiredViewAsType(source, R.id.spnr_lapsambang_category, "field 'spnr_lapsambang_category'", AppCompatSpinner.class);
    // Found as a plain View first so the same instance can be cast into the field and also receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_lapsambang_submit, "field 'btn_lapsambang_submit' and method 'onSubmitData'");
    target.btn_lapsambang_submit = Utils.castView(view, R.id.btn_lapsambang_submit, "field 'btn_lapsambang_submit'", Button.class);
    view2131361879 = view;
    // Butter Knife's debouncing listener ignores a tap that follows another before the main thread
    // resets its shared flag, so a double tap calls onSubmitData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitData();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lapsambang_camera, "field 'btn_lapsambang_camera' and method 'onCamera'");
    target.btn_lapsambang_camera = Utils.castView(view, R.id.btn_lapsambang_camera, "field 'btn_lapsambang_camera'", Button.class);
    view2131361878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_history_sambang, "field 'iv_history_sambang' and method 'onHistorySambang'");
    target.iv_history_sambang = Utils.castView(view, R.id.iv_history_sambang, "field 'iv_history_sambang'", ImageView.class);
    view2131362060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistorySambang();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_foto_laporan, "field 'iv_foto_laporan' and method 'onCameraFoto'");
    target.iv_foto_laporan = Utils.castView(view, R.id.iv_foto_laporan, "field 'iv_foto_laporan'", ImageView.class);
    view2131362055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraFoto();
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityReportSambang target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind fails at the check above instead of nulling fields twice.
    this.target = null;

    target.rv_lapsambang_image = null;
    target.et_lapsambang_goal = null;
    target.et_lapsambang_result = null;
    target.et_lapsambang_essay = null;
    target.et_lapsambang_desc = null;
    target.spnr_lapsambang_category = null;
    target.btn_lapsambang_submit = null;
    target.btn_lapsambang_camera = null;
    target.iv_history_sambang = null;
    target.iv_foto_laporan = null;
    target.loading = null;

    // Each listener captures target, so detaching it stops the view from holding the activity
    // after unbind.
    view2131361879.setOnClickListener(null);
    view2131361879 = null;
    view2131361878.setOnClickListener(null);
    view2131361878 = null;
    view2131362060.setOnClickListener(null);
    view2131362060 = null;
    view2131362055.setOnClickListener(null);
    view2131362055 = null;
  }
}
