/*
 * Stand-in for play-services-maps' Marker: a marker on the GoogleMap stand-in with its position,
 * title, icon, tag and info window; a change redraws the map.
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    public final BitmapDescriptor icon;
    private LatLng position;
    private final String title;
    private Object tag;
    private boolean infoWindowShown;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.icon = options.getIcon();
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.invalidate();
    }

    public String getTitle() {
        return title;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void showInfoWindow() {
        // Stays true once set; the real map closes the window on a map tap or when another
        // marker's window opens.
        infoWindowShown = true;
        map.invalidate();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
