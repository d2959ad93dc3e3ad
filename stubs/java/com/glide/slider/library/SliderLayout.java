/*
 * Stand-in for GlideSlider's SliderLayout (com.glide.slider.library), which no registry here serves:
 * a pager of slides (support ViewPager underneath) with dots and an automatic cycle.
 */
package com.glide.slider.library;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.glide.slider.library.Animations.DescriptionAnimation;
import com.glide.slider.library.Indicators.PagerIndicator;
import com.glide.slider.library.SliderTypes.BaseSliderView;
import com.glide.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages have no transformer and no description animation: the transformer argument is ignored, the
 * custom animation is kept but never run, and the indicator preset only shows the dots at centre
 * bottom.
 */
public class SliderLayout extends FrameLayout {

    public enum Transformer {
        Default
    }

    public enum PresetIndicators {
        Center_Bottom
    }

    private final List<BaseSliderView> mSliders = new ArrayList<>();
    private final ViewPagerEx mViewPager;
    private final PagerIndicator mIndicator;
    private DescriptionAnimation mCustomAnimation;
    private long mDuration = 4000;

    private final Runnable mCycle = new Runnable() {
        @Override
        public void run() {
            if (mSliders.size() > 1) {
                // Wraps from the last slide back to the first and scrolls across the others on the
                // way, where the library's pager runs on endlessly.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mSliders.size(), true);
            }
            postDelayed(this, mDuration);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPagerEx(context);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mSliders.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mSliders.get(position).getView();
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndicator.show(mSliders.size(), position);
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new PagerIndicator(context);
        mIndicator.setVisibility(GONE);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
    }

    public <T extends BaseSliderView> void addSlider(T slider) {
        mSliders.add(slider);
        mViewPager.getAdapter().notifyDataSetChanged();
        mIndicator.show(mSliders.size(), mViewPager.getCurrentItem());
    }

    /** Default is the plain slide of the pager, with no transformation. */
    public void setPresetTransformer(Transformer transformer) {
        mViewPager.setPageTransformer(false, null);
    }

    public void setPresetIndicator(PresetIndicators presetIndicator) {
        mIndicator.setVisibility(VISIBLE);
    }

    public void setCustomAnimation(DescriptionAnimation animation) {
        mCustomAnimation = animation;
    }

    /** Sets how long each slide stays, and (re)starts the automatic cycle. */
    public void setDuration(long duration) {
        mDuration = duration;
        startAutoCycle();
    }

    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    /** Starts the automatic cycle again at the set duration. */
    public void startAutoCycle() {
        removeCallbacks(mCycle);
        postDelayed(mCycle, mDuration);
    }

    public void stopAutoCycle() {
        removeCallbacks(mCycle);
    }
}
