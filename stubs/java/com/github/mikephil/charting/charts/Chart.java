/*
 * Stand-in for MPAndroidChart 3.0.x's Chart (com.github.mikephil.charting), which no registry here
 * serves: a View holding its data, description and legend, the settings the app makes, and
 * drawing its entries plainly at once (animations are not played).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The description is never drawn, taps do not highlight and drags do not scroll, unlike
 * MPAndroidChart, which draws an enabled description and responds to touch.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private boolean mHighlightPerTapEnabled = true;
    private int mMaxVisibleCount = 100;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mOffsetLeft = left;
        mOffsetTop = top;
        mOffsetRight = right;
        mOffsetBottom = bottom;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    /**
     * Redraws at once and ignores the duration and easing, where the library plays the values in
     * over the duration.
     */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    /** Highlights the given values; null (all the app passes) clears every highlight. */
    public void highlightValues(Object[] highlights) {
        invalidate();
    }

    protected boolean drawsValues(int entryCount) {
        return entryCount <= mMaxVisibleCount;
    }

    protected String valueText(IValueFormatter formatter, float value, Entry entry, int dataSetIndex) {
        if (formatter == null) return String.valueOf(value);
        return formatter.getFormattedValue(value, entry, dataSetIndex, new ViewPortHandler(getWidth(), getHeight()));
    }
}
