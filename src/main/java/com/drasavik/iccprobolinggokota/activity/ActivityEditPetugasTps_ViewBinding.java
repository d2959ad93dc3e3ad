/*
 * Links ActivityEditPetugasTps's form fields, title, location image and loading indicators to
 * views under a root view. Only the coordinates field and the submit button get listeners. Those
 * two views are also stored separately, so unbind can detach their listeners after it has cleared
 * the activity's fields.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavik.iccprobolinggokota.R;
import com.victor.loading.rotate.RotateLoading;

/**
 * Binds the ActivityEditPetugasTps views and wires two clicks. Tapping the coordinates field calls
 * onChangeLocation, and the submit button calls onEditDataPetugas.
 */
public class ActivityEditPetugasTps_ViewBinding implements Unbinder {
  private ActivityEditPetugasTps target;

  /**
   * Holds the coordinates field so unbind can remove its click listener.
   */
  private View view2131361968;

  /**
   * Holds the submit button so unbind can remove its click listener.
   */
  private View view2131361871;

  @UiThread
  public ActivityEditPetugasTps_ViewBinding(ActivityEditPetugasTps target) {
    // Without a root view given, lookups search the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityEditPetugasTps_ViewBinding(final ActivityEditPetugasTps target, View source) {
    this.target = target;

    View view;
    // Plain view fields are only assigned. Taps on them reach the activity only through listeners
    // set here.
    target.et_editpetugas_address = Utils.findRequiredViewAsType(source, R.id.et_editpetugas_address, "field 'et_editpetugas_address'", AppCompatEditText.class);
    target.et_editpetugas_penanggungjawab = Utils.findRequiredViewAsType(source, R.id.et_editpetugas_penanggungjawab, "field 'et_editpetugas_penanggungjawab'", AppCompatEditText.class);
    target.et_editpetugas_notelp = Utils.findRequiredViewAsType(source, R.id.et_editpetugas_notelp, "field 'et_editpetugas_notelp'", AppCompatEditText.class);
    // A tap on the coordinates field runs onChangeLocation. Rapid repeat taps are dropped
    // by DebouncingOnClickListener.
    view = Utils.findRequiredView(source, R.id.et_editpetugas_latlon, "field 'et_editpetugas_latlon' and method 'onChangeLocation'");
    target.et_editpetugas_latlon = Utils.castView(view, R.id.et_editpetugas_latlon, "field 'et_editpetugas_latlon'", AppCompatEditText.class);
    view2131361968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeLocation();
      }
    });
    // Found once as a View so it can both fill the button field and receive the debounced click
    // that calls onEditDataPetugas.
    view = Utils.findRequiredView(source, R.id.btn_editpetugas_submit, "field 'btn_editpetugas_submit' and method 'onEditDataPetugas'");
    target.btn_editpetugas_submit = Utils.castView(view, R.id.btn_editpetugas_submit, "field 'btn_editpetugas_submit'", Button.class);
    view2131361871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditDataPetugas();
      }
    });
    // et_editpetugas_kecamatan is bound as a TextView, unlike the other et_editpetugas fields,
    // which are bound as AppCompatEditText.
    target.et_editpetugas_kecamatan = Utils.findRequiredViewAsType(source, R.id.et_editpetugas_kecamatan, "field 'et_editpetugas_kecamatan'", TextView.class);
    target.tv_editpetugas_title = Utils.findRequiredViewAsType(source, R.id.tv_editpetugas_title, "field 'tv_editpetugas_title'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
    target.imageLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'imageLocation'", ImageView.class);
    // The progress bar is looked up under R.id.progressbar, in lower case.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityEditPetugasTps target = this.target;
    // Clearing target right after this check makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_editpetugas_address = null;
    target.et_editpetugas_penanggungjawab = null;
    target.et_editpetugas_notelp = null;
    target.et_editpetugas_latlon = null;
    target.btn_editpetugas_submit = null;
    target.et_editpetugas_kecamatan = null;
    target.tv_editpetugas_title = null;
    target.loading = null;
    target.imageLocation = null;
    target.progressBar = null;

    // Detaching both click listeners releases the target they capture. The stored view references
    // are then dropped.
    view2131361968.setOnClickListener(null);
    view2131361968 = null;
    view2131361871.setOnClickListener(null);
    view2131361871 = null;
  }
}
