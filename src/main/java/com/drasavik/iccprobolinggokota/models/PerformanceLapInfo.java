/*
 * Holds one chart bar read by Gson: a fungsi label with its jumlah count. Only the label has a
 * setter.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Information-report count of one unit (list_performance_lap_info).
 */
public class PerformanceLapInfo {

    @SerializedName("fungsi")
    @Expose
    private String fungsi;
    /**
     * Integer, so a missing count is null, and unboxing it in arithmetic throws
     * NullPointerException.
     */
    @SerializedName("jumlah")
    @Expose
    private Integer jumlah;

    public String getFungsi() {
        return fungsi;
    }

    public void setFungsi(String fungsi) {
        this.fungsi = fungsi;
    }

    public Integer getJumlah() {
        return jumlah;
    }

}
