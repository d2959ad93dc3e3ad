/*
 * Files a traffic-accident report with a category, vehicle number, account and photo, then follows
 * it to the detail, comments and home strip. A second test shows that a form without a vehicle
 * number is refused.
 */
package com.drasavik.iccprobolinggokota.activity;

import com.drasavik.iccprobolinggokota.R;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class ActivityReportLakaTest extends ReportTest {

    @Test
    public void officerFilesAccidentReportThenFindsItAndComments() throws Exception {
        ActivityReportLaka form = openFromMenu("Laporan Lakalantas", ActivityReportLaka.class);
        // Category index 1 is the one expected later as both the history title and the detail
        // category.
        chooseCategory(form, R.id.spnr_laplaka_category, 1);
        type(form, R.id.et_laplaka_nokend, "N 1234 AB");
        type(form, R.id.et_laplaka_essay, "Motor menabrak pohon di Jl. Suroyo");
        takePhoto(form, R.id.iv_foto_laporan);
        ActivityDetailLaka detail = fileAndOpen(form, R.id.btn_laplaka_submit, ActivityHistoryLaka.class,
                "Kecelakaan Tunggal", ActivityDetailLaka.class);
        waitForText(detail, R.id.tv_content_desc, "Motor menabrak pohon di Jl. Suroyo");
        assertEquals("Kecelakaan Tunggal", text(detail, R.id.tv_content_category));
        assertEquals("-7.7543,113.2159", text(detail, R.id.tv_content_address));
        // The vehicle number is not among the detail-screen checks, so it is read from the first
        // stored report instead.
        assertEquals("N 1234 AB", portal.table("reports").get(0).getAsJsonObject().get("no_kendaraan").getAsString());
        assertSlides(detail, 1);
        comment(detail, "Korban dibawa ke RSUD");
        assertEquals(Collections.singletonList("Korban dibawa ke RSUD"), comments(commentScreen(ActivityListCommentLaka.class), 1));

        assertOnHomeStrip(R.id.rv_home_laka, "Kecelakaan Tunggal");
    }

    @Test
    public void formWithoutVehicleNumberIsRefusedBeforeSending() throws Exception {
        ActivityReportLaka form = openFromMenu("Laporan Lakalantas", ActivityReportLaka.class);
        chooseCategory(form, R.id.spnr_laplaka_category, 0);
        type(form, R.id.et_laplaka_essay, "Motor menabrak pohon");
        // Category, account and photo are all given, so the refusal can only be for the vehicle
        // number.
        takePhoto(form, R.id.btn_laplaka_camera);
        assertRefused(form, R.id.btn_laplaka_submit, "Silahkan isi nomor kendaraan");
    }
}
