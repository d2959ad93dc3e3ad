/*
 * Stand-in for MPAndroidChart 3.0.x's BarChart: draws each entry as a bar of its data set's colour
 * from zero to its value, its formatted value above it, the x-axis label under it through the
 * x-axis formatter, and the left axis's scale through the left axis formatter.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Settings are kept but not drawn: bar shadows, pinch zoom, grid background and the extra offsets
 * have no effect here, there is no touch, zoom or scroll, and the right axis is never drawn,
 * unlike MPAndroidChart, which applies all of these.
 */
public class BarChart extends Chart<BarData> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private boolean mPinchZoom;
    private boolean mDrawGridBackground = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) return;
        // The scale always runs from zero to at least 1 and ignores the axis minimum and top
        // space, where the library fits the axis to these settings.
        float max = 1, minX = 0, maxX = 0;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getY());
                minX = Math.min(minX, set.getEntryForIndex(i).getX());
                maxX = Math.max(maxX, set.getEntryForIndex(i).getX());
            }
        }
        float text = mData.getValueTextSize() * getResources().getDisplayMetrics().density;
        float left = text * 4, top = text * 2, bottom = getHeight() - text * 2;
        float unit = (getWidth() - left) / (maxX - minX + 1);
        float scale = (bottom - top) / max;
        mPaint.setTextSize(text);
        mPaint.setTextAlign(Paint.Align.CENTER);

        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float centre = left + (entry.getX() - minX + 0.5f) * unit;
                float half = mData.getBarWidth() * unit / 2;
                float height = bottom - entry.getY() * scale;
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(centre - half, height, centre + half, bottom, mPaint);
                mPaint.setColor(mData.getValueTextColor());
                if (drawsValues(set.getEntryCount())) {
                    canvas.drawText(valueText(set.getValueFormatter(), entry.getY(), entry, s), centre, height - 4, mPaint);
                }
                if (mXAxis.isEnabled() && mXAxis.getValueFormatter() != null) {
                    canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(entry.getX(), mXAxis), centre, bottom + text + 4, mPaint);
                }
            }
        }
        if (mAxisLeft.isEnabled()) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            mPaint.setColor(0xFF000000);
            // There are always five labels at quarters of the scale, where the library spaces
            // labels by label count and granularity.
            for (int step = 0; step <= 4; step++) {
                float value = max * step / 4;
                String label = mAxisLeft.getValueFormatter() == null ? String.valueOf(value)
                        : mAxisLeft.getValueFormatter().getFormattedValue(value, mAxisLeft);
                canvas.drawText(label, left - 4, bottom - value * scale, mPaint);
            }
        }
    }
}
