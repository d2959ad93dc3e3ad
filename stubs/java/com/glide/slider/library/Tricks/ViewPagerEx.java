/*
 * Stand-in for GlideSlider's ViewPagerEx (com.glide.slider.library.Tricks), which no registry here
 * serves: the pager the slider pages with, handed on to the support library's ViewPager.
 */
package com.glide.slider.library.Tricks;

import android.content.Context;
import android.support.v4.view.ViewPager;

/**
 * The library's ViewPagerEx copies ViewPager instead of extending it.
 */
public class ViewPagerEx extends ViewPager {

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public ViewPagerEx(Context context) {
        super(context);
    }
}
