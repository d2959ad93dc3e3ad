/*
 * Looks up the polling-station officer detail views in a given root and assigns them to the fields
 * of ActivityDetailPetugasTps, wiring three of them to click handlers: btn_checkin to onCheckin,
 * ib_edit to onEditDataPetugas and tv_edit to onEditData. Clickable views are saved in this
 * binding's own View fields as they are wired, and unbind later uses those saved references to
 * remove the listeners after clearing the activity's fields. Every lookup is required, so the
 * layout must contain each ID with the expected widget type.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavik.iccprobolinggokota.R;

public class ActivityDetailPetugasTps_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which nulls it so that any later call
   * throws.
   */
  private ActivityDetailPetugasTps target;

  private View view2131361868;

  private View view2131362032;

  private View view2131362361;

  @UiThread
  public ActivityDetailPetugasTps_ViewBinding(ActivityDetailPetugasTps target) {
    // Searching from the decor view means the layout must be inflated into the window before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailPetugasTps_ViewBinding(final ActivityDetailPetugasTps target, View source) {
    this.target = target;

    View view;
    // Clickable views are first fetched as plain View and then cast, so one reference serves the
    // field, the saved copy and the listener.
    view = Utils.findRequiredView(source, R.id.btn_checkin, "field 'btn_checkin' and method 'onCheckin'");
    target.btn_checkin = Utils.castView(view, R.id.btn_checkin, "field 'btn_checkin'", Button.class);
    view2131361868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckin();
      }
    });
    // The field name imageLocation differs from the ID iv_location; the quoted description names
    // the field, which is what appears in the error if the lookup fails.
    target.imageLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'imageLocation'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ib_edit, "field 'ib_edit' and method 'onEditDataPetugas'");
    target.ib_edit = Utils.castView(view, R.id.ib_edit, "field 'ib_edit'", ImageButton.class);
    view2131362032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditDataPetugas();
      }
    });
    // tv_edit is a TextView yet still gets a click handler, separate from ib_edit's, so the two
    // edit controls call different activity methods.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onEditData'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    view2131362361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditData();
      }
    });
    // The plain text fields are bound after the clickable ones; if any lookup throws, the fields
    // bound before it remain assigned.
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_address_full = Utils.findRequiredViewAsType(source, R.id.tv_address_full, "field 'tv_address_full'", TextView.class);
    target.tv_name_officer = Utils.findRequiredViewAsType(source, R.id.tv_name_officer, "field 'tv_name_officer'", TextView.class);
    target.tv_telp = Utils.findRequiredViewAsType(source, R.id.tv_telp, "field 'tv_telp'", TextView.class);
    target.tv_koordinat = Utils.findRequiredViewAsType(source, R.id.tv_koordinat, "field 'tv_koordinat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailPetugasTps target = this.target;
    // A repeat call throws IllegalStateException, so callers must make sure unbind runs only once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_checkin = null;
    target.imageLocation = null;
    target.progressBar = null;
    target.ib_edit = null;
    target.tv_edit = null;
    target.tv_address = null;
    target.tv_address_full = null;
    target.tv_name_officer = null;
    target.tv_telp = null;
    target.tv_koordinat = null;

    // Each listener holds the final target, so clearing it drops the view's reference to the
    // activity; the saved views are used because the activity's fields are already null.
    view2131361868.setOnClickListener(null);
    view2131361868 = null;
    view2131362032.setOnClickListener(null);
    view2131362032 = null;
    view2131362361.setOnClickListener(null);
    view2131362361 = null;
  }
}
