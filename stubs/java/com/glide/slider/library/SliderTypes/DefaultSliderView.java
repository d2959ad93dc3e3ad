/*
 * Stand-in for GlideSlider's DefaultSliderView (com.glide.slider.library.SliderTypes), which no
 * registry here serves: a slide that is just its picture.
 */
package com.glide.slider.library.SliderTypes;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class DefaultSliderView extends BaseSliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }

    /**
     * This stub builds the slide in code, as a centre-cropped image under a centred spinner, where
     * the library inflates its own layout.
     */
    @Override
    public View getView() {
        FrameLayout view = new FrameLayout(mContext);
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progressBar = new ProgressBar(mContext);
        view.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        bindEventAndShow(view, image, progressBar);
        return view;
    }
}
