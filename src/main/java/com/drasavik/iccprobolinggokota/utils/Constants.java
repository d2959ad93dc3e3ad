/*
 * Keeps a shared resource table for the election screens.
 */
package com.drasavik.iccprobolinggokota.utils;

import com.drasavik.iccprobolinggokota.R;

/**
 * Index 0 goes to nomorUrut 0, which Suara uses for a draw, so a draw gets pemilu_5. A negative
 * number would throw, because Java's % keeps the sign.
 */
public class Constants {

    /**
     * Candidate colours, picked as PEMILU_COLORS[nomorUrut % PEMILU_COLORS.length]. The first
     * entry comes around for number 5, so candidates 1 to 5 get pemilu_1 to pemilu_5 and
     * number 6 starts again at pemilu_1.
     */
    public static final int[] PEMILU_COLORS = {
            R.color.pemilu_5,
            R.color.pemilu_1,
            R.color.pemilu_2,
            R.color.pemilu_3,
            R.color.pemilu_4
    };

}
