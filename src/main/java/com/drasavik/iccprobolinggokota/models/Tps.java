/*
 * Holds one polling station together with the officer posted there, as Gson fills it from the JSON
 * key named in each @SerializedName. Names such as tlpPenanggungJawab differ from their keys, so a
 * field can be renamed as long as its annotation keeps the key. A key the JSON lacks leaves id at
 * 0 and every other field null. Only some fields have setters; the rest, such as hasil and foto,
 * keep what the parse gave.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A polling station (TPS) with its officer. Coordinates and distances are text.
 */
public class Tps {

    /**
     * id is the numeric key, while tps below is the station's label as text.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("tps")
    @Expose
    private String tps;
    /**
     * lat and lon here, and lat_anggota and lon_anggota further down, are two separate positions,
     * both kept as text and both needing parsing before use.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lon")
    @Expose
    private String lon;
    @SerializedName("hasil")
    @Expose
    private String hasil;
    @SerializedName("nama")
    @Expose
    private String nama;
    @SerializedName("nrp")
    @Expose
    private String nrp;
    /**
     * foto is held as a text value, not an image, and nothing in this class loads it.
     */
    @SerializedName("foto")
    @Expose
    private String foto;
    @SerializedName("pangkat")
    @Expose
    private String pangkat;
    @SerializedName("jabatan")
    @Expose
    private String jabatan;
    @SerializedName("lat_anggota")
    @Expose
    private String latAnggota;
    @SerializedName("lon_anggota")
    @Expose
    private String lonAnggota;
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
     * The person in charge and that person's phone number can be set after parsing, unlike pangkat
     * and foto.
     */
    @SerializedName("penanggung_jawab")
    @Expose
    private String penanggungJawab;
    @SerializedName("tlp_penanggung_jawab")
    @Expose
    private String tlpPenanggungJawab;
    /**
     * jarak and jarak_m are two separate distance texts with no numeric form, so sorting or
     * arithmetic must parse them first: String order puts "10" before "9".
     */
    @SerializedName("jarak")
    @Expose
    private String jarak;
    @SerializedName("jarak_m")
    @Expose
    private String jarakM;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTps() {
        return tps;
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

    public String getHasil() {
        return hasil;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getNrp() {
        return nrp;
    }

    public void setNrp(String nrp) {
        this.nrp = nrp;
    }

    public String getFoto() {
        return foto;
    }

    public String getPangkat() {
        return pangkat;
    }

    public String getJabatan() {
        return jabatan;
    }

    public void setJabatan(String jabatan) {
        this.jabatan = jabatan;
    }

    public String getLatAnggota() {
        return latAnggota;
    }

    public String getLonAnggota() {
        return lonAnggota;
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

    public String getPenanggungJawab() {
        return penanggungJawab;
    }

    public void setPenanggungJawab(String penanggungJawab) {
        this.penanggungJawab = penanggungJawab;
    }

    public String getTlpPenanggungJawab() {
        return tlpPenanggungJawab;
    }

    public void setTlpPenanggungJawab(String tlpPenanggungJawab) {
        this.tlpPenanggungJawab = tlpPenanggungJawab;
    }

    public String getJarak() {
        return jarak;
    }

    public String getJarakM() {
        return jarakM;
    }

}
