package com.drasavik.iccprobolinggokota;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.drasavik.iccprobolinggokota.activity.ActivityLogin;
import com.drasavik.iccprobolinggokota.models.OfficerLocation;
import com.drasavik.iccprobolinggokota.services.TrackerService;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tracking from login: MainActivity starts TrackerService, which shares the device's position in
 * the database stand-in; the police positions map and the performance charts read it.
 */
public class TrackingTest extends PortalTest {

    private static final double LAT = -7.7543, LON = 113.2159;

    /** Logs in through the login screen with a device location, and runs the tracker it starts. */
    private MainActivity signInAndTrack(ServiceController<?>[] tracker) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LON);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        final ActivityLogin login = launch(ActivityLogin.class, new Intent());
        ((EditText) login.findViewById(R.id.et_login_username)).setText(NRP);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(PASSWORD);
        click(login, R.id.btn_login_login);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        MainActivity main = next(login, MainActivity.class);
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(TrackerService.class.getName(), started.getComponent().getClassName());
        tracker[0] = Robolectric.buildService(TrackerService.class, started).create().startCommand(0, 1);
        return main;
    }

    /** What the database holds at a path, read as the app reads it. */
    private Object valueAt(String path) throws Exception {
        final Object[] value = {this};
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue() == null ? null : snapshot.getValue(OfficerLocation.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(listener);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return value[0] != TrackingTest.this;
            }
        });
        FirebaseDatabase.getInstance().getReference(path).removeEventListener(listener);
        return value[0];
    }

    @Test
    public void trackerSharesPositionUnderBothPathsAndRemovesItOnStop() throws Exception {
        ServiceController<?>[] tracker = new ServiceController<?>[1];
        signInAndTrack(tracker);
        settle();

        for (String path : new String[]{"officer_location/" + NRP, "fungsi/Sabhara/" + NRP}) {
            OfficerLocation shared = (OfficerLocation) valueAt(path);
            assertEquals(LAT, shared.getLatitude(), 1e-9);
            assertEquals(LON, shared.getLongitude(), 1e-9);
            assertEquals("Budi Santoso", shared.getName());
            assertEquals("Ba Sabhara", shared.getJabatan());
        }

        tracker[0].destroy();
        assertNull(valueAt("officer_location/" + NRP));
        assertNull(valueAt("fungsi/Sabhara/" + NRP));
    }
}
