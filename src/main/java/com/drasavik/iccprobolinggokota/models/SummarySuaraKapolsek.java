/*
 * Holds one candidate's totals as Gson reads them from the JSON keys named on each field.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The city-wide total of one candidate. persentase_tps is like "45%".
 */
public class SummarySuaraKapolsek {

    /**
     * This is a plain int, so an absent nomor_urut reads 0, and the colour lookup maps 0 to
     * pemilu_5.
     */
    @SerializedName("nomor_urut")
    @Expose
    private int nomorUrut;
    @SerializedName("peserta")
    @Expose
    private String peserta;
    /**
     * The percentages are text; persentase_tps, such as "45%", carries its sign, so the "%" must
     * be removed before the value is parsed as a number.
     */
    @SerializedName("persentase_suara")
    @Expose
    private String persentaseSuara;
    @SerializedName("persentase_tps")
    @Expose
    private String persentaseTps;
    @SerializedName("tps")
    @Expose
    private int tps;

    public int getNomorUrut() {
        return nomorUrut;
    }

    public void setNomorUrut(int nomorUrut) {
        this.nomorUrut = nomorUrut;
    }

    public String getPeserta() {
        return peserta;
    }

    public String getPersentaseSuara() {
        return persentaseSuara;
    }

    public String getPersentaseTps() {
        return persentaseTps;
    }

    public int getTps() {
        return tps;
    }

}
