/*
 * Holds one candidate read by Gson: nomorUrut as an int and the peserta text.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A candidate of an election (list_peserta).
 */
public class Peserta {

    /**
     * A primitive int, so a missing number reads as 0 rather than null.
     */
    @SerializedName("nomor_urut")
    @Expose
    private int nomorUrut;
    @SerializedName("peserta")
    @Expose
    private String peserta;

    public int getNomorUrut() {
        return nomorUrut;
    }

    public void setNomorUrut(int nomorUrut) {
        this.nomorUrut = nomorUrut;
    }

    public String getPeserta() {
        return peserta;
    }

}
