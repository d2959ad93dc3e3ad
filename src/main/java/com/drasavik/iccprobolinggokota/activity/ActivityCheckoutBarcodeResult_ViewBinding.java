/*
 * Connects a single view of ActivityCheckoutBarcodeResult, the history image, to its field and
 * sends its debounced clicks to onGotoHistory. unbind sets the field to null, removes the listener
 * and throws if called again.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavik.iccprobolinggokota.R;

public class ActivityCheckoutBarcodeResult_ViewBinding implements Unbinder {
  private ActivityCheckoutBarcodeResult target;

  /**
   * Keeps the clickable view so unbind can remove its listener even after the activity's field has
   * been set to null.
   */
  private View view2131362057;

  @UiThread
  public ActivityCheckoutBarcodeResult_ViewBinding(ActivityCheckoutBarcodeResult target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCheckoutBarcodeResult_ViewBinding(final ActivityCheckoutBarcodeResult target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_history_barcode_history, "field 'iv_history_barcode_history' and method 'onGotoHistory'");
    target.iv_history_barcode_history = Utils.castView(view, R.id.iv_history_barcode_history, "field 'iv_history_barcode_history'", ImageView.class);
    view2131362057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGotoHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCheckoutBarcodeResult target = this.target;
    // A second call throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_history_barcode_history = null;

    view2131362057.setOnClickListener(null);
    view2131362057 = null;
  }
}
