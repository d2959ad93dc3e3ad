/*
 * Stand-in for GlideSlider's PagerIndicator (com.glide.slider.library.Indicators), which no registry
 * here serves: one dot per slide, the current one white.
 */
package com.glide.slider.library.Indicators;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Dots are plain square views, white for the current slide and grey for the rest, instead of the
 * library's round drawables; the visibility values are unused.
 */
public class PagerIndicator extends LinearLayout {

    public enum IndicatorVisibility {
        Visible, Invisible
    }

    public PagerIndicator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void show(int count, int current) {
        removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackgroundColor(i == current ? Color.WHITE : Color.GRAY);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
    }
}
