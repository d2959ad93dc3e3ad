/*
 * Files an information report with two photos, checks the detail screen and its comments, then
 * pages through the history list. No category is chosen in these tests; the note is the field that
 * is required.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.utils.Helper;

import org.junit.Test;

import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityReportInformationTest extends ReportTest {

    @Test
    public void officerFilesReportWithTwoPhotosThenFindsItAndComments() throws Exception {
        ActivityReportInformation form = openFromMenu("Laporan Informasi", ActivityReportInformation.class);
        takePhoto(form, R.id.iv_foto_laporan);
        takePhoto(form, R.id.btn_lapinfo_camera);
        // The image view and the camera button each add a photo, so the form's image list holds
        // two entries.
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.rv_lapinfo_image)).getAdapter().getItemCount());
        type(form, R.id.et_lapinfo_note, "Keramaian di alun-alun");
        ActivityDetailLapinfo detail = fileAndOpen(form, R.id.btn_lapinfo_submit, ActivityHistoryLapinfo.class,
                "Informasi Umum", ActivityDetailLapinfo.class);
        waitForText(detail, R.id.tv_content_desc, "Keramaian di alun-alun");
        // Only the prefix is compared against today's date in the app's full format, since the
        // shown value may carry more after it.
        assertTrue(text(detail, R.id.tv_content_date).startsWith(Helper.fullDateFormat(new Date())));
        // This detail shows the coordinates with a space after the comma.
        assertEquals("-7.7543, 113.2159", text(detail, R.id.tv_content_address));
        assertSlides(detail, 2);
        comment(detail, "Segera ditindaklanjuti");

        ActivityListCommentLapinfo comments = commentScreen(ActivityListCommentLapinfo.class);
        comment(comments, "Sudah ditangani");
        // the comment screen shows what it loaded; opened again, it shows both
        assertEquals(Arrays.asList("Sudah ditangani", "Segera ditindaklanjuti"),
                comments(launch(ActivityListCommentLapinfo.class, comments.getIntent()), 2));

        assertOnHomeStrip(R.id.rv_home_lapinfo, "Informasi Umum");
    }

    @Test
    public void formWithoutNoteIsRefusedBeforeSending() throws Exception {
        ActivityReportInformation form = openFromMenu("Laporan Informasi", ActivityReportInformation.class);
        takePhoto(form, R.id.btn_lapinfo_camera);
        assertRefused(form, R.id.btn_lapinfo_submit, "Silahkan isi catatan laporan");
    }

    @Test
    public void secondPageOfHistoryLoadsOnScrolling() throws Exception {
        signIn(NRP);
        // Eleven reports are more than one page of ten, so the history has to make a second
        // request to show them all.
        seedReports("laporan_informasi", 11);
        ActivityHistoryLapinfo history = launch(ActivityHistoryLapinfo.class, new Intent());
        RecyclerView list = list(history, R.id.recyclerview, 10);
        settle();
        assertEquals("ten reports and the loading row", 11, list.getAdapter().getItemCount());
        list.measure(0, 0);
        // The short layout binds only the first rows, so the scroll to index 9, the last report on
        // the first page, is what reaches the end.
        list.layout(0, 0, 1080, 800);
        list.scrollToPosition(9);
        // newest first: the eleventh is the first one filed
        assertEquals("Laporan 0", text(row(list(history, R.id.recyclerview, 12), 10), R.id.tv_category));
    }
}
