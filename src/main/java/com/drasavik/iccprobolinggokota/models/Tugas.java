/*
 * Holds one assignment as Gson reads it, binding each field to the key in its @SerializedName. A
 * missing key leaves id at 0 and the text fields null.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An assignment (list_tugas, list_penugasan, detail_tugas).
 */
public class Tugas {

    @SerializedName("id")
    @Expose
    private int id;
    /**
     * created_at is kept as text, not parsed into a date, so ordering by it compares characters.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("jabatan")
    @Expose
    private String jabatan;
    @SerializedName("uraian")
    @Expose
    private String uraian;
    /**
     * thumbnail is a text value with a setter, so it can be replaced after parsing.
     */
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    /**
     * menugasi has only a getter and keeps what the JSON carried.
     */
    @SerializedName("menugasi")
    @Expose
    private String menugasi;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getJabatan() {
        return jabatan;
    }

    public void setJabatan(String jabatan) {
        this.jabatan = jabatan;
    }

    public String getUraian() {
        return uraian;
    }

    public void setUraian(String uraian) {
        this.uraian = uraian;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getMenugasi() {
        return menugasi;
    }

}
