/*
 * Holds one chart point read by Gson. tgl stays a string, so sorting or plotting by date needs it
 * parsed, and the boxed jumlah is null when missing.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Patrol count of one day (list_performance_patroli). tgl is "yyyy-MM-dd".
 */
public class PerformancePatroli {

    @SerializedName("tgl")
    @Expose
    private String tgl;
    @SerializedName("jumlah")
    @Expose
    private Integer jumlah;

    public String getTgl() {
        return tgl;
    }

    public Integer getJumlah() {
        return jumlah;
    }

}
