/*
 * Holds one message read by Gson from the time, message and type keys, all kept as strings.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One inbox message. getType() is "Private", "Peringatan" or "Pengumuman".
 */
public class Inbox {

    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Free text from the server. This class does not restrict it to the three documented values,
     * so code comparing it needs a fallback for any other value.
     */
    @SerializedName("type")
    @Expose
    private String type;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
