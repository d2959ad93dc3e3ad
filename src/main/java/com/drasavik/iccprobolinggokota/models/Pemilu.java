/*
 * Holds one election read by Gson: the id and the pemilu text, both strings. Only the id can be
 * changed.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An election (list_pemilu). The id is kept as text because it travels as the "pemilu" string extra.
 */
public class Pemilu {

    /**
     * A numeric id in the JSON is still accepted, because Gson reads a number into a String field
     * as its text.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("pemilu")
    @Expose
    private String pemilu;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPemilu() {
        return pemilu;
    }

}
