/*
 * Describes one regional unit as Gson fills it from a list answer, mapping each JSON key named in
 * @SerializedName onto a String field. Keys that are absent leave their fields null.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A regional unit near the officer (list_satuan_wilayah). All fields are text.
 */
public class SatuanWilayah {

    @SerializedName("nama")
    @Expose
    private String nama;
    /**
     * jarak is a distance kept as text, so ordering units by distance means parsing it first:
     * String comparison puts "10" before "9".
     */
    @SerializedName("jarak")
    @Expose
    private String jarak;
    @SerializedName("pimpinan")
    @Expose
    private String pimpinan;
    @SerializedName("alamat")
    @Expose
    private String alamat;
    @SerializedName("tlp")
    @Expose
    private String tlp;
    /**
     * lat and lon are text too and need parsing before any map or distance use.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lon")
    @Expose
    private String lon;

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getJarak() {
        return jarak;
    }

    public String getPimpinan() {
        return pimpinan;
    }

    public String getAlamat() {
        return alamat;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public String getTlp() {
        return tlp;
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
