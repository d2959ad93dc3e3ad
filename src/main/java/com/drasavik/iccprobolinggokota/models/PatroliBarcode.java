/*
 * Holds one barcode-patrol summary read by Gson. Unlike the other report summaries it has no
 * thumbnail, only foto, and every field except id is read-only after parsing.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A barcode patrol report in a list.
 */
public class PatroliBarcode {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("kategori")
    @Expose
    private String kategori;
    @SerializedName("tgl_masuk")
    @Expose
    private String tglMasuk;
    @SerializedName("waktu_masuk")
    @Expose
    private String waktuMasuk;
    /**
     * comment and viewer are counts that default to 0 when absent.
     */
    @SerializedName("comment")
    @Expose
    private int comment;
    @SerializedName("viewer")
    @Expose
    private int viewer;
    /**
     * The only image string here, and it has no setter.
     */
    @SerializedName("foto")
    @Expose
    private String foto;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKategori() {
        return kategori;
    }

    public String getTglMasuk() {
        return tglMasuk;
    }

    public String getWaktuMasuk() {
        return waktuMasuk;
    }

    public int getComment() {
        return comment;
    }

    public int getViewer() {
        return viewer;
    }

    public String getFoto() {
        return foto;
    }

}
