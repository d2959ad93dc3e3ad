/*
 * Plain holder for a drawable, a resource id, a name, a brief text and an optional counter that
 * starts null.
 */
package com.drasavik.iccprobolinggokota.models;

import android.graphics.drawable.Drawable;

public class Image {


    public Drawable imageDrw;
    public int image;
    public String name;
    public String brief;
    public Integer counter = null;

    public Image() {
        super();
    }

}
