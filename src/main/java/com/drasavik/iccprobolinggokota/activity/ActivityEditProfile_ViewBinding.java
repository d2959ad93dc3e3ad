/*
 * Binds the edit-profile layout's views into the fields of an ActivityEditProfile instance and
 * attaches click handlers to two of them. unbind later undoes all of this. The one-argument
 * constructor uses the window's decor view as the search root. The two-argument constructor finds
 * each id under that root, casts it to the field's type, and throws if a view is missing or of the
 * wrong type. The submit button and photo button are also kept in this object's own fields, so
 * unbind can detach their listeners after clearing the activity's fields.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavik.iccprobolinggokota.R;
import com.victor.loading.rotate.RotateLoading;

public class ActivityEditProfile_ViewBinding implements Unbinder {
  private ActivityEditProfile target;

  /**
   * Holds the submit button so unbind can remove its click listener even after target.btn_submit
   * has been nulled.
   */
  private View view7f09005e;

  private View view7f0900ec;

  @UiThread
  public ActivityEditProfile_ViewBinding(ActivityEditProfile target) {
    // The decor view covers the whole window, so this constructor must run after setContentView
    // has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityEditProfile_ViewBinding(final ActivityEditProfile target, View source) {
    this.target = target;

    View view;
    target.et_nama = Utils.findRequiredViewAsType(source, R.id.et_nama, "field 'et_nama'", AppCompatEditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", AppCompatEditText.class);
    target.et_telp = Utils.findRequiredViewAsType(source, R.id.et_telp, "field 'et_telp'", AppCompatEditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", AppCompatEditText.class);
    target.et_newpassword = Utils.findRequiredViewAsType(source, R.id.et_newpassword, "field 'et_newpassword'", AppCompatEditText.class);
    target.et_confirmpassword = Utils.findRequiredViewAsType(source, R.id.et_confirmpassword, "field 'et_confirmpassword'", AppCompatEditText.class);
    // The description string is used only in the exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onSubmit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view7f09005e = view;
    // Debounced, so a burst of taps results in one onSubmit call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    // Same pattern for the floating photo button, whose debounced click calls DialogFoto.
    view = Utils.findRequiredView(source, R.id.fab_foto, "field 'fab_foto' and method 'DialogFoto'");
    target.fab_foto = Utils.castView(view, R.id.fab_foto, "field 'fab_foto'", FloatingActionButton.class);
    view7f0900ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DialogFoto();
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.edit_photo, "field 'ivPhoto'", ImageView.class);
    // bottom_sheet is kept as a plain View, so no cast is made.
    target.bottom_sheet = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'bottom_sheet'");
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
    target.cb_changepassword = Utils.findRequiredViewAsType(source, R.id.cb_changepassword, "field 'cb_changepassword'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target locally lets this.target be nulled first, so a second unbind sees null and
    // throws instead of running twice.
    ActivityEditProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_nama = null;
    target.et_email = null;
    target.et_telp = null;
    target.et_password = null;
    target.et_newpassword = null;
    target.et_confirmpassword = null;
    target.btn_submit = null;
    target.fab_foto = null;
    target.ivPhoto = null;
    target.bottom_sheet = null;
    target.loading = null;
    target.cb_changepassword = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    view7f09005e.setOnClickListener(null);
    view7f09005e = null;
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
  }
}
