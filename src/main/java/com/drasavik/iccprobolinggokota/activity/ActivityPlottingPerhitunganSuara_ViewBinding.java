/*
 * Connects `ActivityPlottingPerhitunganSuara`'s annotated fields to views found under a root view,
 * and routes `btn_more` clicks to `showMore`. `unbind` undoes this once: it nulls the fields and
 * removes the click listener. A second call throws.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavik.iccprobolinggokota.R;

public class ActivityPlottingPerhitunganSuara_ViewBinding implements Unbinder {
    private ActivityPlottingPerhitunganSuara target;

    /**
     * Holds the `btn_more` view so `unbind` can detach its listener.
     */
    private View view2131361881;

    @UiThread
    public ActivityPlottingPerhitunganSuara_ViewBinding(ActivityPlottingPerhitunganSuara target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityPlottingPerhitunganSuara_ViewBinding(final ActivityPlottingPerhitunganSuara target,
                                                        View source) {
        this.target = target;

        View view;
        // The text names the field and method for the error thrown when the view is missing.
        view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'showMore'");
        target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", ImageView.class);
        view2131361881 = view;
        // The debouncing listener drops rapid repeated taps, so one burst toggles the box once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showMore();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'tvTitle'", TextView.class);
        target.tvKota = Utils.findRequiredViewAsType(source, R.id.detail_kota, "field 'tvKota'", TextView.class);
        target.llMore = Utils.findRequiredViewAsType(source, R.id.box_more, "field 'llMore'", NestedScrollView.class);
        target.llCircle = Utils.findRequiredViewAsType(source, R.id.detail_circle_tps, "field 'llCircle'", LinearLayout.class);
        target.llBox = Utils.findRequiredViewAsType(source, R.id.detail_box_tps, "field 'llBox'", LinearLayout.class);
        target.llPaslon = Utils.findRequiredViewAsType(source, R.id.detail_box_paslon, "field 'llPaslon'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityPlottingPerhitunganSuara target = this.target;
        // A null target means bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnMore = null;
        target.tvTitle = null;
        target.tvKota = null;
        target.llMore = null;
        target.llCircle = null;
        target.llBox = null;
        target.llPaslon = null;

        // Removing the listener stops the view from keeping the activity reachable after
        // unbinding.
        view2131361881.setOnClickListener(null);
        view2131361881 = null;
    }
}
