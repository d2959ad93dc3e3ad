/*
 * Binds the views of ActivityPosGaturCheckoutResult in the ButterKnife manner. It stores the
 * address and duration text views, wires the finish button to onFinish and the history image to
 * onHistoryPosGatur, each through a debouncing listener. unbind clears the fields and both
 * listeners, and it throws if called twice.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavik.iccprobolinggokota.R;

public class ActivityPosGaturCheckoutResult_ViewBinding implements Unbinder {
  private ActivityPosGaturCheckoutResult target;

  private View btnFinishView;

  private View ivHistoryView;

  @UiThread
  public ActivityPosGaturCheckoutResult_ViewBinding(ActivityPosGaturCheckoutResult target) {
    // Uses the window's decor view as the root, which needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPosGaturCheckoutResult_ViewBinding(final ActivityPosGaturCheckoutResult target,
      View source) {
    this.target = target;

    View view;
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_durasi = Utils.findRequiredViewAsType(source, R.id.tv_durasi, "field 'tv_durasi'", TextView.class);
    // A missing view throws with this text, which names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'onFinish'");
    target.btn_finish = Utils.castView(view, R.id.btn_finish, "field 'btn_finish'", Button.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
    // The same view variable is reused, so the finish button's reference must be saved in
    // btnFinishView before this line.
    view = Utils.findRequiredView(source, R.id.iv_history, "field 'iv_history' and method 'onHistoryPosGatur'");
    target.iv_history = Utils.castView(view, R.id.iv_history, "field 'iv_history'", ImageView.class);
    ivHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryPosGatur();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPosGaturCheckoutResult target = this.target;
    // A second unbind throws because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_address = null;
    target.tv_durasi = null;
    target.btn_finish = null;
    target.iv_history = null;

    // Both listeners are removed so that neither view keeps the activity reachable after
    // unbinding.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    ivHistoryView.setOnClickListener(null);
    ivHistoryView = null;
  }
}
