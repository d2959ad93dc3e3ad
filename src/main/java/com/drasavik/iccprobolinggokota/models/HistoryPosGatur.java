/*
 * Holds one history entry read by Gson: when it was created, the address and the duration. All
 * three stay as server text with no parsing.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One patrol or traffic-post visit in a history list.
 */
public class HistoryPosGatur {

    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("alamat")
    @Expose
    private String alamat;
    /**
     * Has no setter and keeps the server's formatting, so any arithmetic on it needs parsing
     * first.
     */
    @SerializedName("durasi")
    @Expose
    private String durasi;

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getAlamat() {
        return alamat;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public String getDurasi() {
        return durasi;
    }

}
