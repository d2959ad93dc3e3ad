/*
 * Binds the activity's layout views to its fields and routes submit-button clicks to onSubmitData.
 * The constructor finds each view by id under the given root and fails if a view is missing or has
 * the wrong type. unbind reverses this, clearing the fields and the click listener, and may run
 * only once.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavik.iccprobolinggokota.R;
import com.victor.loading.rotate.RotateLoading;

public class ActivityPenugasanCreate_ViewBinding implements Unbinder {
  private ActivityPenugasanCreate target;

  /**
   * Keeps the submit button so unbind can detach its click listener.
   */
  private View view2131361887;

  @UiThread
  public ActivityPenugasanCreate_ViewBinding(ActivityPenugasanCreate target) {
    // Uses the window's decor view as root, so the activity's content view must already be set or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPenugasanCreate_ViewBinding(final ActivityPenugasanCreate target, View source) {
    this.target = target;

    View view;
    target.spnr_kesatuan = Utils.findRequiredViewAsType(source, R.id.spnr_kesatuan, "field 'spnr_kesatuan'", AppCompatSpinner.class);
    target.spnr_personil = Utils.findRequiredViewAsType(source, R.id.spnr_personil, "field 'spnr_personil'", AppCompatSpinner.class);
    target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'et_note'", AppCompatEditText.class);
    target.et_ket = Utils.findRequiredViewAsType(source, R.id.et_ket, "field 'et_ket'", AppCompatEditText.class);
    // Fetched untyped once, so the same view serves both the field cast and the listener
    // registration.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onSubmitData'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view2131361887 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls
    // onSubmitData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmitData();
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPenugasanCreate target = this.target;
    // Target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spnr_kesatuan = null;
    target.spnr_personil = null;
    target.et_note = null;
    target.et_ket = null;
    target.btn_submit = null;
    target.loading = null;

    // Detaches the listener so the button no longer holds the activity through the anonymous
    // class.
    view2131361887.setOnClickListener(null);
    view2131361887 = null;
  }
}
