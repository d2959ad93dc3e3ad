/*
 * Holds one schedule row as Gson reads it, each field taken from the JSON key in its
 * @SerializedName.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One schedule entry (list_jadwal_kegiatan). jenis is "pertemuan", "kegiatan" or another type.
 */
public class Schedule {

    /**
     * Unlike the int ids of the other models, this id is text, so compare it with equals, not ==.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("jenis")
    @Expose
    private String jenis;
    /**
     * waktu is kept as sent and is not parsed.
     */
    @SerializedName("waktu")
    @Expose
    private String waktu;
    @SerializedName("kegiatan")
    @Expose
    private String kegiatan;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJenis() {
        return jenis;
    }

    public String getWaktu() {
        return waktu;
    }

    public String getKegiatan() {
        return kegiatan;
    }

}
