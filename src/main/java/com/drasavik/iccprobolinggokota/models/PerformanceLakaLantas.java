/*
 * Holds one chart point read by Gson: the bulan label as text and its jumlah count. jumlah is
 * boxed, so it is null when missing and must be checked before unboxing.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Traffic-accident count of one month (list_performance_lakalantas).
 */
public class PerformanceLakaLantas {

    @SerializedName("bulan")
    @Expose
    private String bulan;
    @SerializedName("jumlah")
    @Expose
    private Integer jumlah;

    public String getBulan() {
        return bulan;
    }

    public Integer getJumlah() {
        return jumlah;
    }

}
