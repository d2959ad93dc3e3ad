/*
 * Holds one district read by Gson: an int id, which is 0 when the key is missing, and its name
 * text.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A district (list_kecamatan).
 */
public class Kecamatan {

    @SerializedName("id")
    @Expose
    private int id;
    /**
     * Read from the JSON key that shares the class's name.
     */
    @SerializedName("kecamatan")
    @Expose
    private String kecamatan;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKecamatan() {
        return kecamatan;
    }

    public void setKecamatan(String kecamatan) {
        this.kecamatan = kecamatan;
    }

}
