/*
 * Stand-in for play-services-maps' OnMapReadyCallback (com.google.android.gms.maps), whose served
 * maps draw only through the Google Play services app: the callback SupportMapFragment calls.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
