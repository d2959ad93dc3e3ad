/*
 * Stand-in for play-services-maps' GoogleMap, whose served map draws only through the Google Play
 * services app: it keeps the markers, the camera and the marker click listener, and the view of
 * SupportMapFragment draws it. A tap on a marker calls the listener; when that returns false the
 * camera centres on the marker and its info window opens, as the real map does.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private OnMarkerClickListener markerClickListener;
    CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    int width;
    int height;
    View view;

    public Marker addMarker(MarkerOptions options) {
        // There is no check for a missing position here; the real addMarker throws when the
        // options give none.
        Marker marker = new Marker(this, options);
        markers.add(marker);
        invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void animateCamera(CameraUpdate update) {
        // The camera jumps at once here, unlike the real map's animation; a map not yet laid out
        // (width or height 0) still gets a bounds zoom here, where the real one throws.
        if (update.bounds == null) {
            camera = new CameraPosition(update.target, update.zoom);
        } else {
            LatLngBounds bounds = update.bounds;
            double spanX = Projection.worldX(bounds.northeast) - Projection.worldX(bounds.southwest);
            double spanY = Projection.worldY(bounds.southwest) - Projection.worldY(bounds.northeast);
            double fitX = Math.max(1, width - 2 * update.padding) / (256 * Math.max(spanX, 1e-9));
            double fitY = Math.max(1, height - 2 * update.padding) / (256 * Math.max(spanY, 1e-9));
            float zoom = (float) (Math.log(Math.min(fitX, fitY)) / Math.log(2));
            camera = new CameraPosition(bounds.getCenter(), Math.max(2f, Math.min(21f, zoom)));
        }
        invalidate();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    /** What the map shows, in drawing order (not in the real API: its view and tests read it). */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** A tap at a marker, as the map view reports it. */
    void tap(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) return;
        camera = new CameraPosition(marker.getPosition(), camera.zoom);
        marker.showInfoWindow();
    }

    /** Redraws after a change; markers call it too. */
    public void invalidate() {
        if (view != null) view.invalidate();
    }
}
