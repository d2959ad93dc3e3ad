/*
 * Holds one row of an election result as Gson reads it: a vote count, the candidate number and the
 * candidate text, with the percentage kept as text the server has already formatted.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The votes of one candidate at one TPS. peserta is "A - B"; nomor_urut may be null.
 */
public class DetailSuara {

    /**
     * A primitive int, so a missing or null suara reads as 0 rather than null.
     */
    @SerializedName("suara")
    @Expose
    private int suara;
    /**
     * Integer rather than int, so a null number stays null; check it before unboxing.
     */
    @SerializedName("nomor_urut")
    @Expose
    private Integer nomorUrut;
    @SerializedName("peserta")
    @Expose
    private String peserta;
    @SerializedName("persentase")
    @Expose
    private String persentase;

    public int getSuara() {
        return suara;
    }

    public void setSuara(int suara) {
        this.suara = suara;
    }

    public Integer getNomorUrut() {
        return nomorUrut;
    }

    public void setNomorUrut(Integer nomorUrut) {
        this.nomorUrut = nomorUrut;
    }

    public String getPeserta() {
        return peserta;
    }

    public String getPersentase() {
        return persentase;
    }

}
