/*
 * Binds the information-report screen: one note field, an image list, a loading indicator and four
 * click targets (history icon, camera button, submit button and photo image). Clicks on those
 * targets go to handlers on the activity through debouncing listeners. The constructor stores each
 * view in the activity and keeps the clickable ones privately. unbind nulls the activity's fields
 * and then removes each listener through those kept views.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavik.iccprobolinggokota.R;
import com.victor.loading.rotate.RotateLoading;

public class ActivityReportInformation_ViewBinding implements Unbinder {
  private ActivityReportInformation target;

  /**
   * Held only so unbind can clear listeners, because the activity's own fields are nulled before
   * that step.
   */
  private View ivLapinfoHistoryView;
  private View btnLapinfoCameraView;
  private View btnLapinfoSubmitView;
  private View ivFotoLaporanView;

  @UiThread
  public ActivityReportInformation_ViewBinding(ActivityReportInformation target) {
    // Uses the decor view as the root, so the content view must be set before this constructor
    // runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityReportInformation_ViewBinding(final ActivityReportInformation target, View source) {
    this.target = target;

    View view;
    target.et_lapinfo_note = Utils.findRequiredViewAsType(source, R.id.et_lapinfo_note, "field 'et_lapinfo_note'", AppCompatEditText.class);
    // The lookup and the cast are done separately so the plain view can also be stored and given a
    // listener. If the id exists but is not an ImageView, castView throws.
    view = Utils.findRequiredView(source, R.id.iv_lapinfo_history, "field 'iv_lapinfo_history' and method 'onHistoryInformation'");
    target.iv_lapinfo_history = Utils.castView(view, R.id.iv_lapinfo_history, "field 'iv_lapinfo_history'", ImageView.class);
    ivLapinfoHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryInformation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lapinfo_camera, "field 'btn_lapinfo_camera' and method 'onCamera'");
    target.btn_lapinfo_camera = Utils.castView(view, R.id.btn_lapinfo_camera, "field 'btn_lapinfo_camera'", Button.class);
    btnLapinfoCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lapinfo_submit, "field 'btn_lapinfo_submit' and method 'onSubmitData'");
    target.btn_lapinfo_submit = Utils.castView(view, R.id.btn_lapinfo_submit, "field 'btn_lapinfo_submit'", Button.class);
    btnLapinfoSubmitView = view;
    // Debouncing ignores a second tap that arrives before the listener re-enables, so a quick
    // double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitData();
      }
    });
    target.rv_lapinfo_image = Utils.findRequiredViewAsType(source, R.id.rv_lapinfo_image, "field 'rv_lapinfo_image'", RecyclerView.class);
    // iv_foto_laporan calls onCameraFoto, which is separate from the camera button's onCamera.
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
    ActivityReportInformation target = this.target;
    // Clearing this.target right after the check makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_lapinfo_note = null;
    target.iv_lapinfo_history = null;
    target.btn_lapinfo_camera = null;
    target.btn_lapinfo_submit = null;
    target.rv_lapinfo_image = null;
    target.iv_foto_laporan = null;
    target.loading = null;

    // Each listener captured the activity, so removing it means the views stop referencing the
    // activity once unbound.
    ivLapinfoHistoryView.setOnClickListener(null);
    ivLapinfoHistoryView = null;
    btnLapinfoCameraView.setOnClickListener(null);
    btnLapinfoCameraView = null;
    btnLapinfoSubmitView.setOnClickListener(null);
    btnLapinfoSubmitView = null;
    ivFotoLaporanView.setOnClickListener(null);
    ivFotoLaporanView = null;
  }
}
