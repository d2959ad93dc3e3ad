/*
 * Stand-in for play-services-location's FusedLocationProviderClient, whose served client works only
 * through the Google Play services app: it reports what Android's LocationManager gives. On a
 * request it reports the newest last known fix of the GPS, network and passive providers, then
 * every fix those providers deliver, on the given looper (the caller's when null).
 */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private final LocationManager manager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        final Looper on = looper != null ? looper : Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        listeners.put(callback, listener);
        Location newest = null;
        for (String provider : PROVIDERS) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (newest == null || last.getTime() > newest.getTime())) newest = last;
            if (!provider.equals(LocationManager.PASSIVE_PROVIDER) && manager.isProviderEnabled(provider)) {
                // Only fastestInterval is used, as the minimum time between fixes; the request's
                // interval and priority are ignored here, though the real client honours them.
                manager.requestLocationUpdates(provider, request.fastestInterval, 0, listener, on);
            }
        }
        if (newest != null) {
            final Location first = newest;
            final LocationListener current = listener;
            new Handler(on).post(new Runnable() {
                @Override
                public void run() {
                    if (listeners.get(callback) == current) current.onLocationChanged(first);
                }
            });
        }
        // The task is already complete when returned; the real task completes once Play services
        // has registered the request.
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) manager.removeUpdates(listener);
        return Tasks.forResult(null);
    }
}
