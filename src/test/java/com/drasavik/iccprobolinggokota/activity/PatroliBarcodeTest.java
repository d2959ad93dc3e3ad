/*
 * Drives the patrol barcode screens end to end under Robolectric against the portal fixture. A
 * decoded code is fed straight into the scanning activity's result handler, main-looper time is
 * advanced so any posted handling runs, and the test then follows the activity that was started.
 * The tests cover three flows: check-in and check-out ending in a filed report with its comment, a
 * route-point visit whose duration comes from a shifted check-in time, and a stale token sending
 * the user back to login. Steps within a test share state through portal rows such as
 * laporan_patroli, so their order matters.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.github.mikephil.charting.charts.BarChart;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Patrol barcode check-in and check-out, the patrol report with its history and comments, the check-in history. */
public class PatroliBarcodeTest extends ReportTest {

    /** A barcode decoded by the scanner, handed in where the camera hands it; the scanner then follows it. */
    private <T extends Activity> T scan(final Activity scanner, String code, Class<T> next) throws Exception {
        ((ZXingScannerView.ResultHandler) scanner).handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        // Two seconds of looper time let any delayed or posted handling of the result run before
        // the caller inspects the scanner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // A null class means the caller expects the scanner to stay open, as for a rejected code,
        // so nothing is awaited and null is returned.
        if (next == null) return null;
        // The successor is looked up only once the scanner is finishing, so the handler's work has
        // had its chance to start it.
        waitUntil(() -> scanner.isFinishing());
        return next(scanner, next);
    }

    @Test
    public void officerChecksInAndOutByScanThenFilesAPatrolReportAndFindsItWithItsComments() throws Exception {
        ActivityCheckinBarcode checkin = openFromLogin("Patroli Barcode", ActivityCheckinBarcode.class);
        // An unregistered code: the toast and the still-open scanner are the only signs of
        // rejection, so both are checked.
        scan(checkin, "bukan-kode", null);
        waitForToast("Kode tidak terdaftar.");
        assertFalse(checkin.isFinishing());

        ActivityCheckinBarcodeResult result = scan(checkin, "PATROLI-001", ActivityCheckinBarcodeResult.class);
        // the static location image of the point the portal drew; Picasso hands it on after a pause
        ImageView image = (ImageView) result.findViewById(R.id.iv_location);
        // Polls in 250 ms steps of looper time until the progress bar is gone; only then is the
        // location image expected in the view.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return result.findViewById(R.id.progressbar).getVisibility() == View.GONE;
        });
        assertEquals(600, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        click(result, R.id.btn_checkout);
        // The checkout scan uses the lower-case form of the check-in code and must still reach the
        // report form.
        ActivityCheckinBarcodeReport form = scan(next(result, ActivityCheckoutBarcode.class), "patroli-001",
                ActivityCheckinBarcodeReport.class);
        takePhoto(form, R.id.iv_foto_laporan);
        type(form, R.id.et_lapinfo_note, "Situasi taman aman");
        // The arguments name the submit button, the history screen, the row title to open and the
        // detail screen expected at the end.
        ActivityDetailBarcode detail = fileAndOpen(form, R.id.btn_lapinfo_submit, ActivityHistoryBarcode.class,
                "Patroli Rutin", ActivityDetailBarcode.class);
        waitForText(detail, R.id.tv_content_desc, "Situasi taman aman");
        // The report's position is shown as latitude then longitude, separated by a comma.
        assertEquals("-7.7543, 113.2159", text(detail, R.id.tv_content_address));
        assertSlides(detail, 1);
        comment(detail, "Lanjutkan patroli");
        // The comment just posted must be the only row in the comment list.
        assertEquals(Arrays.asList("Lanjutkan patroli"), comments(commentScreen(ActivityListCommentBarcode.class), 1));
    }

    @Test
    public void routePointVisitIsListedWithItsDurationAndCountsAsAPatrol() throws Exception {
        ActivityRutePatroli route = openFromMenu("Rute Patroli", ActivityRutePatroli.class);
        // The first of the two route points is opened through its detail card.
        row(list(route, R.id.recyclerview, 2), 0).findViewById(R.id.cd_detail).performClick();
        ActivityDetailRutePatroli point = next(route, ActivityDetailRutePatroli.class);
        click(point, R.id.btn_checkin);
        ActivityCheckinBarcodeResult result = scan(next(point, ActivityCheckinBarcode.class), "rute-001",
                ActivityCheckinBarcodeResult.class);

        // an hour and 35 minutes on patrol
        portal.find("laporan_patroli", "nrp", NRP).addProperty("checkin_at", System.currentTimeMillis() - 95 * 60000L);
        // The check-in time was moved back by 95 minutes, which is 60 + 35, so the history must
        // read one hour and 35 minutes.
        click(result, R.id.btn_checkout);
        ActivityCheckoutBarcode checkout = next(result, ActivityCheckoutBarcode.class);
        scan(checkout, "rute-001", ActivityCheckinBarcodeReport.class);

        // A second checkout screen launched without extras; its skip link leads straight to the
        // result screen.
        ActivityCheckoutBarcode again = launch(ActivityCheckoutBarcode.class, new Intent());
        click(again, R.id.tv_skip);
        ActivityCheckoutBarcodeResult done = next(again, ActivityCheckoutBarcodeResult.class);
        click(done, R.id.iv_history_barcode_history);
        RecyclerView visits = list(next(done, ActivityHistoryPatroli.class), R.id.recyclerview, 1);
        assertEquals("1 jam 35 menit", text(row(visits, 0), R.id.tv_durasi));
        assertEquals("Jl. Suroyo No. 34", text(row(visits, 0), R.id.tv_address));

        BarChart patrols = (BarChart) launch(ActivityPerformanceAnggota.class, new Intent()).findViewById(R.id.chartPatroli);
        // The chart is filled after loading, so its data is awaited before it is read.
        waitUntil(() -> patrols.getData() != null);
        // The single visit must count as one patrol in the first bar.
        assertEquals(1f, patrols.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0);
    }

    @Test
    public void staleSessionAtCheckInReturnsToLogin() throws Exception {
        signIn(NRP);
        // The portal never issued this token, so the check-in request is refused.
        SharedPreferences.saveToken(context(), "not-issued");
        scan(launch(ActivityCheckinBarcode.class, new Intent()), "patroli-001", ActivityLogin.class);
        // Going back to login also clears the stored token.
        assertNull(SharedPreferences.getToken(context()));
    }
}
