/*
 * Drives the pos gatur and patrol route screens under Robolectric against the portal held by
 * PortalTest, and asserts what each screen shows. Each test first seeds the device's last known
 * position with deviceAt. It then signs in, either through the login screen with loginAndOpen or
 * with signIn, and follows the screens one after another with next while typing, clicking and
 * handing decoded codes to the scanner screens through scan. Rows of a RecyclerView are read only
 * after row forces a layout, and lists or texts that load asynchronously are awaited with
 * waitUntil before anything is asserted.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drasavik.iccprobolinggokota.MainActivity;
import com.drasavik.iccprobolinggokota.PortalTest;
import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pos gatur check-in, check-out and history; the patrol route list and its points. */
public class PosGaturTest extends PortalTest {

    /** Puts the device at a place, as its GPS and network providers would report it. */
    private void deviceAt(double lat, double lon) {
        // The fine location permission is granted before the positions are set; the permission
        // test later revokes it to exercise the prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        // Both providers get the same point, so the screens see this position whichever provider
        // they read.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lon);
            shadowOf(manager).setLastKnownLocation(provider, location);
        }
    }

    /** Signs in on the login screen and opens the menu row with the given title. */
    private MainActivity loginAndOpen(String title) throws Exception {
        final ActivityLogin login = launch(ActivityLogin.class, new Intent());
        ((EditText) login.findViewById(R.id.et_login_username)).setText(NRP);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(PASSWORD);
        click(login, R.id.btn_login_login);
        // The login screen finishing is the sign that the sign-in succeeded; MainActivity is
        // looked for only after that.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        MainActivity main = next(login, MainActivity.class);
        final RecyclerView menu = (RecyclerView) main.findViewById(R.id.rv_menu);
        // The menu adapter fills after the screen opens, so the rows are searched only once it
        // holds at least one.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return menu.getAdapter().getItemCount() > 0;
            }
        });
        // Rows are matched on their shown title; if no row has it, the AssertionError below fails
        // the test with that title.
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View row = row(menu, i);
            if (title.equals(text(row, R.id.tv_adapter_mainmenu_title))) {
                row.performClick();
                return main;
            }
        }
        throw new AssertionError("no menu row " + title);
    }

    private static View row(RecyclerView list, int position) {
        // Without a measure and layout the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would give null. The 1080 by 6000 box is tall enough to
        // lay out every row of these short lists at once.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Waits for exactly count rows, so an extra row, such as another officer's point, keeps the
     * wait from ending.
     */
    private void waitForRows(final RecyclerView list, final int count) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == count;
            }
        });
    }

    /** A barcode decoded by the scanner, handed in where the camera hands it. */
    private void scan(Activity scanner, String code) {
        ((me.dm7.barcodescanner.zxing.ZXingScannerView.ResultHandler) scanner)
                .handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        // Advances the main looper by two seconds, so work the scanner screen posts after a
        // result, including delayed work within that window, runs before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    }

    private void waitFinishing(final Activity activity) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    @Test
    public void nearestPostIsListedFirstAndItsDetailShowsTheChief() throws Exception {
        // At this position the Alun-Alun post must be nearest, shown as 35 m, with the Pelabuhan
        // post second among three.
        deviceAt(-7.7540, 113.2160);
        MainActivity main = loginAndOpen("Checkin Pos Gatur");
        ActivityCheckinPosgatur posts = next(main, ActivityCheckinPosgatur.class);
        RecyclerView list = (RecyclerView) posts.findViewById(R.id.recyclerview);
        // The list must hold exactly three posts before any row is read.
        waitForRows(list, 3);
        assertEquals("Pos Gatur Alun-Alun", text(row(list, 0), R.id.tv_name));
        assertEquals("Pos Gatur Pelabuhan", text(row(list, 1), R.id.tv_name));
        assertEquals("35 m", text(row(list, 0), R.id.tv_distance));
        // The date label only has to be filled; its exact text depends on the day the test runs.
        assertFalse(text(posts, R.id.tv_date).isEmpty());

        // The row's detail card opens the detail screen, which shows the post's chief and phone
        // number.
        row(list, 0).findViewById(R.id.cd_detail).performClick();
        final ActivityDetailPosGatur detail = next(posts, ActivityDetailPosGatur.class);
        assertEquals("Aiptu Agus Prasetyo", text(detail.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("081332100001", text(detail.getWindow().getDecorView(), R.id.tv_telp));
        // The action bar title is set after the screen opens, so it is polled rather than read at
        // once.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Pos Gatur Alun-Alun".equals(String.valueOf(detail.getSupportActionBar().getTitle()));
            }
        });
        // Check-in from the detail screen must lead to the check-in scanner.
        click(detail, R.id.btn_checkin);
        next(detail, ActivityPosgaturCheckinBarcode.class);
    }

    /**
     * Overload for whole screens; the View overload above reads inside a row, or inside the decor
     * view as in the detail checks.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void checkInAtThePostThenCheckOutShowsDurationAndHistory() throws Exception {
        // The info button on the first row goes straight to the check-in scanner, skipping the
        // detail screen.
        deviceAt(-7.7543, 113.2159);
        MainActivity main = loginAndOpen("Checkin Pos Gatur");
        ActivityCheckinPosgatur posts = next(main, ActivityCheckinPosgatur.class);
        RecyclerView list = (RecyclerView) posts.findViewById(R.id.recyclerview);
        waitForRows(list, 3);
        row(list, 0).findViewById(R.id.ivb_info).performClick();

        ActivityPosgaturCheckinBarcode checkin = next(posts, ActivityPosgaturCheckinBarcode.class);
        // A successful scan finishes the scanner and opens the result screen with the post's
        // address.
        scan(checkin, "POSGATUR-001");
        waitFinishing(checkin);
        ActivityPosGaturCheckinResult result = next(checkin, ActivityPosGaturCheckinResult.class);
        waitForText(result, R.id.tv_address, "Jl. Suroyo, depan Alun-Alun Kota Probolinggo");
        assertEquals("Check-in", text(result, R.id.tv_checkin));

        // an hour and 35 minutes at the post
        portal.find("pos_gatur_visits", "nrp", NRP).addProperty("checkin_at", System.currentTimeMillis() - 95 * 60000L);
        // Back-dating checkin_at by 95 × 60000 ms, which is 5,700,000 ms or 95 minutes, must be
        // shown as "1 jam 35 menit" on the check-out result and in the history.
        click(result, R.id.btn_checkout);
        ActivityPosgaturCheckoutBarcode checkout = next(result, ActivityPosgaturCheckoutBarcode.class);
        // Check-out scans the code in lower case after check-in used upper case, so the two codes
        // must match without regard to case.
        scan(checkout, "posgatur-001");
        waitFinishing(checkout);
        ActivityPosGaturCheckoutResult done = next(checkout, ActivityPosGaturCheckoutResult.class);
        assertEquals("Jl. Suroyo, depan Alun-Alun Kota Probolinggo", text(done, R.id.tv_address));
        assertEquals("1 jam 35 menit", text(done, R.id.tv_durasi));

        // The history must hold exactly this one visit, with the same duration and address.
        click(done, R.id.iv_history);
        ActivityHistoryPosGatur history = next(done, ActivityHistoryPosGatur.class);
        RecyclerView visits = (RecyclerView) history.findViewById(R.id.recyclerview);
        waitForRows(visits, 1);
        assertEquals("1 jam 35 menit", text(row(visits, 0), R.id.tv_durasi));
        assertEquals("Jl. Suroyo, depan Alun-Alun Kota Probolinggo", text(row(visits, 0), R.id.tv_address));
    }

    @Test
    public void checkInFarFromThePostOrWithAnUnknownCodeIsRefused() throws Exception {
        signIn(NRP);
        deviceAt(-7.7813, 113.2138); // at the terminal post, 3 km from the alun-alun post
        ActivityPosgaturCheckinBarcode checkin = launch(ActivityPosgaturCheckinBarcode.class, new Intent());
        scan(checkin, "POSGATUR-001");
        // The scanner must refuse a known code away from its post.
        waitForToast("Lokasi Anda terlalu jauh dari Pos.");
        scan(checkin, "bukan-kode-pos");
        // An unknown code is refused even after the earlier refusal, and the scanner stays open
        // for another try.
        waitForToast("Kode tidak terdaftar.");
        assertFalse(checkin.isFinishing());
        // Neither refusal may store a visit.
        assertEquals(0, portal.table("pos_gatur_visits").size());
    }

    @Test
    public void skipShowsTheCheckInStoredAtTheLastScan() throws Exception {
        signIn(NRP);
        deviceAt(-7.7371, 113.2182);
        ActivityPosgaturCheckinBarcode checkin = launch(ActivityPosgaturCheckinBarcode.class, new Intent());
        // The first scan stores a check-in at post 003 and finishes that scanner.
        scan(checkin, "posgatur-003");
        waitFinishing(checkin);

        // A second scanner is never given a code; its skip link must open the result for the
        // stored check-in.
        ActivityPosgaturCheckinBarcode again = launch(ActivityPosgaturCheckinBarcode.class, new Intent());
        again.findViewById(R.id.tv_skip).performClick();
        ActivityPosGaturCheckinResult result = next(again, ActivityPosGaturCheckinResult.class);
        waitForText(result, R.id.tv_address, "Jl. Tanjung Tembaga, Pelabuhan Probolinggo");
    }

    @Test
    public void locationGrantedOrSwitchedOnAfterTheScannerOpensIsSent() throws Exception {
        signIn(NRP);
        deviceAt(-7.7371, 113.2182);
        // the permission is granted in the prompt the check-in screen shows
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityPosgaturCheckinBarcode checkin = launch(ActivityPosgaturCheckinBarcode.class, new Intent());
        // The grant is made first and only then reported through onRequestPermissionsResult, with
        // request code 1, as the system would do after the prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        checkin.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        scan(checkin, "posgatur-003");
        waitFinishing(checkin);

        // GPS is switched on in the settings the check-out screen opens
        LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, the check-out screen shows a dialog whose positive button opens the
        // location settings.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityPosgaturCheckoutBarcode checkout = launch(ActivityPosgaturCheckoutBarcode.class, new Intent());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work so the settings intent is started before GPS is turned back
        // on.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent settings = shadowOf(checkout).getNextStartedActivity();
        // Other intents started by the screen are skipped until the location settings one comes
        // up.
        while (!Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(settings.getAction())) {
            settings = shadowOf(checkout).getNextStartedActivity();
        }
        // The settings screen is answered with RESULT_CANCELED, so the check-out screen must find
        // GPS enabled again without relying on the result code.
        shadowOf(checkout).receiveResult(settings, Activity.RESULT_CANCELED, null);
        scan(checkout, "posgatur-003");
        waitFinishing(checkout);
    }

    @Test
    public void staleSessionOnThePostListReturnsToLogin() throws Exception {
        signIn(NRP);
        // A token the portal never issued makes its requests fail as a stale session.
        SharedPreferences.saveToken(context(), "not-issued");
        deviceAt(-7.7543, 113.2159);
        final ActivityCheckinPosgatur posts = launch(ActivityCheckinPosgatur.class, new Intent());
        waitFinishing(posts);
        // The list screen must finish, open the login screen and clear the stored token.
        assertEquals(ActivityLogin.class.getName(), shadowOf(posts).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SharedPreferences.getToken(context()) == null);
    }

    @Test
    public void routeListShowsTheOfficersPointsAndAPointsDetail() throws Exception {
        // This test signs in through the login screen and does not seed a position.
        MainActivity main = loginAndOpen("Rute Patroli");
        ActivityRutePatroli route = next(main, ActivityRutePatroli.class);
        RecyclerView list = (RecyclerView) route.findViewById(R.id.recyclerview);
        waitForRows(list, 2); // the other officer's point is not listed
        assertEquals("Bank Jatim Cabang Probolinggo", text(row(list, 0), R.id.tv_name));
        assertEquals("SPBU Ketapang", text(row(list, 1), R.id.tv_name));

        // The detail must show the officer, the address and the category of the first point.
        row(list, 0).findViewById(R.id.cd_detail).performClick();
        ActivityDetailRutePatroli detail = next(route, ActivityDetailRutePatroli.class);
        assertEquals("Hendra Wijaya", text(detail, R.id.tv_officer));
        assertEquals("Jl. Suroyo No. 34", text(detail, R.id.tv_address));
        assertEquals("Obvit Perbankan", text(detail, R.id.tv_category));
        click(detail, R.id.btn_direction);
        // The direction button starts an intent whose data ends with the point's coordinates as
        // daddr.
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().endsWith("daddr=-7.7552,113.2149"));
    }
}
