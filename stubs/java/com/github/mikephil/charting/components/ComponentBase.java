/*
 * Stand-in for MPAndroidChart 3.0.x's ComponentBase: a part of a chart that can be switched off.
 */
package com.github.mikephil.charting.components;

/**
 * The Y offset is kept but never applied.
 */
public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mYOffset = 5f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setYOffset(float offset) {
        mYOffset = offset;
    }
}
