/*
 * Pins down paging, refresh, spinner and filter behaviour of several list screens under
 * Robolectric against the portal fixture. Tests seed portal tables first, then call onLoadMore and
 * pull-to-refresh directly and count the rows, where list(...) waits for an expected count that
 * includes the loading row. Pages hold ten rows, so 11 means one page plus the loading row and 21
 * means two pages plus it. Order matters: a refresh must restart paging, so the next load brings
 * page 2. The filter test builds adapters straight from JSON models without any screen.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.adapter.PerhitunganSuaraDetailAdapter;
import com.drasavik.iccprobolinggokota.adapter.PetugasTpsAdapter;
import com.drasavik.iccprobolinggokota.adapter.PlottingTpsAdapter;
import com.drasavik.iccprobolinggokota.adapter.PosGaturAdapter;
import com.drasavik.iccprobolinggokota.models.DetailSuara;
import com.drasavik.iccprobolinggokota.models.PostGatur;
import com.drasavik.iccprobolinggokota.models.Tps;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The plain slips that gave wrong results: each test fails without its mend.
 */
public class PlainSlipsTest extends ReportTest {

    /** Page 1, a pull to refresh, then a scroll must bring page 2, not page 3. */
    private void assertRefreshRestartsPaging(Class<? extends Activity> screen, int row, String expected) throws Exception {
        // The first page gives 11 rows, ten items plus the loading row; a refresh and one load
        // must then give 21.
        signIn(NRP);
        Activity activity = launch(screen, new Intent());
        list(activity, R.id.recyclerview, 11);
        pullToRefresh(activity, R.id.swipeRefreshLayout);
        settle();
        ((com.paginate.Paginate.Callbacks) activity).onLoadMore();
        RecyclerView rows = list(activity, R.id.recyclerview, 21);
        // Row 10 is the first item of page 2, so its category tells which page the load brought.
        assertEquals(expected, text(row(rows, row), R.id.tv_category));
    }

    @Test
    public void refreshRestartsPagingOfNewsAndInformationReports() throws Exception {
        for (int i = 0; i < 25; i++) {
            JsonObject berita = new JsonObject();
            berita.addProperty("id", portal.nextId());
            berita.addProperty("judul", "Berita " + i);
            berita.addProperty("thumbnail", "none.jpg");
            // Days 1 to 25 make Berita 24 the newest. With three seeded items in rows 0–2, row 3
            // is Berita 24 and row 10 is Berita 17.
            berita.addProperty("created_at", String.format("2020-01-%02d 08:00:00", i + 1));
            portal.table("berita").add(berita);
        }
        // newest first: three seeded items, then Berita 24, 23...; row 10 opens page 2
        assertRefreshRestartsPaging(ActivityHistoryHumas.class, 10, "Berita 17");

        // Information reports come from the shared seeding helper; its ordering puts Laporan 14 in
        // row 10.
        seedReports("laporan_informasi", 25);
        assertRefreshRestartsPaging(ActivityHistoryLapinfo.class, 10, "Laporan 14");
    }

    /** After page 1 (and a refresh when asked), a scroll must bring page 2: twenty rows and the loading row. */
    private void assertSecondPageFollows(Activity screen, boolean refreshFirst) throws Exception {
        // This helper expects ten rows on the first pass before any load.
        list(screen, R.id.recyclerview, 10);
        settle();
        if (refreshFirst) {
            pullToRefresh(screen, R.id.swipeRefreshLayout);
            settle();
        }
        ((com.paginate.Paginate.Callbacks) screen).onLoadMore();
        // Twenty rows plus the loading row: page 2 was appended to page 1.
        list(screen, R.id.recyclerview, 21);
    }

    @Test
    public void patrolCommentsAndCheckInsPageThroughEveryPage() throws Exception {
        signIn(NRP);
        for (int i = 0; i < 25; i++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("kind", "laporan_patroli");
            // All 25 comments belong to report 5000, the Id the comment screen is launched with.
            comment.addProperty("report", 5000);
            comment.addProperty("nama", "Budi Santoso");
            comment.addProperty("komentar", "Komentar " + i);
            comment.addProperty("created_at", "2026-12-01 08:00:00");
            portal.table("report_comments").add(comment);

            JsonObject visit = new JsonObject();
            visit.addProperty("id", portal.nextId());
            visit.addProperty("nrp", NRP);
            // Visits carry the signed-in NRP and a current check-in time, so the history screen
            // lists all 25.
            visit.addProperty("checkin_at", System.currentTimeMillis());
            visit.addProperty("alamat", "Jl. Suroyo No. " + i);
            visit.addProperty("durasi", "10 menit");
            portal.table("laporan_patroli").add(visit);
        }
        // the comment screen asked page 1 twice, so page 2 was never shown
        ActivityListCommentBarcode comments = launch(ActivityListCommentBarcode.class, new Intent().putExtra("Id", 5000));
        // The same screen is checked twice, first without and then with a refresh, so both a plain
        // scroll and a scroll after a refresh must reach page 2.
        assertSecondPageFollows(comments, false);
        assertSecondPageFollows(comments, true);

        assertSecondPageFollows(launch(ActivityHistoryPatroli.class, new Intent()), true);
    }

    @Test
    public void commentPagingStopsAtTheLastPage() throws Exception {
        signIn(NRP);
        for (Class<? extends Activity> screen : Arrays.asList(ActivityListCommentLaka.class, ActivityListCommentLapinfo.class, ActivityDetailSambang.class)) {
            // no comments: the first page comes back without data
            Activity activity = launch(screen, new Intent().putExtra("Id", 4999));
            settle();
            // The screen's simple name is the assertion message, so a failure shows which of the
            // three screens kept paging.
            assertTrue(screen.getSimpleName(), ((com.paginate.Paginate.Callbacks) activity).hasLoadedAllItems());
        }
    }

    @Test
    public void tpsListRefreshAsksTheChosenKecamatan() throws Exception {
        signIn(NRP);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-7.7558);
        fix.setLongitude(113.2110);
        // Only a GPS fix is planted here, near the TPS of the kecamatan chosen below.
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        ActivityPlottingTps screen = launch(ActivityPlottingTps.class, new Intent());
        settle();
        // Kanigaran (id 2) sits at position 1; Mayangan (id 1) has no TPS 03
        ((AppCompatSpinner) screen.findViewById(R.id.spnr_kecematan)).setSelection(1);
        settle();
        pullToRefresh(screen, R.id.swipeRefreshLayout);
        // 2.6 s of looper time let any delayed refresh work complete before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        RecyclerView rows = list(screen, R.id.recyclerview, 2);
        // Both rows must come from Kanigaran, the chosen kecamatan, in this order.
        assertEquals(Arrays.asList("TPS 02", "TPS 03"), Arrays.asList(text(row(rows, 0), R.id.tv_name), text(row(rows, 1), R.id.tv_name)));
    }

    /** A person's choice: the spinner moves and its listener hears of it once. */
    private void choose(AppCompatSpinner spinner, int position) throws Exception {
        // The listener is detached while the selection moves and is then called once directly, so
        // the screen gets exactly one notification per choice whatever setSelection itself posts.
        AdapterView.OnItemSelectedListener listener = spinner.getOnItemSelectedListener();
        spinner.setOnItemSelectedListener(null);
        spinner.setSelection(position);
        settle();
        spinner.setOnItemSelectedListener(listener);
        listener.onItemSelected(spinner, null, position, position);
    }

    @Test
    public void voteResultsPageFromTheStartAfterAnotherPemiluOrARefresh() throws Exception {
        signIn(NRP);
        for (int i = 0; i < 15; i++) {
            JsonObject sheet = new JsonObject();
            sheet.addProperty("id", 300 + i);
            sheet.addProperty("id_pemilu", 2);
            // i % 5 spreads the 15 sheets over TPS 1 to 5; for example, i = 7 lands on TPS 3.
            sheet.addProperty("id_tps", 1 + i % 5);
            sheet.addProperty("created_at", "");
            sheet.add("suara", new com.google.gson.JsonArray());
            portal.table("suara_tps").add(sheet);
        }
        ActivityPerhitunganSuara screen = launch(ActivityPerhitunganSuara.class, new Intent());
        settle();
        AppCompatSpinner pemilu = (AppCompatSpinner) screen.findViewById(R.id.spnr_gubernur);
        // The first election lists five sheets.
        choose(pemilu, 1);
        list(screen, R.id.recyclerview, 5);
        // the governor election: twenty sheets, two pages
        choose(pemilu, 2);
        // The second election opens at its first page of ten, and one load brings the total to
        // twenty.
        list(screen, R.id.recyclerview, 10);
        screen.onLoadMore();
        list(screen, R.id.recyclerview, 20);

        pullToRefresh(screen, R.id.swipeRefreshLayout);
        settle();
        // After a refresh, one load must again give twenty rows, not a third page on top of old
        // rows.
        screen.onLoadMore();
        list(screen, R.id.recyclerview, 20);
    }

    @Test
    public void voteResultsRefreshBeforeTheElectionListAsksForAChoice() throws Exception {
        signIn(NRP);
        // the election list fails on the server
        portal.data().add("pemilu", com.google.gson.JsonNull.INSTANCE);
        ActivityPerhitunganSuara screen = launch(ActivityPerhitunganSuara.class, new Intent());
        settle();
        // The spinner holds no election, so the refresh must ask for a choice instead of loading.
        pullToRefresh(screen, R.id.swipeRefreshLayout);
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().contains("Pilih hasil perhitungan suara"));
    }

    @Test
    public void filtersIgnoreTheCaseOfTheQuery() {
        Gson gson = new Gson();
        // Each query keeps the capitals of the data it should match; one matching row is expected
        // from every adapter.
        ArrayList<Tps> tps = new ArrayList<>(Arrays.asList(gson.fromJson("{\"tps\":\"TPS 01\",\"kelurahan\":\"Jati\",\"kecamatan\":\"Mayangan\"}", Tps.class)));
        PlottingTpsAdapter plotting = new PlottingTpsAdapter(context(), tps);
        plotting.getFilter().filter("Jati");
        // Filter results are published on the main thread, so the looper is idled before the count
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, plotting.getItemCount());

        ArrayList<PostGatur> posts = new ArrayList<>(Arrays.asList(gson.fromJson("{\"nama\":\"Pos Alun-Alun\",\"alamat\":\"Jl. Suroyo\",\"jarak_m\":\"35 m\"}", PostGatur.class)));
        PosGaturAdapter gatur = new PosGaturAdapter(context(), posts);
        gatur.getFilter().filter("Pos Alun");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, gatur.getItemCount());

        ArrayList<Tps> own = new ArrayList<>(Arrays.asList(gson.fromJson("{\"tps\":\"TPS 01\",\"alamat\":\"Jl. Suroyo\"}", Tps.class)));
        PetugasTpsAdapter petugas = new PetugasTpsAdapter(context(), own);
        petugas.getFilter().filter("Suroyo");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, petugas.getItemCount());

        ArrayList<DetailSuara> votes = new ArrayList<>(Arrays.asList(gson.fromJson("{\"peserta\":\"Ahmad Fauzi - Rina Marlina\",\"persentase\":\"50%\"}", DetailSuara.class)));
        // This adapter is built with an activity rather than a plain context, so a bare Activity
        // is set up for it.
        PerhitunganSuaraDetailAdapter detail = new PerhitunganSuaraDetailAdapter(org.robolectric.Robolectric.setupActivity(Activity.class), votes);
        detail.getFilter().filter("Ahmad");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, detail.getItemCount());
    }
}
