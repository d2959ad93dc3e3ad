/*
 * Looks up the views of ActivityDetailProblemSolve's layout inside a root view, stores each in a
 * field of the activity, and routes clicks on the address text and the send button to the
 * activity's onGotoLocation and onSubmitComment. The constructor does all binding in one pass, and
 * unbind reverses it by nulling the activity's fields and detaching both listeners. The activity
 * is held as shared state until unbind, so unbind must follow construction and may run once; a
 * second call throws.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavik.iccprobolinggokota.R;
import com.glide.slider.library.SliderLayout;
import com.victor.loading.rotate.RotateLoading;

public class ActivityDetailProblemSolve_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private ActivityDetailProblemSolve target;

  /**
   * Kept apart from target.tv_content_address so unbind can still remove the click listener after
   * it has nulled the activity's field.
   */
  private View tvContentAddressView;

  /**
   * The send button has no field on the activity, so this is the only reference through which
   * unbind can detach its listener.
   */
  private View ivbSendView;

  @UiThread
  public ActivityDetailProblemSolve_ViewBinding(ActivityDetailProblemSolve target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailProblemSolve_ViewBinding(final ActivityDetailProblemSolve target,
      View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class. The quoted
    // description goes into the error raised when a view is absent or of another type, so a layout
    // missing any of these ids cannot bind.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
    target.mDemoSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mDemoSlider'", SliderLayout.class);
    target.tv_content_date = Utils.findRequiredViewAsType(source, R.id.tv_content_date, "field 'tv_content_date'", TextView.class);
    target.tv_content_time = Utils.findRequiredViewAsType(source, R.id.tv_content_time, "field 'tv_content_time'", TextView.class);
    // Reused for the views that also get click listeners: each is found as a plain View first,
    // then cast for the field.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_content_address, "field 'tv_content_address' and method 'onGotoLocation'");
    target.tv_content_address = Utils.castView(view, R.id.tv_content_address, "field 'tv_content_address'", TextView.class);
    tvContentAddressView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls onGotoLocation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGotoLocation();
      }
    });
    target.tv_content_category = Utils.findRequiredViewAsType(source, R.id.tv_content_category, "field 'tv_content_category'", TextView.class);
    target.tv_content_desc = Utils.findRequiredViewAsType(source, R.id.tv_content_desc, "field 'tv_content_desc'", TextView.class);
    target.tv_content_nama_pelapor = Utils.findRequiredViewAsType(source, R.id.tv_content_nama_pelapor, "field 'tv_content_nama_pelapor'", TextView.class);
    target.tv_content_date_pelaporan = Utils.findRequiredViewAsType(source, R.id.tv_content_date_pelaporan, "field 'tv_content_date_pelaporan'", TextView.class);
    target.tv_content_address_pelapor = Utils.findRequiredViewAsType(source, R.id.tv_content_address_pelapor, "field 'tv_content_address_pelapor'", TextView.class);
    target.tv_content_job_pelapor = Utils.findRequiredViewAsType(source, R.id.tv_content_job_pelapor, "field 'tv_content_job_pelapor'", TextView.class);
    target.tv_content_nama_terlapor = Utils.findRequiredViewAsType(source, R.id.tv_content_nama_terlapor, "field 'tv_content_nama_terlapor'", TextView.class);
    target.tv_content_address_terlapor = Utils.findRequiredViewAsType(source, R.id.tv_content_address_terlapor, "field 'tv_content_address_terlapor'", TextView.class);
    target.tv_content_job_terlapor = Utils.findRequiredViewAsType(source, R.id.tv_content_job_terlapor, "field 'tv_content_job_terlapor'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_seen = Utils.findRequiredViewAsType(source, R.id.tv_seen, "field 'tv_seen'", TextView.class);
    target.input_box = Utils.findRequiredViewAsType(source, R.id.input_box, "field 'input_box'", CardView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.ll_send = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'll_send'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Found only for its click handler; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.ivb_send, "method 'onSubmitComment'");
    ivbSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before any cleanup, so a second call reaches the
    // null check and throws instead of clearing again.
    ActivityDetailProblemSolve target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.mDemoSlider = null;
    target.tv_content_date = null;
    target.tv_content_time = null;
    target.tv_content_address = null;
    target.tv_content_category = null;
    target.tv_content_desc = null;
    target.tv_content_nama_pelapor = null;
    target.tv_content_date_pelaporan = null;
    target.tv_content_address_pelapor = null;
    target.tv_content_job_pelapor = null;
    target.tv_content_nama_terlapor = null;
    target.tv_content_address_terlapor = null;
    target.tv_content_job_terlapor = null;
    target.tv_comment = null;
    target.tv_seen = null;
    target.input_box = null;
    target.et_comment = null;
    target.ll_send = null;
    target.recyclerview = null;

    // Removing the listeners leaves the views without anonymous listeners that still reference the
    // activity.
    tvContentAddressView.setOnClickListener(null);
    tvContentAddressView = null;
    ivbSendView.setOnClickListener(null);
    ivbSendView = null;
  }
}
