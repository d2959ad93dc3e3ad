/*
 * Holds one traffic post read by Gson: an id, name, address, coordinates, a contact and a
 * distance. The coordinates arrive as text and must be parsed, for example with
 * Double.parseDouble, before they can place a map marker. pimpinan, tlp and jarakM are read-only.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A traffic post (list_pos, detail_pos). jarak_m is display text.
 */
public class PostGatur {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("nama")
    @Expose
    private String nama;
    @SerializedName("alamat")
    @Expose
    private String alamat;
    /**
     * Strings, not numbers, so parsing an empty or malformed lat or lon throws
     * NumberFormatException; the caller has to guard against that.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lon")
    @Expose
    private String lon;
    @SerializedName("pimpinan")
    @Expose
    private String pimpinan;
    /**
     * Kept as text, which keeps the leading zeros and plus signs that a number would lose.
     */
    @SerializedName("tlp")
    @Expose
    private String tlp;
    @SerializedName("jarak_m")
    @Expose
    private String jarakM;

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

    public String getAlamat() {
        return alamat;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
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

    public String getPimpinan() {
        return pimpinan;
    }

    public String getTlp() {
        return tlp;
    }

    public String getJarakM() {
        return jarakM;
    }

}
