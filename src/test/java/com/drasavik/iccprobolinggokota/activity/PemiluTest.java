/*
 * Runs the election (pemilu) screens from a real sign-in under Robolectric against the portal
 * fixture. Before each test, location permission is granted and a last known network fix is
 * planted at TPS 03; tests can move that fix later. Local helpers lay out RecyclerViews at a fixed
 * size so their row views exist. They also pick home-menu rows by title and answer the camera
 * intent with a small bitmap. Vote entry, the results list, the results map and the refusal cases
 * then check what the portal stored and how the screens show it.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.Point;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasavik.iccprobolinggokota.MainActivity;
import com.drasavik.iccprobolinggokota.PortalTest;
import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pemilu jobs from sign-in: the officer's TPS near the device, editing one, entering the votes
 * of a TPS and seeing them in the results list and on the results map.
 */
public class PemiluTest extends PortalTest {

    /** The device stands at TPS 03 (Kanigaran). */
    @Before
    public void placeDevice() {
        // Without this permission the screens could not read the planted location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        placeDevice(-7.7702, 113.2195);
    }

    /**
     * Plants a last known fix for the network provider, so only code that reads that provider sees
     * it; calling it again moves the device.
     */
    private void placeDevice(double lat, double lon) {
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lon);
        LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    /** Taps the photo and hands in what the camera took. */
    private void takePhoto(ActivityDetailPerhitunganSuara detail) {
        click(detail, R.id.iv_foto);
        // The camera thumbnail travels as a Bitmap under the "data" extra; 40×30 is an arbitrary
        // small size.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        // Answers the intent that the tap started with RESULT_OK, as if the camera had returned.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, photo);
    }

    /**
     * Fills the login form with the fixture's credentials, waits for login to finish and returns
     * the home screen it started.
     */
    private MainActivity signInThroughLogin() throws Exception {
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
        return next(login, MainActivity.class);
    }

    /** Taps the home menu row with this title and launches the screen it starts. */
    private <T extends Activity> T openMenu(MainActivity main, String title, Class<T> type) throws Exception {
        final RecyclerView menu = (RecyclerView) main.findViewById(R.id.rv_menu);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until all 14 menu entries are in the adapter, so the row sought is there
                // before layout.
                return menu.getAdapter().getItemCount() == 14;
            }
        });
        // Without this layout the menu has no child views and the loop below would find nothing.
        rows(menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            // The loop does not stop at a match, so every row with this title is clicked.
            if (text(row, R.id.tv_adapter_mainmenu_title).equals(title)) row.performClick();
        }
        return next(main, type);
    }

    /** Lays a list out tall enough for all its rows. */
    private static RecyclerView rows(RecyclerView list) {
        // A RecyclerView only creates views for rows that fit, so an exact 1080×4000 size makes
        // room for every row these tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Waits for at least count items, not exactly count, then lays the list out so their views
     * exist.
     */
    private void waitForRows(final RecyclerView list, final int count) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() >= count;
            }
        });
        rows(list);
    }

    @Test
    public void officersTpsAreListedNearestFirst() throws Exception {
        ActivityLokasiPetugasTps lokasi = openMenu(signInThroughLogin(), "Lokasi TPS", ActivityLokasiPetugasTps.class);
        RecyclerView list = (RecyclerView) lokasi.findViewById(R.id.recyclerview);
        waitForRows(list, 3);
        settle();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("TPS 03", text(list.getChildAt(0), R.id.tv_name));
        // The device stands on TPS 03, so its distance is 0 and it comes first; TPS 02 follows at
        // 1873.
        assertEquals("0", text(list.getChildAt(0), R.id.tv_distance));
        assertEquals("TPS 02", text(list.getChildAt(1), R.id.tv_name));
        assertEquals("1873", text(list.getChildAt(1), R.id.tv_distance));
        assertEquals("TPS 01", text(list.getChildAt(2), R.id.tv_name));
        assertEquals("Kec. Mayangan, Kel. Mangunharjo", text(list.getChildAt(2), R.id.tv_address));
    }

    /** Opens Lokasi TPS from the home menu and the TPS of the given row. */
    private ActivityDetailPetugasTps openTps(MainActivity main, int row) throws Exception {
        ActivityLokasiPetugasTps lokasi = openMenu(main, "Lokasi TPS", ActivityLokasiPetugasTps.class);
        RecyclerView list = (RecyclerView) lokasi.findViewById(R.id.recyclerview);
        waitForRows(list, 3);
        // Rows follow the nearest-first order, so row 0 is TPS 03.
        list.getChildAt(row).findViewById(R.id.cd_detail).performClick();
        return next(lokasi, ActivityDetailPetugasTps.class);
    }

    @Test
    public void editedPersonInChargeIsShownOnReopening() throws Exception {
        MainActivity main = signInThroughLogin();
        ActivityDetailPetugasTps detail = openTps(main, 0);
        assertEquals("Agus Salim", text(detail.getWindow().getDecorView(), R.id.tv_name_officer));
        click(detail, R.id.tv_edit);
        final ActivityEditPetugasTps edit = next(detail, ActivityEditPetugasTps.class);
        settle();
        ((EditText) edit.findViewById(R.id.et_editpetugas_penanggungjawab)).setText("Wahyu Nugroho");
        ((TextView) edit.findViewById(R.id.et_editpetugas_kecamatan)).setText("Lumajang");
        // Lumajang is not in the kecamatan list, so the submit is refused with a toast and the
        // screen stays open.
        click(edit, R.id.btn_editpetugas_submit);
        waitForToast("Pilih kecamatan dari daftar");

        ((TextView) edit.findViewById(R.id.et_editpetugas_kecamatan)).setText("kanigaran");
        // The lower-case "kanigaran" is accepted. The device is moved before the coordinate field
        // is tapped, so the field takes the new fix that the reopened detail must show.
        placeDevice(-7.7705, 113.2199);
        click(edit, R.id.et_editpetugas_latlon);
        click(edit, R.id.btn_editpetugas_submit);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Data TPS berhasil diubah"));

        // Reopening from the menu reads the TPS again, so the asserts see what the portal stored.
        detail = openTps(main, 0);
        assertEquals("Wahyu Nugroho", text(detail.getWindow().getDecorView(), R.id.tv_name_officer));
        assertEquals("-7.7705, 113.2199", text(detail.getWindow().getDecorView(), R.id.tv_koordinat));
    }

    /** Opens the results of the first election from the home menu; its list, laid out. */
    private RecyclerView openResults(MainActivity main) throws Exception {
        ActivityPerhitunganSuara hasil = openMenu(main, "Hasil Perhitungan Suara", ActivityPerhitunganSuara.class);
        final AppCompatSpinner spinner = (AppCompatSpinner) hasil.findViewById(R.id.spnr_gubernur);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return spinner.getAdapter() != null;
            }
        });
        // Position 1 is the first election in the spinner; the list of its five TPS is awaited
        // next.
        spinner.setSelection(1);
        RecyclerView list = (RecyclerView) hasil.findViewById(R.id.recyclerview);
        waitForRows(list, 5);
        settle();
        return rows(list);
    }

    /** Opens the results map of the first election from the home menu, its summary loaded. */
    private ActivityPlottingPerhitunganSuara openMap(MainActivity main) throws Exception {
        ActivityPlottingPerhitunganSuara map = openMenu(main, "Plotting Perhitungan Suara", ActivityPlottingPerhitunganSuara.class);
        final AppCompatSpinner spinner = (AppCompatSpinner) map.findViewById(R.id.spn_timezone);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return spinner.isEnabled();
            }
        });
        spinner.setSelection(1);
        final ViewGroup circles = (ViewGroup) map.findViewById(R.id.detail_circle_tps);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The map's summary is complete once three circle entries are present.
                return circles.getChildCount() == 3;
            }
        });
        settle();
        return map;
    }

    /** The first candidate's share of votes and of TPS won, as the map's summary shows them. */
    private static String summaryOfFirst(Activity map) {
        // Joins the first entry of the circle, TPS-count and candidate groups with spaces, e.g.
        // "47.1% 1 TPS" followed by the pair's names.
        return text(((ViewGroup) map.findViewById(R.id.detail_circle_tps)).getChildAt(0), R.id.circle_text) + " "
                + text(((ViewGroup) map.findViewById(R.id.detail_box_tps)).getChildAt(0), R.id.box_tps_text) + " "
                + text(((ViewGroup) map.findViewById(R.id.detail_box_paslon)).getChildAt(0), R.id.text_paslon);
    }

    @Test
    public void enteredVotesShowTheWinnerInTheResults() throws Exception {
        MainActivity main = signInThroughLogin();
        // Before any entry, one TPS carries votes in the map summary.
        assertEquals("47.1% 1 TPS Ahmad Fauzi - Rina Marlina", summaryOfFirst(openMap(main)));
        RecyclerView list = openResults(main);
        assertEquals("Ahmad Fauzi - Rina Marlina 47.1%", text(list.getChildAt(2), R.id.tv_persentase));
        // Row 0 is a TPS without a tally, so its percentage is blank.
        assertEquals("", text(list.getChildAt(0), R.id.tv_persentase));

        list.getChildAt(0).findViewById(R.id.cd_detail).performClick();
        ActivityDetailPerhitunganSuara detail = next((Activity) list.getContext(), ActivityDetailPerhitunganSuara.class);
        RecyclerView votes = (RecyclerView) detail.findViewById(R.id.recyclerview);
        waitForRows(votes, 4);
        String[] typed = {"12", "150", "90", "60"}; // tidak sah, then No. 1 to 3
        for (int i = 0; i < 4; i++) ((EditText) votes.getChildAt(i).findViewById(R.id.tv_suara)).setText(typed[i]);

        // The first submit has no C1 photo and is refused; the same screen is reused after the
        // photo.
        click(detail, R.id.btn_submit);
        waitForToast("Ambil foto formulir C1");
        takePhoto(detail);
        click(detail, R.id.btn_submit);
        waitForToast("Hasil perhitungan suara terkirim");
        // The photo is stored under a name built from the sheet id, 101.
        assertNotNull(portal.file("app.example/file/pemilu/c1_101.jpg"));

        list = openResults(main);
        // 150 of 300 valid votes (150 + 90 + 60; the 12 invalid ones are left out) gives 50.0%.
        // Combined with TPS 03, where 120 votes are 47.1% only when the valid total is 255, the
        // map shows 270 of 555, which is 48.6%.
        assertEquals("Ahmad Fauzi - Rina Marlina 50.0%", text(list.getChildAt(0), R.id.tv_persentase));
        assertEquals("48.6% 2 TPS Ahmad Fauzi - Rina Marlina", summaryOfFirst(openMap(main)));
    }

    @Test
    public void clearedSearchShowsNoTallyOnATpsWithout() throws Exception {
        RecyclerView list = openResults(signInThroughLogin());
        // The SearchView is the action view of the toolbar's search menu item.
        SearchView search = (SearchView) ((Toolbar) ((Activity) list.getContext()).findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        search.setQuery("Ahmad", false);
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        rows(list);
        // After clearing, TPS 01 is first again. Having no tally, it must show an empty percentage
        // and date and no colour filter, even though the row view showed a tallied TPS a moment
        // earlier.
        search.setQuery("", false);
        settle();
        View first = rows(list).getChildAt(0);
        assertEquals("TPS 01", text(first, R.id.tv_tps));
        assertEquals("", text(first, R.id.tv_persentase));
        assertEquals("", text(first, R.id.tv_date));
        assertNull(((ImageView) first.findViewById(R.id.image)).getColorFilter());
    }

    @Test
    public void tpsOpenedFromTheMapCannotBeEdited() throws Exception {
        ActivityPlottingPerhitunganSuara map = openMap(signInThroughLogin());
        // A one-element array lets the anonymous callback hand the map back out.
        final GoogleMap[] shown = new GoogleMap[1];
        SupportMapFragment fragment = (SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map);
        fragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                shown[0] = googleMap;
            }
        });
        settle();
        assertEquals(1, shown[0].getMarkers().size()); // only TPS 03 has votes
        // The marker's position is turned into a screen point so that an ACTION_UP there acts as a
        // tap on it.
        Point at = shown[0].getProjection().toScreenLocation(shown[0].getMarkers().get(0).getPosition());
        fragment.getView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x, at.y, 0));

        ActivityDetailPerhitunganSuara detail = next(map, ActivityDetailPerhitunganSuara.class);
        RecyclerView votes = (RecyclerView) detail.findViewById(R.id.recyclerview);
        waitForRows(votes, 4);
        assertEquals("TPS 03", text(detail.getWindow().getDecorView(), R.id.tv_tps));
        assertEquals("120", text(votes.getChildAt(1), R.id.tv_suara));
        // Opened from the map, the vote fields cannot take focus, and both submit and photo are
        // hidden.
        assertEquals(ViewGroup.FOCUS_BLOCK_DESCENDANTS, votes.getDescendantFocusability());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_submit).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_foto).getVisibility());
    }

    @Test
    public void votesOfAnotherOfficersTpsAreRefused() throws Exception {
        RecyclerView list = openResults(signInThroughLogin());
        list.getChildAt(3).findViewById(R.id.cd_detail).performClick(); // TPS 01 Kademangan, Sari's
        ActivityDetailPerhitunganSuara detail = next((Activity) list.getContext(), ActivityDetailPerhitunganSuara.class);
        waitForRows((RecyclerView) detail.findViewById(R.id.recyclerview), 4);
        // A photo is supplied so that the refusal can only come from the officer check, not from
        // the missing photo.
        takePhoto(detail);
        click(detail, R.id.btn_submit);
        waitForToast("Anda bukan petugas TPS ini");
        // Sheet 104 must still have no votes after the refusal.
        assertEquals(0, portal.find("suara_tps", "id", "104").getAsJsonArray("suara").size());
    }

    @Test
    public void expiredTokenReturnsToLogin() throws Exception {
        // The portal answers this token as expired; the NRP is saved as well, so the screen goes
        // on to make its request.
        SharedPreferences.saveToken(context(), "expired");
        SharedPreferences.saveNrp(context(), NRP);
        final ActivityLokasiPetugasTps lokasi = launch(ActivityLokasiPetugasTps.class, new Intent());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lokasi.isFinishing();
            }
        });
        // The server's message is shown, the token is cleared and the login screen follows.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Token is Expired"));
        assertNull(SharedPreferences.getToken(context()));
        next(lokasi, ActivityLogin.class);
    }
}
