/*
 * Groups an officer's profile text with the readings of one location fix in a plain object that
 * has no logic of its own. Each private field is reached only through its public getter and setter
 * pair, which is how the database moves the value in and out of a node. Renaming an accessor
 * renames its key, so nodes stored under the old name would no longer fill that property.
 */
package com.drasavik.iccprobolinggokota.models;

/**
 * An officer's last known position, written to and read from the Realtime Database. The
 * database maps it through its public getters and setters, so each property has both, and the
 * node keys are the property names (latitude, longitude, name, jabatan, level, phone, photo, ...).
 */
public class OfficerLocation {

    /**
     * The profile fields are plain strings; any that are missing from a node stay null after
     * reading.
     */
    private String jabatan;
    /**
     * satwilText and satwil are two independent strings, and setting one never updates the other.
     */
    private String satwilText;
    private String phone;
    private String level;
    private String name;
    private String photo;
    private String satwil;
    private String fungsi;
    private String markerIcon;
    /**
     * From here down, the types mirror the readings of an Android Location: float accuracy,
     * bearing and speed; double altitude and coordinates; long time. Numbers read from the
     * database are narrowed to these types when the setters are called.
     */
    private float accuracy;
    private double altitude;
    private float bearing;
    /**
     * A node without these keys leaves both at 0.0. That is a real coordinate, so a missing fix
     * reads as a point at 0,0.
     */
    private double latitude;
    private double longitude;
    private String provider;
    private float speed;
    private long time;

    /**
     * Needed by the database to build an instance from a node.
     */
    public OfficerLocation() {
    }

    public String getJabatan() {
        return jabatan;
    }

    public void setJabatan(String jabatan) {
        this.jabatan = jabatan;
    }

    public String getSatwilText() {
        return satwilText;
    }

    public void setSatwilText(String satwilText) {
        this.satwilText = satwilText;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSatwil() {
        return satwil;
    }

    public void setSatwil(String satwil) {
        this.satwil = satwil;
    }

    public String getFungsi() {
        return fungsi;
    }

    public void setFungsi(String fungsi) {
        this.fungsi = fungsi;
    }

    public String getMarkerIcon() {
        return markerIcon;
    }

    public void setMarkerIcon(String markerIcon) {
        this.markerIcon = markerIcon;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
