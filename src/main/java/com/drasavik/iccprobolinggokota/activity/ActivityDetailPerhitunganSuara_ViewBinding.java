/*
 * Finds the vote-count detail screen's views by resource ID, stores them in the fields of the
 * ActivityDetailPerhitunganSuara passed in, and routes taps on the photo image and the submit
 * button to its getFoto and submitFoto methods. The constructor fills the fields in one pass, and
 * unbind undoes it by nulling those fields and removing both click listeners. The two View fields
 * keep the clickable views so unbind can still reach them once the activity's own references are
 * cleared. Each binding is meant to be unbound at most once.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavik.iccprobolinggokota.R;
import com.victor.loading.rotate.RotateLoading;

public class ActivityDetailPerhitunganSuara_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private ActivityDetailPerhitunganSuara target;

  private View view2131362054;

  private View view2131361887;

  @UiThread
  public ActivityDetailPerhitunganSuara_ViewBinding(ActivityDetailPerhitunganSuara target) {
    // The window's decor view becomes the search root, so the activity must already have its
    // content view set or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailPerhitunganSuara_ViewBinding(final ActivityDetailPerhitunganSuara target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException when the ID is missing or the view has
    // another type, naming the quoted field in the message; fields assigned before such a failure
    // stay set.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_tps = Utils.findRequiredViewAsType(source, R.id.tv_tps, "field 'tv_tps'", TextView.class);
    target.tv_address1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tv_address1'", TextView.class);
    target.tv_address2 = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'tv_address2'", TextView.class);
    target.tv_is_editable = Utils.findRequiredViewAsType(source, R.id.tv_is_editable, "field 'tv_is_editable'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
    target.ll_foto = Utils.findRequiredViewAsType(source, R.id.ll_foto, "field 'll_foto'", LinearLayout.class);
    // The view is fetched once and then cast, because the same reference is stored in iv_foto,
    // saved for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_foto, "field 'iv_foto' and method 'getFoto'");
    target.iv_foto = Utils.castView(view, R.id.iv_foto, "field 'iv_foto'", ImageView.class);
    view2131362054 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls getFoto once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target, so the activity stays reachable from this view
        // until unbind removes the listener.
        target.getFoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submitFoto'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view2131361887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitFoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailPerhitunganSuara target = this.target;
    // Calling unbind a second time fails here instead of passing without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_tps = null;
    target.tv_address1 = null;
    target.tv_address2 = null;
    target.tv_is_editable = null;
    target.recyclerview = null;
    target.loading = null;
    target.ll_foto = null;
    target.iv_foto = null;
    target.btn_submit = null;

    // Listeners are removed through the saved views rather than the activity's fields, which were
    // nulled just above.
    view2131362054.setOnClickListener(null);
    view2131362054 = null;
    view2131361887.setOnClickListener(null);
    view2131361887 = null;
  }
}
