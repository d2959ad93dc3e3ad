/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry here serves:
 * the easing option the app names; the stand-in's charts draw at once, without animating.
 */
package com.github.mikephil.charting.animation;

public class Easing {
    /**
     * Only two options are defined; MPAndroidChart's EasingOption lists many more, such as
     * EaseInQuad and EaseInOutCubic.
     */
    public enum EasingOption {
        Linear, EaseInOutQuad
    }
}
