/*
 * Gson fills both strings from the nama and nrp keys; a missing key leaves that field null.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A person a schedule can be handed to. nrp must be a decimal integer.
 */
public class Disposisi {

    @SerializedName("nama")
    @Expose
    private String nama;
    /**
     * Kept as the server's text. Nothing here enforces the decimal-integer rule, so a caller that
     * parses it must handle a failed parse.
     */
    @SerializedName("nrp")
    @Expose
    private String nrp;

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getNrp() {
        return nrp;
    }

    public void setNrp(String nrp) {
        this.nrp = nrp;
    }

}
