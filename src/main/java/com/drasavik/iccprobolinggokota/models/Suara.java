/*
 * Holds one polling-station tally as Gson reads it, each field bound to its @SerializedName key.
 * When a key is missing, id is left at 0 and the text fields at null.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The tally of one TPS in an election. nomor_urut is null while no result is in, and 0 for a draw.
 */
public class Suara {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("tps")
    @Expose
    private String tps;
    @SerializedName("alamat")
    @Expose
    private String alamat;
    @SerializedName("kecamatan")
    @Expose
    private String kecamatan;
    @SerializedName("kelurahan")
    @Expose
    private String kelurahan;
    /**
     * created_at is text, not a parsed date.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Integer rather than int keeps null apart from 0; with int, both an absent result and a draw
     * would read 0. Unboxing getNomorUrut() while it is null throws NullPointerException, so check
     * for null before arithmetic such as the colour index.
     */
    @SerializedName("nomor_urut")
    @Expose
    private Integer nomorUrut;
    /**
     * menang has only a getter and keeps the text the JSON carried.
     */
    @SerializedName("menang")
    @Expose
    private String menang;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTps() {
        return tps;
    }

    public String getAlamat() {
        return alamat;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public String getKecamatan() {
        return kecamatan;
    }

    public void setKecamatan(String kecamatan) {
        this.kecamatan = kecamatan;
    }

    public String getKelurahan() {
        return kelurahan;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getNomorUrut() {
        return nomorUrut;
    }

    public void setNomorUrut(Integer nomorUrut) {
        this.nomorUrut = nomorUrut;
    }

    public String getMenang() {
        return menang;
    }

}
