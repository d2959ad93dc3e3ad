/*
 * Stand-in for CircularImageView (com.mikhaellopez.circularimageview), which no registry here
 * serves: the round image view the schedule rows show, handed on to hdodenhof's CircleImageView,
 * which does the round drawing.
 */
package com.mikhaellopez.circularimageview;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircularImageView extends CircleImageView {

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
