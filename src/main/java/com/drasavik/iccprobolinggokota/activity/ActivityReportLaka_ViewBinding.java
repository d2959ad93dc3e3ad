/*
 * Binds the accident-report screen's image list, the et_laplaka_essay and et_laplaka_nokend text
 * fields, a category spinner and a loading indicator into the activity. Clicks on the submit,
 * camera, history and photo views are routed to the activity's handlers through debouncing
 * listeners. The constructor fills the activity's fields in order and keeps the four clickable
 * views privately. unbind detaches the activity, nulls its fields, then strips the listeners. Only
 * one unbind is allowed per binding.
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

public class ActivityReportLaka_ViewBinding implements Unbinder {
  private ActivityReportLaka target;

  /**
   * Private copies of the four click targets. They outlive the nulling of the activity's fields,
   * so unbind can still reach them to remove listeners.
   */
  private View btnLaplakaSubmitView;
  private View btnLaplakaCameraView;
  private View ivHistoryLakaView;
  private View ivFotoLaporanView;

  @UiThread
  public ActivityReportLaka_ViewBinding(ActivityReportLaka target) {
    // The decor view is the lookup root, so binding before the layout is set makes the first
    // required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityReportLaka_ViewBinding(final ActivityReportLaka target, View source) {
    this.target = target;

    View view;
    target.rv_laplaka_image = Utils.findRequiredViewAsType(source, R.id.rv_laplaka_image, "field 'rv_laplaka_image'", RecyclerView.class);
    target.et_laplaka_essay = Utils.findRequiredViewAsType(source, R.id.et_laplaka_essay, "field 'et_laplaka_essay'", AppCompatEditText.class);
    target.et_laplaka_nokend = Utils.findRequiredViewAsType(source, R.id.et_laplaka_nokend, "field 'et_laplaka_nokend'", AppCompatEditText.class);
    // The spinner gets no listener here, so selection changes are not routed by this class.
    target.spnr_laplaka_category = Utils.findRequiredViewAsType(source, R.id.spnr_laplaka_category, "field 'spnr_laplaka_category'", AppCompatSpinner.class);
    // The lookup and the cast are split so one view object serves as the field, the kept reference
    // and the listener host. A non-Button at this id fails in castView.
    view = Utils.findRequiredView(source, R.id.btn_laplaka_submit, "field 'btn_laplaka_submit' and method 'onSubmitData'");
    target.btn_laplaka_submit = Utils.castView(view, R.id.btn_laplaka_submit, "field 'btn_laplaka_submit'", Button.class);
    btnLaplakaSubmitView = view;
    // Debounced, so a fast double tap on submit calls onSubmitData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitData();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_laplaka_camera, "field 'btn_laplaka_camera' and method 'onCamera'");
    target.btn_laplaka_camera = Utils.castView(view, R.id.btn_laplaka_camera, "field 'btn_laplaka_camera'", Button.class);
    btnLaplakaCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_history_laka, "field 'iv_history_laka' and method 'onHistoryLaka'");
    target.iv_history_laka = Utils.castView(view, R.id.iv_history_laka, "field 'iv_history_laka'", ImageView.class);
    ivHistoryLakaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryLaka();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_foto_laporan, "field 'iv_foto_laporan' and method 'onCameraFoto'");
    target.iv_foto_laporan = Utils.castView(view, R.id.iv_foto_laporan, "field 'iv_foto_laporan'", ImageView.class);
    ivFotoLaporanView = view;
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
    ActivityReportLaka target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_laplaka_image = null;
    target.et_laplaka_essay = null;
    target.et_laplaka_nokend = null;
    target.spnr_laplaka_category = null;
    target.btn_laplaka_submit = null;
    target.btn_laplaka_camera = null;
    target.iv_history_laka = null;
    target.iv_foto_laporan = null;
    target.loading = null;

    // This runs after the fields are cleared, because only the kept views remain. Removing the
    // listeners drops their captured reference to the activity from the views.
    btnLaplakaSubmitView.setOnClickListener(null);
    btnLaplakaSubmitView = null;
    btnLaplakaCameraView.setOnClickListener(null);
    btnLaplakaCameraView = null;
    ivHistoryLakaView.setOnClickListener(null);
    ivHistoryLakaView = null;
    ivFotoLaporanView.setOnClickListener(null);
    ivFotoLaporanView = null;
  }
}
