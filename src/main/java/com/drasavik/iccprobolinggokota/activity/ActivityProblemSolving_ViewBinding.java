/*
 * Wires the problem-solving form's views into fields of the activity and routes clicks on seven of
 * them to its handler methods. The constructor finds each view under a root, casts it and stores
 * it in the activity. For each clickable view it also keeps the view in a private field and
 * attaches a debouncing listener that calls the handler on the captured activity. unbind reverses
 * this: it detaches from the activity, nulls every view field on it, then removes each listener
 * through the kept views. Construct the binding after the layout is in place, and unbind it at
 * most once.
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

public class ActivityProblemSolving_ViewBinding implements Unbinder {
  private ActivityProblemSolving target;

  /**
   * Kept references to each click target. unbind needs them to remove the listeners because it
   * clears the activity's own fields first.
   */
  private View btnProblemsolveCameraView;
  private View btnProblemsolveSubmitView;
  private View etProblemsolveDatePerkaraView;
  private View etProblemsolveTimePerkaraView;
  private View etProblemsolveCoordinatPerkaraView;
  private View ivHistoryProblemsolveView;
  private View ivFotoLaporanView;

  @UiThread
  public ActivityProblemSolving_ViewBinding(ActivityProblemSolving target) {
    // Searches from the window decor view, so the content view must already be inflated. A missing
    // id makes the required lookup throw, and the quoted field description appears in the error.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityProblemSolving_ViewBinding(final ActivityProblemSolving target, View source) {
    this.target = target;

    View view;
    target.rv_problemsolve_image = Utils.findRequiredViewAsType(source, R.id.rv_problemsolve_image, "field 'rv_problemsolve_image'", RecyclerView.class);
    // For views that are both fields and click targets, the lookup and the cast are split. The
    // same untyped view can then be cast for the field, stored for unbind and given a listener.
    // The description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.btn_problemsolve_camera, "field 'btn_problemsolve_camera' and method 'onCamera'");
    target.btn_problemsolve_camera = Utils.castView(view, R.id.btn_problemsolve_camera, "field 'btn_problemsolve_camera'", Button.class);
    btnProblemsolveCameraView = view;
    // DebouncingOnClickListener ignores a second click that arrives before it has re-enabled
    // itself, so a quick double tap calls onCamera only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCamera();
      }
    });
    // Debouncing here keeps a quick double tap from calling onSubmitData twice.
    view = Utils.findRequiredView(source, R.id.btn_problemsolve_submit, "field 'btn_problemsolve_submit' and method 'onSubmitData'");
    target.btn_problemsolve_submit = Utils.castView(view, R.id.btn_problemsolve_submit, "field 'btn_problemsolve_submit'", Button.class);
    btnProblemsolveSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitData();
      }
    });
    // Spinners and plain text fields are only bound, with no listener, so they need no entry in
    // unbind's listener cleanup.
    target.spnr_problemsolve_category = Utils.findRequiredViewAsType(source, R.id.spnr_problemsolve_category, "field 'spnr_problemsolve_category'", AppCompatSpinner.class);
    // The date, time and coordinate edit texts also get click listeners, and each one is routed to
    // its own handler on the activity.
    view = Utils.findRequiredView(source, R.id.et_problemsolve_date_perkara, "field 'et_problemsolve_date_perkara' and method 'onDatePickerPerkara'");
    target.et_problemsolve_date_perkara = Utils.castView(view, R.id.et_problemsolve_date_perkara, "field 'et_problemsolve_date_perkara'", AppCompatEditText.class);
    etProblemsolveDatePerkaraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDatePickerPerkara();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_problemsolve_time_perkara, "field 'et_problemsolve_time_perkara' and method 'onTimePickerPerkara'");
    target.et_problemsolve_time_perkara = Utils.castView(view, R.id.et_problemsolve_time_perkara, "field 'et_problemsolve_time_perkara'", AppCompatEditText.class);
    etProblemsolveTimePerkaraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimePickerPerkara();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_problemsolve_coordinat_perkara, "field 'et_problemsolve_coordinat_perkara' and method 'onChangeLocationPerkara'");
    target.et_problemsolve_coordinat_perkara = Utils.castView(view, R.id.et_problemsolve_coordinat_perkara, "field 'et_problemsolve_coordinat_perkara'", AppCompatEditText.class);
    etProblemsolveCoordinatPerkaraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeLocationPerkara();
      }
    });
    target.et_problemsolve_nama_pelapor = Utils.findRequiredViewAsType(source, R.id.et_problemsolve_nama_pelapor, "field 'et_problemsolve_nama_pelapor'", AppCompatEditText.class);
    target.et_problemsolve_alamat_pelapor = Utils.findRequiredViewAsType(source, R.id.et_problemsolve_alamat_pelapor, "field 'et_problemsolve_alamat_pelapor'", AppCompatEditText.class);
    target.et_problemsolve_pekerjaan_pelapor = Utils.findRequiredViewAsType(source, R.id.et_problemsolve_pekerjaan_pelapor, "field 'et_problemsolve_pekerjaan_pelapor'", AppCompatEditText.class);
    target.et_problemsolve_nama_terlapor = Utils.findRequiredViewAsType(source, R.id.et_problemsolve_nama_terlapor, "field 'et_problemsolve_nama_terlapor'", AppCompatEditText.class);
    target.et_problemsolve_alamat_terlapor = Utils.findRequiredViewAsType(source, R.id.et_problemsolve_alamat_terlapor, "field 'et_problemsolve_alamat_terlapor'", AppCompatEditText.class);
    target.et_problemsolve_pekerjaan_terlapor = Utils.findRequiredViewAsType(source, R.id.et_problemsolve_pekerjaan_terlapor, "field 'et_problemsolve_pekerjaan_terlapor'", AppCompatEditText.class);
    target.et_problemsolve_desc = Utils.findRequiredViewAsType(source, R.id.et_problemsolve_desc, "field 'et_problemsolve_desc'", AppCompatEditText.class);
    target.et_problemsolve_uraian = Utils.findRequiredViewAsType(source, R.id.et_problemsolve_uraian, "field 'et_problemsolve_uraian'", AppCompatEditText.class);
    target.spnr_problemsolve_penanganan = Utils.findRequiredViewAsType(source, R.id.spnr_problemsolve_penanganan, "field 'spnr_problemsolve_penanganan'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.iv_history_problemsolve, "field 'iv_history_problemsolve' and method 'onHistoryProblemSolve'");
    target.iv_history_problemsolve = Utils.castView(view, R.id.iv_history_problemsolve, "field 'iv_history_problemsolve'", ImageView.class);
    ivHistoryProblemsolveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryProblemSolve();
      }
    });
    // iv_foto_laporan calls onCameraFoto, a different handler from the camera button's onCamera.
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
    ActivityProblemSolving target = this.target;
    // Because this.target is nulled next, a second unbind reaches this check and throws rather
    // than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree. Handler code
    // that reads these fields afterwards would see null.
    target.rv_problemsolve_image = null;
    target.btn_problemsolve_camera = null;
    target.btn_problemsolve_submit = null;
    target.spnr_problemsolve_category = null;
    target.et_problemsolve_date_perkara = null;
    target.et_problemsolve_time_perkara = null;
    target.et_problemsolve_coordinat_perkara = null;
    target.et_problemsolve_nama_pelapor = null;
    target.et_problemsolve_alamat_pelapor = null;
    target.et_problemsolve_pekerjaan_pelapor = null;
    target.et_problemsolve_nama_terlapor = null;
    target.et_problemsolve_alamat_terlapor = null;
    target.et_problemsolve_pekerjaan_terlapor = null;
    target.et_problemsolve_desc = null;
    target.et_problemsolve_uraian = null;
    target.spnr_problemsolve_penanganan = null;
    target.iv_history_problemsolve = null;
    target.iv_foto_laporan = null;
    target.loading = null;

    // Listeners are removed through the kept views, not the activity fields, which were nulled
    // just above. Each listener still holds the activity, so leaving it attached would keep the
    // activity reachable from the view.
    btnProblemsolveCameraView.setOnClickListener(null);
    btnProblemsolveCameraView = null;
    btnProblemsolveSubmitView.setOnClickListener(null);
    btnProblemsolveSubmitView = null;
    etProblemsolveDatePerkaraView.setOnClickListener(null);
    etProblemsolveDatePerkaraView = null;
    etProblemsolveTimePerkaraView.setOnClickListener(null);
    etProblemsolveTimePerkaraView = null;
    etProblemsolveCoordinatPerkaraView.setOnClickListener(null);
    etProblemsolveCoordinatPerkaraView = null;
    ivHistoryProblemsolveView.setOnClickListener(null);
    ivHistoryProblemsolveView = null;
    ivFotoLaporanView.setOnClickListener(null);
    ivFotoLaporanView = null;
  }
}
