/*
 * Stand-in for play-services-maps' Projection: places a point on the map's view with the Web
 * Mercator projection around the camera (256 pixels of world at zoom 0).
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final GoogleMap map;

    Projection(GoogleMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng location) {
        double scale = 256 * Math.pow(2, map.camera.zoom);
        double x = (worldX(location) - worldX(map.camera.target)) * scale + map.width / 2.0;
        double y = (worldY(location) - worldY(map.camera.target)) * scale + map.height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    static double worldX(LatLng point) {
        return (point.longitude + 180) / 360;
    }

    static double worldY(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
