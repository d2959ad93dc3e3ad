/*
 * Holds one member read by Gson as nrp and nama text; toString returns only the nama.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A member who can be assigned a task (list_personil).
 */
public class Personil {

    @SerializedName("nrp")
    @Expose
    private String nrp;
    @SerializedName("nama")
    @Expose
    private String nama;

    public String getNrp() {
        return nrp;
    }

    public void setNrp(String nrp) {
        this.nrp = nrp;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    /**
     * The spinner in the assignment form shows this text.
     */
    @Override
    public String toString() {
        // Returns null when nama is missing. Two members with the same nama look identical in the
        // list; only nrp tells them apart.
        return nama;
    }

}
