/*
 * Connects the views of the ActivityCheckinBarcodeReport layout to the activity's fields, sends
 * clicks on four of them to its handler methods, and undoes all of it in unbind. The one-argument
 * constructor passes the window's decor view as the search root. The two-argument constructor
 * looks up each view by id and casts it to the field's type. It also keeps every clickable view in
 * a private field so that unbind can later detach its listener. It must run after the layout is
 * set, because a required lookup fails when the view is absent.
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

public class ActivityCheckinBarcodeReport_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private ActivityCheckinBarcodeReport target;

  private View view2131361874;

  private View view2131362063;

  private View view2131361875;

  private View view2131362055;

  @UiThread
  public ActivityCheckinBarcodeReport_ViewBinding(ActivityCheckinBarcodeReport target) {
    // getWindow().getDecorView() only holds these views once setContentView has run, so this
    // constructor must be called after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCheckinBarcodeReport_ViewBinding(final ActivityCheckinBarcodeReport target,
      View source) {
    this.target = target;

    View view;
    target.et_lapinfo_note = Utils.findRequiredViewAsType(source, R.id.et_lapinfo_note, "field 'et_lapinfo_note'", AppCompatEditText.class);
    // The description string is used only in the error raised when the view is missing. It names
    // both the field and the click handler that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_lapinfo_history, "field 'iv_lapinfo_history' and method 'onHistoryInformation'");
    target.iv_lapinfo_history = Utils.castView(view, R.id.iv_lapinfo_history, "field 'iv_lapinfo_history'", ImageView.class);
    view2131362063 = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been dispatched
    // and the main thread has re-enabled it, so a fast double tap calls onHistoryInformation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryInformation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lapinfo_camera, "field 'btn_lapinfo_camera' and method 'onCamera'");
    target.btn_lapinfo_camera = Utils.castView(view, R.id.btn_lapinfo_camera, "field 'btn_lapinfo_camera'", Button.class);
    view2131361874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lapinfo_submit, "field 'btn_lapinfo_submit' and method 'onSubmitData'");
    target.btn_lapinfo_submit = Utils.castView(view, R.id.btn_lapinfo_submit, "field 'btn_lapinfo_submit'", Button.class);
    view2131361875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitData();
      }
    });
    target.rv_lapinfo_image = Utils.findRequiredViewAsType(source, R.id.rv_lapinfo_image, "field 'rv_lapinfo_image'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_foto_laporan, "field 'iv_foto_laporan' and method 'onCameraFoto'");
    target.iv_foto_laporan = Utils.castView(view, R.id.iv_foto_laporan, "field 'iv_foto_laporan'", ImageView.class);
    view2131362055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraFoto();
      }
    });
    // loading is bound without a click handler, so no private view field is kept for it.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCheckinBarcodeReport target = this.target;
    // A second unbind throws here instead of clearing things twice. Setting target to null first
    // marks the binding as spent for any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are set to null so that the activity no longer refers to its views after
    // unbind.
    target.et_lapinfo_note = null;
    target.iv_lapinfo_history = null;
    target.btn_lapinfo_camera = null;
    target.btn_lapinfo_submit = null;
    target.rv_lapinfo_image = null;
    target.iv_foto_laporan = null;
    target.loading = null;

    // Removing each listener also releases the anonymous listener's captured reference to target.
    view2131362063.setOnClickListener(null);
    view2131362063 = null;
    view2131361874.setOnClickListener(null);
    view2131361874 = null;
    view2131361875.setOnClickListener(null);
    view2131361875 = null;
    view2131362055.setOnClickListener(null);
    view2131362055 = null;
  }
}
