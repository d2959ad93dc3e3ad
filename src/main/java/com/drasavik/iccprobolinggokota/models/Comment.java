/*
 * Holds one report comment read by Gson, each field taken from its @SerializedName key.
 * Everything, the timestamp included, stays plain text, and the setters let a comment be filled by
 * hand.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One comment under a report (list_comment_* endpoints).
 */
public class Comment {

    @SerializedName("nama")
    @Expose
    private String nama;
    @SerializedName("jabatan")
    @Expose
    private String jabatan;
    @SerializedName("komentar")
    @Expose
    private String komentar;
    /**
     * A missing key leaves this null, so display code must handle null.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Whatever string the server sends; this class neither loads nor checks it.
     */
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getJabatan() {
        return jabatan;
    }

    public void setJabatan(String jabatan) {
        this.jabatan = jabatan;
    }

    public String getKomentar() {
        return komentar;
    }

    public void setKomentar(String komentar) {
        this.komentar = komentar;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

}
