package com.drasavik.iccprobolinggokota;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drasavik.iccprobolinggokota.activity.ActivityLogin;
import com.drasavik.iccprobolinggokota.activity.ActivityPerformanceAnggota;
import com.drasavik.iccprobolinggokota.activity.ActivityPolicePosition;
import com.drasavik.iccprobolinggokota.models.OfficerLocation;
import com.drasavik.iccprobolinggokota.services.TrackerService;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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

    /** Opens the menu row with this title on the home screen. */
    private void openMenu(MainActivity main, final String title) throws Exception {
        final RecyclerView menu = (RecyclerView) main.findViewById(R.id.rv_menu);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return menu.getAdapter().getItemCount() > 0;
            }
        });
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 4000);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View row = menu.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.tv_adapter_mainmenu_title)).getText().toString().equals(title)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no menu row " + title);
    }

    private GoogleMap mapOf(android.support.v4.app.FragmentActivity activity) throws Exception {
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return map[0] != null;
            }
        });
        return map[0];
    }

    private static List<String> tags(GoogleMap map) {
        List<String> tags = new ArrayList<>();
        for (Marker marker : map.getMarkers()) tags.add(String.valueOf(marker.getTag()));
        return tags;
    }

    @Test
    public void policePositionsShowTrackedOfficerAndOnlyTheChosenFungsi() throws Exception {
        MainActivity main = signInAndTrack(new ServiceController<?>[1]);
        // another officer's device shares its position in the Lantas branch
        OfficerLocation sari = new OfficerLocation();
        sari.setName("Sari Wulandari");
        sari.setLatitude(-7.7810);
        sari.setLongitude(113.1980);
        FirebaseDatabase.getInstance().getReference("fungsi/Lantas/90010456").setValue(sari);

        openMenu(main, "Posisi Anggota");
        ActivityPolicePosition police = next(main, ActivityPolicePosition.class);
        final GoogleMap map = mapOf(police);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tags(map).contains(NRP);
            }
        });
        assertEquals(1, map.getMarkers().size());
        assertEquals(new LatLng(LAT, LON), map.getMarkers().get(0).getPosition());
        assertEquals(new LatLng(LAT, LON), map.getCameraPosition().target);

        // a tap on the marker shows the officer
        View view = police.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        android.graphics.Point at = map.getProjection().toScreenLocation(map.getMarkers().get(0).getPosition());
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at.x, at.y, 0));
        TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertTrue(title.getText().toString().startsWith("Budi Santoso\nBa Sabhara"));

        ((AppCompatSpinner) police.findViewById(R.id.spn_timezone)).setSelection(1);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tags(map).contains("90010456");
            }
        });
        assertEquals(1, map.getMarkers().size());
        assertEquals(new LatLng(-7.7810, 113.1980), map.getMarkers().get(0).getPosition());
    }

    private void fileReport(String kind, String nrp, String day) {
        JsonObject report = new JsonObject();
        report.addProperty("id", portal.nextId());
        report.addProperty("kind", kind);
        report.addProperty("nrp", nrp);
        report.addProperty("tgl_masuk", day);
        portal.table("reports").add(report);
    }

    @Test
    public void performanceChartsCountFiledReportsAndTrackedOfficers() throws Exception {
        MainActivity main = signInAndTrack(new ServiceController<?>[1]);
        fileReport("laporan_informasi", NRP, "2026-12-01");
        fileReport("laporan_informasi", NRP, "2026-12-02");
        fileReport("laporan_informasi", "90010456", "2026-12-02");
        fileReport("laporan_lakalantas", "90010456", "2026-11-20");
        fileReport("laporan_lakalantas", "90010456", "2026-12-03");
        fileReport("laporan_lakalantas", NRP, "2026-12-04");
        fileReport("laporan_patroli", NRP, "2026-12-05");
        fileReport("laporan_sambang", NRP, "2026-12-05");

        openMenu(main, "Performance");
        final ActivityPerformanceAnggota performance = next(main, ActivityPerformanceAnggota.class);
        final PieChart login = (PieChart) performance.findViewById(R.id.chartLogin);
        final PieChart lapInfo = (PieChart) performance.findViewById(R.id.chartLapInfo);
        final BarChart laka = (BarChart) performance.findViewById(R.id.chartLakaLantas);
        final BarChart patroli = (BarChart) performance.findViewById(R.id.chartPatroli);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lapInfo.getData() != null && laka.getData() != null && patroli.getData() != null
                        && login.getData() != null && login.getData().getDataSet().getEntryCount() == 1;
            }
        });

        assertEquals("Sabhara 1", slice(login.getData().getDataSet(), 0));
        PieDataSet info = lapInfo.getData().getDataSet();
        assertEquals(2, info.getEntryCount());
        assertEquals("Lantas 1", slice(info, 0));
        assertEquals("Sabhara 2", slice(info, 1));
        assertEquals("Nov 2026 1, Des 2026 2", bars(laka));
        assertEquals(1, patroli.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(1f, patroli.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0);
    }

    private static String slice(PieDataSet set, int index) {
        return set.getEntryForIndex(index).getLabel() + " " + (int) set.getEntryForIndex(index).getValue();
    }

    /** Each bar as its x-axis label and height. */
    private static String bars(BarChart chart) {
        IBarDataSet set = chart.getData().getDataSetByIndex(0);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry entry = set.getEntryForIndex(i);
            if (i > 0) out.append(", ");
            out.append(chart.getXAxis().getValueFormatter().getFormattedValue(entry.getX(), chart.getXAxis()))
                    .append(' ').append((int) entry.getY());
        }
        return out.toString();
    }
}
