/*
 * Exercises location sharing through the Firebase database and the map and chart screens that read
 * it, with PortalServer answering the app's requests. signInAndTrack goes through the real login
 * form with a GPS fix in place and hands back the TrackerService controller it starts. valueAt,
 * mapOf and titles read back what the database and the maps hold, and fileReport adds rows to the
 * server's reports table before a screen opens. Several tests close a screen or the service and
 * then write new data, checking that nothing still reacts to it.
 */
package com.drasavik.iccprobolinggokota;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drasavik.iccprobolinggokota.activity.ActivityDetailPlottingTps;
import com.drasavik.iccprobolinggokota.activity.ActivityLogin;
import com.drasavik.iccprobolinggokota.activity.ActivityLokasiPlottingPam;
import com.drasavik.iccprobolinggokota.activity.ActivityPerformanceAnggota;
import com.drasavik.iccprobolinggokota.activity.ActivityPlottingTps;
import com.drasavik.iccprobolinggokota.activity.ActivityPolicePosition;
import com.drasavik.iccprobolinggokota.models.OfficerLocation;
import com.drasavik.iccprobolinggokota.services.TrackerService;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From login with a device location: MainActivity starts TrackerService, which shares the position
 * in the database stand-in; the police positions map and the performance charts read it; the PAM
 * plotting map, its TPS list and the TPS detail.
 */
public class TrackingTest extends PortalTest {

    /** The device stands near TPS 02 of Mayangan (id 2), farther from its TPS 01. */
    private static final double LAT = -7.7558, LON = 113.2110;

    /** Logs in through the login screen with a device location, and runs the tracker it starts. */
    private MainActivity signInAndTrack(ServiceController<?>[] tracker) throws Exception {
        // The permission and the last known GPS fix are set before login, so the tracker that
        // MainActivity starts can find the device at LAT and LON.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LON);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        ActivityLogin login = launch(ActivityLogin.class, new Intent());
        ((EditText) login.findViewById(R.id.et_login_username)).setText(NRP);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(PASSWORD);
        // The login goes through the form and button rather than signIn, because the screen it
        // opens is what starts the tracker checked below.
        click(login, R.id.btn_login_login);
        waitUntil(login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        // Robolectric records the service start instead of running it, so the test asserts the
        // recorded intent names TrackerService.
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(TrackerService.class.getName(), started.getComponent().getClassName());
        // The service is then built from that same intent and given one start command, flags 0 and
        // start id 1. The controller goes into the caller's one-element array, so the caller can
        // destroy the service later while still getting MainActivity as the return value.
        tracker[0] = Robolectric.buildService(TrackerService.class, started).create().startCommand(0, 1);
        return main;
    }

    /** What the database holds at a path, read as the app reads it. */
    private OfficerLocation valueAt(String path) throws Exception {
        // The array starts out holding this test object as a marker for "no answer yet", because
        // null is a real answer: an absent path reads back as a null OfficerLocation.
        final Object[] value = {this};
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(OfficerLocation.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        // Adding a listener and removing it after the first answer gives a single read of the
        // current value, without leaving a listener to fire later.
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(listener);
        waitUntil(() -> value[0] != this);
        FirebaseDatabase.getInstance().getReference(path).removeEventListener(listener);
        return (OfficerLocation) value[0];
    }

    /** Opens the menu row with this title on the home screen. */
    private void openMenu(MainActivity main, String title) throws Exception {
        // Rows exist only once the adapter is filled and the list is laid out. They are then
        // matched by their title text, not by position.
        RecyclerView menu = (RecyclerView) main.findViewById(R.id.rv_menu);
        waitUntil(() -> menu.getAdapter().getItemCount() > 0);
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 4000);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View row = menu.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.tv_adapter_mainmenu_title)).getText().toString().equals(title)) {
                row.performClick();
                return;
            }
        }
        // Fails the test with the title that no row carried.
        throw new AssertionError("no menu row " + title);
    }

    private GoogleMap mapOf(FragmentActivity activity) throws Exception {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitUntil(() -> map[0] != null);
        return map[0];
    }

    private static List<String> titles(GoogleMap map) {
        List<String> titles = new ArrayList<>();
        // Each marker becomes its tag and title joined by a space, so a marker without a title
        // reads as its tag followed by "null", as the expected lists show.
        for (Marker marker : map.getMarkers()) titles.add(marker.getTag() + " " + marker.getTitle());
        return titles;
    }

    @Test
    public void trackerSharesPositionUnderBothPathsAndRemovesItOnStop() throws Exception {
        ServiceController<?>[] tracker = new ServiceController<?>[1];
        signInAndTrack(tracker);
        // settle lets the tracker's sign-in and first write finish before anything is read back.
        settle();

        // The same record is expected under the officer's own path and under the branch of their
        // fungsi, Sabhara.
        for (String path : new String[]{"officer_location/" + NRP, "fungsi/Sabhara/" + NRP}) {
            OfficerLocation shared = valueAt(path);
            assertEquals(LAT, shared.getLatitude(), 1e-9);
            assertEquals(LON, shared.getLongitude(), 1e-9);
            assertEquals("Budi Santoso", shared.getName());
            assertEquals("Ba Sabhara", shared.getJabatan());
        }

        // Destroying the service is expected to delete both records, which then read back as null.
        tracker[0].destroy();
        assertNull(valueAt("officer_location/" + NRP));
        assertNull(valueAt("fungsi/Sabhara/" + NRP));
    }

    @Test
    public void trackerStoppedBeforeItsSignInAsksForNoLocation() throws Exception {
        signIn(NRP);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // stopped while its sign-in is still on its way
        TrackerService tracker = Robolectric.buildService(TrackerService.class).get();
        tracker.onCreate();
        tracker.onDestroy();
        settle();
        // With GPS enabled and the permission granted, an empty listener list shows the destroyed
        // service never registered for updates, even after its sign-in returned.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    private static OfficerLocation officerAt(String name, double lat, double lon) {
        OfficerLocation officer = new OfficerLocation();
        officer.setName(name);
        officer.setLatitude(lat);
        officer.setLongitude(lon);
        return officer;
    }

    @Test
    public void policePositionsSkipARecordWithoutCoordinatesAndStopListeningOnceClosed() throws Exception {
        signIn(NRP);
        // A record holding only a name has no coordinates. It is written next to a full record to
        // check that the map skips it rather than placing or failing on it.
        Map<String, Object> withoutPosition = new HashMap<>();
        withoutPosition.put("name", "Tanpa Lokasi");
        FirebaseDatabase.getInstance().getReference("fungsi/Sabhara/111").setValue(withoutPosition);
        FirebaseDatabase.getInstance().getReference("fungsi/Sabhara/" + NRP).setValue(officerAt("Budi Santoso", LAT, LON));
        ActivityController<ActivityPolicePosition> police = Robolectric.buildActivity(ActivityPolicePosition.class).setup();
        GoogleMap map = mapOf(police.get());
        // Only the full record gives a marker, tagged with its key (the NRP) and carrying no
        // title.
        waitUntil(() -> titles(map).equals(Arrays.asList(NRP + " null")));

        // After the screen is destroyed, a new officer is written under the same branch. The
        // marker count staying at 1 shows the screen stopped listening.
        police.pause().stop().destroy();
        FirebaseDatabase.getInstance().getReference("fungsi/Sabhara/222").setValue(officerAt("Eko Prasetyo", -7.7600, 113.2000));
        settle();
        assertEquals(1, map.getMarkers().size());
    }

    @Test
    public void policePositionsShowTrackedOfficerAndOnlyTheChosenFungsi() throws Exception {
        MainActivity main = signInAndTrack(new ServiceController<?>[1]);
        // another officer's device shares its position in the Lantas branch
        OfficerLocation sari = new OfficerLocation();
        sari.setName("Sari Wulandari");
        sari.setLatitude(-7.7810);
        sari.setLongitude(113.1980);
        // This officer sits in the Lantas branch, not in the tracked officer's fungsi, so the
        // marker appears only after the spinner changes.
        FirebaseDatabase.getInstance().getReference("fungsi/Lantas/90010456").setValue(sari);

        openMenu(main, "Posisi Anggota");
        ActivityPolicePosition police = next(main, ActivityPolicePosition.class);
        GoogleMap map = mapOf(police);
        // The tracked officer's marker sits at the device fix, and the camera is centred on it.
        waitUntil(() -> titles(map).equals(Arrays.asList(NRP + " null")));
        assertEquals(new LatLng(LAT, LON), map.getMarkers().get(0).getPosition());
        assertEquals(new LatLng(LAT, LON), map.getCameraPosition().target);

        // a tap on the marker shows the officer
        Point at = map.getProjection().toScreenLocation(map.getMarkers().get(0).getPosition());
        long now = SystemClock.uptimeMillis();
        police.getSupportFragmentManager().findFragmentById(R.id.map).getView()
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at.x, at.y, 0));
        // The tap opens a dialog whose title starts with the officer's name and jabatan on two
        // lines.
        TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertTrue(title.getText().toString().startsWith("Budi Santoso\nBa Sabhara"));

        ((AppCompatSpinner) police.findViewById(R.id.spn_timezone)).setSelection(1);
        // Selecting spinner index 1 replaces the markers with that branch's records, leaving only
        // the officer written above.
        waitUntil(() -> titles(map).equals(Arrays.asList("90010456 null")));
        assertEquals(new LatLng(-7.7810, 113.1980), map.getMarkers().get(0).getPosition());
    }

    private void fileReport(String kind, String nrp, String day) {
        JsonObject report = new JsonObject();
        // Each report gets a fresh id from the server and goes straight into its reports table, so
        // the screen sees it on its first request.
        report.addProperty("id", portal.nextId());
        report.addProperty("kind", kind);
        report.addProperty("nrp", nrp);
        report.addProperty("tgl_masuk", day);
        portal.table("reports").add(report);
    }

    @Test
    public void performanceChartsCountFiledReportsAndTrackedOfficers() throws Exception {
        MainActivity main = signInAndTrack(new ServiceController<?>[1]);
        // Across these eight reports, laporan_informasi has 2 for this officer and 1 for 90010456.
        // laporan_lakalantas falls once in November and twice in December, and laporan_patroli has
        // a single report.
        fileReport("laporan_informasi", NRP, "2026-12-01");
        fileReport("laporan_informasi", NRP, "2026-12-02");
        fileReport("laporan_informasi", "90010456", "2026-12-02");
        fileReport("laporan_lakalantas", "90010456", "2026-11-20");
        fileReport("laporan_lakalantas", "90010456", "2026-12-03");
        fileReport("laporan_lakalantas", NRP, "2026-12-04");
        fileReport("laporan_patroli", NRP, "2026-12-05");
        fileReport("laporan_sambang", NRP, "2026-12-05");

        openMenu(main, "Performance");
        ActivityPerformanceAnggota performance = next(main, ActivityPerformanceAnggota.class);
        PieChart login = (PieChart) performance.findViewById(R.id.chartLogin);
        PieChart lapInfo = (PieChart) performance.findViewById(R.id.chartLapInfo);
        BarChart laka = (BarChart) performance.findViewById(R.id.chartLakaLantas);
        BarChart patroli = (BarChart) performance.findViewById(R.id.chartPatroli);
        // The four charts fill from separate answers, so the wait covers each one, and the login
        // chart must also reach its single slice.
        waitUntil(() -> lapInfo.getData() != null && laka.getData() != null && patroli.getData() != null
                && login.getData() != null && login.getData().getDataSet().getEntryCount() == 1);

        // One tracked officer in Sabhara gives a single login slice of 1.
        assertEquals("Sabhara 1", slice(login.getData().getDataSet(), 0));
        PieDataSet info = lapInfo.getData().getDataSet();
        assertEquals(2, info.getEntryCount());
        assertEquals("Lantas 1", slice(info, 0));
        // The info pie groups reports by fungsi: the single report from 90010456 counts under
        // Lantas and this officer's two under Sabhara, with Lantas listed first.
        assertEquals("Sabhara 2", slice(info, 1));
        // The lakalantas bars group by month: 2026-11-20 makes Nov 2026 1, and 2026-12-03 together
        // with 2026-12-04 make Des 2026 2.
        assertEquals("Nov 2026 1, Des 2026 2", bars(laka));
        assertEquals(1, patroli.getData().getDataSetByIndex(0).getEntryCount());
        // The patroli chart holds one bar of height 1, even though a laporan_sambang report was
        // filed on the same day.
        assertEquals(1f, patroli.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0);
    }

    @Test
    public void performanceClosedStopsCountingAndAnExpiredSessionOpensOneLogin() throws Exception {
        signIn(NRP);
        FirebaseDatabase.getInstance().getReference("fungsi/Sabhara/" + NRP).setValue(officerAt("Budi Santoso", LAT, LON));
        ActivityController<ActivityPerformanceAnggota> performance = Robolectric.buildActivity(ActivityPerformanceAnggota.class).setup();
        PieChart login = (PieChart) performance.get().findViewById(R.id.chartLogin);
        waitUntil(() -> login.getData() != null && login.getData().getDataSet().getEntryCount() == 1);
        // After the screen is destroyed, a second Sabhara officer is written. The login slice
        // still reading 1 shows the screen stopped counting.
        performance.pause().stop().destroy();
        FirebaseDatabase.getInstance().getReference("fungsi/Sabhara/222").setValue(officerAt("Eko Prasetyo", -7.7600, 113.2000));
        settle();
        assertEquals("Sabhara 1", slice(login.getData().getDataSet(), 0));

        // all four requests are answered 401
        SharedPreferences.saveToken(context(), "not-issued");
        // With a token the server never issued, every request the screen sends is refused.
        ActivityPerformanceAnggota expired = launch(ActivityPerformanceAnggota.class, new Intent());
        waitUntil(expired::isFinishing);
        settle();
        // Draining the recorded starts counts the login screens opened. Exactly one is expected,
        // even though several requests failed.
        int logins = 0;
        while (shadowOf(expired).getNextStartedActivity() != null) logins++;
        assertEquals(1, logins);
    }

    private static String slice(PieDataSet set, int index) {
        // A slice reads as its label followed by its value cast to int, so a value of 2.0 becomes
        // "Sabhara 2".
        return set.getEntryForIndex(index).getLabel() + " " + (int) set.getEntryForIndex(index).getValue();
    }

    /** Each bar as its x-axis label and height. */
    private static String bars(BarChart chart) {
        IBarDataSet set = chart.getData().getDataSetByIndex(0);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry entry = set.getEntryForIndex(i);
            if (i > 0) out.append(", ");
            // The x value goes through the chart's own axis formatter, which turns it into a month
            // label such as "Nov 2026".
            out.append(chart.getXAxis().getValueFormatter().getFormattedValue(entry.getX(), chart.getXAxis()))
                    .append(' ').append((int) entry.getY());
        }
        return out.toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pamMapShowsKecamatanTpsAndItsListSortsThemByDistanceToTheDetail() throws Exception {
        MainActivity main = signInAndTrack(new ServiceController<?>[1]);
        openMenu(main, "Plotting PAM Pemilu");
        ActivityLokasiPlottingPam pam = next(main, ActivityLokasiPlottingPam.class);
        GoogleMap map = mapOf(pam);
        // the first kecamatan, Mayangan: each TPS and the officer plotted there
        waitUntil(() -> titles(map).equals(Arrays.asList("tps_0 TPS 01", "anggota_0 Budi Santoso", "tps_1 TPS 02", "anggota_1 Budi Santoso")));
        ((AppCompatSpinner) pam.findViewById(R.id.spn_timezone)).setSelection(1);
        // Spinner index 1 loads another kecamatan. The markers are rebuilt, with their tags
        // numbered again from 0.
        waitUntil(() -> titles(map).equals(Arrays.asList("tps_0 TPS 03", "anggota_0 Budi Santoso", "tps_1 TPS 02", "anggota_1 Sari Wulandari")));

        // The TPS list opens from the map screen's button and is expected to hold two TPS, ordered
        // by distance from the device fix.
        click(pam, R.id.ib_lokasitps);
        ActivityPlottingTps list = next(pam, ActivityPlottingTps.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        View nearest = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("TPS 02", text(nearest, R.id.tv_name));
        // "0.09 km" is the distance from the fix to TPS 02 at -7.7561, 113.2102. That is about
        // 0.0003 degrees of latitude and 0.0008 of longitude apart, roughly 94 metres, shown to
        // two decimals.
        assertEquals("0.09 km", text(nearest, R.id.tv_distance));
        assertEquals("TPS 01", text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.tv_name));

        nearest.findViewById(R.id.cd_detail).performClick();
        ActivityDetailPlottingTps detail = next(list, ActivityDetailPlottingTps.class);
        // The detail loads TPS 02 through its own request, so its coordinates and phone number are
        // read only once the address shows its name.
        waitForText(detail, R.id.tv_address, "TPS 02");
        assertEquals("-7.7561, 113.2102", text(detail.getWindow().getDecorView(), R.id.tv_koordinat));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tv_telp).contains("081331000002"));

        // the button runs onCheckin and onGotoLocation: one screen opens, the directions
        while (shadowOf(detail).getNextStartedActivity() != null) ;
        // Earlier starts were drained just above, so the one intent left after this click is a
        // view intent whose address ends with the TPS coordinates as destination.
        click(detail, R.id.btn_checkin);
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString().endsWith("daddr=-7.7561,113.2102"));
        // No second start follows, so the check-in part opens no screen of its own.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void tpsListUsesTheLocationGrantedAfterItOpens() throws Exception {
        signIn(NRP);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LON);
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The list opens before the permission is granted, and then receives the grant through
        // onRequestPermissionsResult, as the system would deliver it.
        ActivityPlottingTps list = launch(ActivityPlottingTps.class, new Intent());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        list.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        // A refresh is triggered, and the looper's clock is moved 2.6 seconds forward so that
        // posts delayed by up to that long also run.
        pullToRefresh(list, R.id.swipeRefreshLayout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        // The same 0.09 km as in the full flow shows that the location granted after opening was
        // used.
        assertEquals("0.09 km", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tv_distance));
    }

    @Test
    public void tpsWithoutCoordinatesOpensNothingAndStaleSessionReturnsToLogin() throws Exception {
        signIn(NRP);
        // Blanking TPS 2's lat in the server's data leaves that TPS without a usable position.
        portal.find("tps", "id", "2").addProperty("lat", "");
        Intent intent = new Intent(context(), ActivityDetailPlottingTps.class).putExtra("id", 2);
        ActivityDetailPlottingTps detail = launch(ActivityDetailPlottingTps.class, intent);
        waitForText(detail, R.id.tv_address, "TPS 02");
        while (shadowOf(detail).getNextStartedActivity() != null) ;
        // With no coordinates, the check-in shows a toast and starts nothing.
        click(detail, R.id.btn_checkin);
        waitForToast("Lokasi TPS belum tersedia");
        assertNull(shadowOf(detail).getNextStartedActivity());

        SharedPreferences.saveToken(context(), "not-issued");
        // A token the server never issued makes the PAM map finish, clear the stored token and
        // start the login screen.
        ActivityLokasiPlottingPam pam = launch(ActivityLokasiPlottingPam.class, new Intent());
        waitUntil(pam::isFinishing);
        assertEquals(ActivityLogin.class.getName(), shadowOf(pam).getNextStartedActivity().getComponent().getClassName());
        assertNull(SharedPreferences.getToken(context()));
    }
}
