/*
 * Gson fills only nama. If the key is missing, nama stays null, and a Java switch on a null String
 * throws NullPointerException.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One menu entry (list_menu, list_menu_pemilu); the adapters switch on its name.
 */
public class Mainmenu {

    @SerializedName("nama")
    @Expose
    private String nama;

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

}
