/*
 * Stand-in for MPAndroidChart 3.0.x's ViewPortHandler: the drawing area a value formatter is told
 * of (the stand-in's charts pass their size).
 */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    public final float width;
    public final float height;

    public ViewPortHandler(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
