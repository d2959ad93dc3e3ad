/*
 * Holds one TPS for the election map, filled by Gson from the JSON key named on each field. A
 * missing key leaves id at 0 and the other fields null.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A TPS result on the election map. nomor_urut is null while no result is in.
 */
public class SuaraKapolsek {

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
     * Coordinates arrive as text and must be parsed before any map use; Double.parseDouble throws
     * on a null here.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lon")
    @Expose
    private String lon;
    /**
     * Integer keeps null, which means no result yet, apart from every number. Unboxing it while it
     * is null throws NullPointerException, so test for null before using it, for example in
     * nomorUrut % PEMILU_COLORS.length.
     */
    @SerializedName("nomor_urut")
    @Expose
    private Integer nomorUrut;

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

    public Integer getNomorUrut() {
        return nomorUrut;
    }

    public void setNomorUrut(Integer nomorUrut) {
        this.nomorUrut = nomorUrut;
    }

}
