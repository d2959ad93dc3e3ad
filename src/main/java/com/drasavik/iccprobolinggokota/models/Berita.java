/*
 * Holds one news item as Gson reads it from JSON. Each field is filled from the key named in its
 * @SerializedName, and the getters and setters give the screens that list or show news access to
 * it.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A news item (list_berita*, detail_berita).
 */
public class Berita {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("judul")
    @Expose
    private String judul;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    /**
     * Kept as the raw text the server sends; no date parsing happens here.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("body")
    @Expose
    private String body;
    /**
     * Marked transient, so Gson skips it in both directions and a parsed item always starts with
     * false.
     */
    private transient boolean more;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJudul() {
        return judul;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * True for a "more" tile the app adds itself; never read from JSON.
     */
    public boolean isMore() {
        return more;
    }

}
