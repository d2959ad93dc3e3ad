/*
 * Stand-in for alexzh's CircleImageView (com.alexzh.circleimageview), which no registry here serves:
 * the app only inflates it and holds it as an image view, so it hands everything on to
 * de.hdodenhof's CircleImageView, which draws the round image.
 */
package com.alexzh.circleimageview;

import android.content.Context;
import android.util.AttributeSet;

public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
