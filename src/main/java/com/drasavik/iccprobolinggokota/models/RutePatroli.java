/*
 * Holds one patrol-route point as Gson reads it from JSON, with each field bound to the key in its
 * @SerializedName, so a Java name can differ from its key, as namaPenanggungjawab does from
 * nama_penanggungjawab. A key missing from the JSON leaves id at 0 and the text fields at null.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A point on a patrol route (list_rute, detail_obvit). The key "kategory" is spelled as the getter.
 */
public class RutePatroli {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("nama")
    @Expose
    private String nama;
    /**
     * No setter exists, so the category stays whatever the JSON carried.
     */
    @SerializedName("kategory")
    @Expose
    private String kategory;
    @SerializedName("alamat")
    @Expose
    private String alamat;
    @SerializedName("nama_penanggungjawab")
    @Expose
    private String namaPenanggungjawab;
    @SerializedName("tlp_penanggungjawab")
    @Expose
    private String tlpPenanggungjawab;
    /**
     * Coordinates stay as the text that was sent, so anything that needs a number must parse them
     * and allow for null.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lon")
    @Expose
    private String lon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getKategory() {
        return kategory;
    }

    public String getAlamat() {
        return alamat;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public String getNamaPenanggungjawab() {
        return namaPenanggungjawab;
    }

    public String getTlpPenanggungjawab() {
        return tlpPenanggungjawab;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

}
