/*
 * Stand-in for MPAndroidChart 3.0.x's YAxis.
 */
package com.github.mikephil.charting.components;

/**
 * Position and top space are kept but never applied.
 */
public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    protected float mSpacePercentTop = 10f;

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }
}
