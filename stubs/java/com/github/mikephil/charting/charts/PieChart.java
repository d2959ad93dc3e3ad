/*
 * Stand-in for MPAndroidChart 3.0.x's PieChart: draws each entry as a slice of its data set's
 * colour with its label and formatted value (as a percentage of the total when percent values are
 * on), and the legend's colour keys under the pie while the legend is enabled.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/**
 * Hole, centre text and rotation settings are kept but unused, so the pie is always a solid disc
 * that does not turn by touch, unlike MPAndroidChart, which draws a hole by default and rotates on
 * drag.
 */
public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private boolean mDrawCenterText = true;
    private float mRotationAngle = 270f;
    private boolean mRotateEnabled = true;
    private int mEntryLabelColor = 0xFFFFFFFF;
    private float mEntryLabelTextSize = 13f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        mEntryLabelTextSize = sizeDp;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) return;
        PieDataSet set = mData.getDataSet();
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) total += set.getEntryForIndex(i).getValue();
        if (total <= 0) return;

        float legendHeight = mLegend.isEnabled() ? dp(mEntryLabelTextSize) * 2 : 0;
        float size = Math.min(getWidth() - dp(mOffsetLeft + mOffsetRight), getHeight() - dp(mOffsetTop + mOffsetBottom) - legendHeight);
        float left = dp(mOffsetLeft) + (getWidth() - dp(mOffsetLeft + mOffsetRight) - size) / 2;
        RectF oval = new RectF(left, dp(mOffsetTop), left + size, dp(mOffsetTop) + size);
        float angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = entry.getValue() / total * 360f;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(i));
            // Slice space is taken here as degrees cut from each sweep, where the library measures
            // it in dp as a gap between slices.
            canvas.drawArc(oval, angle + set.getSliceSpace() / 2, Math.max(0, sweep - set.getSliceSpace()), true, mPaint);

            double middle = Math.toRadians(angle + sweep / 2);
            float x = oval.centerX() + (float) Math.cos(middle) * size / 3;
            float y = oval.centerY() + (float) Math.sin(middle) * size / 3;
            float value = mUsePercentValues ? entry.getValue() / total * 100f : entry.getValue();
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setColor(mEntryLabelColor);
            mPaint.setTextSize(dp(mEntryLabelTextSize));
            if (entry.getLabel() != null) canvas.drawText(entry.getLabel(), x, y, mPaint);
            mPaint.setColor(mData.getValueTextColor());
            mPaint.setTextSize(dp(mData.getValueTextSize()));
            if (drawsValues(set.getEntryCount())) {
                canvas.drawText(valueText(set.getValueFormatter(), value, entry, 0), x, y + dp(mData.getValueTextSize()) + 4, mPaint);
            }
            angle += sweep;
        }

        if (!mLegend.isEnabled()) return;
        float x = dp(mOffsetLeft);
        float y = oval.bottom + legendHeight;
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(dp(mEntryLabelTextSize) * 0.8f);
        for (int i = 0; i < set.getEntryCount(); i++) {
            mPaint.setColor(set.getColor(i));
            canvas.drawRect(x, y - dp(8), x + dp(8), y, mPaint);
            x += dp(10);
            mPaint.setColor(0xFF000000);
            String label = String.valueOf(set.getEntryForIndex(i).getLabel());
            canvas.drawText(label, x, y, mPaint);
            x += mPaint.measureText(label) + dp(mLegend.getXEntrySpace());
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
