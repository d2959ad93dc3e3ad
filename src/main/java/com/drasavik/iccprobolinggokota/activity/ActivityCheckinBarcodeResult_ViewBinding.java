/*
 * Connects the ActivityCheckinBarcodeResult layout to its activity. Two buttons get fields and
 * debounced click handlers, one for creating a report and one for checkout. An image, a progress
 * bar and a rotating loader get fields only. Each clickable view is also kept privately, so that
 * unbind can clear its listener after setting the activity's fields to null. unbind throws if it
 * is called twice.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavik.iccprobolinggokota.R;
import com.victor.loading.rotate.RotateLoading;

public class ActivityCheckinBarcodeResult_ViewBinding implements Unbinder {
  private ActivityCheckinBarcodeResult target;

  private View view2131361867;

  private View view2131361869;

  @UiThread
  public ActivityCheckinBarcodeResult_ViewBinding(ActivityCheckinBarcodeResult target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCheckinBarcodeResult_ViewBinding(final ActivityCheckinBarcodeResult target,
      View source) {
    this.target = target;

    View view;
    // This is the first lookup, so if btn_buat_laporan is missing the constructor fails before any
    // field of the target is set. Its listener calls onLaporanPatroliDialogis.
    view = Utils.findRequiredView(source, R.id.btn_buat_laporan, "field 'btn_buat_laporan' and method 'onLaporanPatroliDialogis'");
    target.btn_buat_laporan = Utils.castView(view, R.id.btn_buat_laporan, "field 'btn_buat_laporan'", Button.class);
    view2131361867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLaporanPatroliDialogis();
      }
    });
    // The checkout button is handled the same way as the report button. Its stored view lets
    // unbind detach the onCheckout listener.
    view = Utils.findRequiredView(source, R.id.btn_checkout, "field 'btn_checkout' and method 'onCheckout'");
    target.btn_checkout = Utils.castView(view, R.id.btn_checkout, "field 'btn_checkout'", Button.class);
    view2131361869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckout();
      }
    });
    // The field name imageLocation differs from the id iv_location. Only the id decides which view
    // is found.
    target.imageLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'imageLocation'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCheckinBarcodeResult target = this.target;
    // The binding is single-use: once target is null, any call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_buat_laporan = null;
    target.btn_checkout = null;
    target.imageLocation = null;
    target.progressBar = null;
    target.loading = null;

    // The two stored views are the only ones with listeners, so they are the only ones cleared
    // here.
    view2131361867.setOnClickListener(null);
    view2131361867 = null;
    view2131361869.setOnClickListener(null);
    view2131361869 = null;
  }
}
