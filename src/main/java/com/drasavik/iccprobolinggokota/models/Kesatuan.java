/*
 * Holds one unit read by Gson. Only the fungsi text is filled from JSON, and a missing key leaves
 * it null.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A unit shown in the assignment form (list_kesatuan).
 */
public class Kesatuan {

    @SerializedName("fungsi")
    @Expose
    private String fungsi;

    public String getFungsi() {
        return fungsi;
    }

    public void setFungsi(String fungsi) {
        this.fungsi = fungsi;
    }

}
