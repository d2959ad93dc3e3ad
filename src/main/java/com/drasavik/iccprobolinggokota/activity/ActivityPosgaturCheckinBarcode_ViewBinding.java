/*
 * Connects the check-in activity's annotated fields to views in its layout and routes iv_history
 * clicks to onHistoryPosGatur. The two-argument constructor does the lookups, fails if a required
 * view is missing or has the wrong type, and keeps the clicked view. unbind clears every field and
 * that listener and may be called only once.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavik.iccprobolinggokota.R;
import com.victor.loading.rotate.RotateLoading;

public class ActivityPosgaturCheckinBarcode_ViewBinding implements Unbinder {
    private ActivityPosgaturCheckinBarcode target;

    /**
     * Kept so that unbind can remove the listener from the same view it was set on.
     */
    private View view2131362056;

    @UiThread
    public ActivityPosgaturCheckinBarcode_ViewBinding(ActivityPosgaturCheckinBarcode target) {
        // The window's decor view is the root for all the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityPosgaturCheckinBarcode_ViewBinding(final ActivityPosgaturCheckinBarcode target,
                                                      View source) {
        this.target = target;

        View view;
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
        target.tv_skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
        target.tv_loading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tv_loading'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_history, "field 'iv_history' and method 'onHistoryPosGatur'");
        target.iv_history = Utils.castView(view, R.id.iv_history, "field 'iv_history'", ImageView.class);
        view2131362056 = view;
        // The debouncing listener ignores repeated clicks in quick succession, so one tap opens
        // the history screen once.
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
        ActivityPosgaturCheckinBarcode target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loading = null;
        target.tv_skip = null;
        target.tv_loading = null;
        target.iv_history = null;

        view2131362056.setOnClickListener(null);
        view2131362056 = null;
    }
}
