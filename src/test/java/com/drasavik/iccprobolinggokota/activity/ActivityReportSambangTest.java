/*
 * Files a community-visit report with its goal, result, description, account and photo, then
 * checks each field on the detail screen, one comment and the home strip. The second test leaves
 * the result empty so that the form is refused.
 */
package com.drasavik.iccprobolinggokota.activity;

import com.drasavik.iccprobolinggokota.R;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class ActivityReportSambangTest extends ReportTest {

    @Test
    public void officerFilesVisitReportThenFindsItAndComments() throws Exception {
        ActivityReportSambang form = openFromMenu("Laporan Sambang", ActivityReportSambang.class);
        // the sambang categories, not the lakalantas ones
        chooseCategory(form, R.id.spnr_lapsambang_category, 1);
        type(form, R.id.et_lapsambang_goal, "Pengurus masjid Al-Ikhlas");
        type(form, R.id.et_lapsambang_result, "Jadwal ronda disepakati");
        type(form, R.id.et_lapsambang_desc, "Silaturahmi dengan takmir");
        type(form, R.id.et_lapsambang_essay, "Warga mendukung");
        takePhoto(form, R.id.iv_foto_laporan);
        // Category index 1 is looked up by its title in the sambang history list before the detail
        // opens.
        ActivityDetailSambang detail = fileAndOpen(form, R.id.btn_lapsambang_submit, ActivityHistorySambang.class,
                "Tokoh Agama", ActivityDetailSambang.class);
        // The description is the field waited on, because the detail fills after loading; the
        // other fields are read only once it has arrived.
        waitForText(detail, R.id.tv_content_desc, "Silaturahmi dengan takmir");
        assertEquals("Pengurus masjid Al-Ikhlas", text(detail, R.id.tv_content_goal));
        assertEquals("Jadwal ronda disepakati", text(detail, R.id.tv_content_result));
        assertEquals("Warga mendukung", text(detail, R.id.tv_content_essay));
        assertSlides(detail, 1);
        comment(detail, "Lanjutkan sambang bulan depan");
        assertEquals(Collections.singletonList("Lanjutkan sambang bulan depan"),
                comments(commentScreen(ActivityListCommentSambang.class), 1));

        assertOnHomeStrip(R.id.rv_home_sambang, "Tokoh Agama");
    }

    @Test
    public void formWithoutResultIsRefusedBeforeSending() throws Exception {
        ActivityReportSambang form = openFromMenu("Laporan Sambang", ActivityReportSambang.class);
        chooseCategory(form, R.id.spnr_lapsambang_category, 0);
        type(form, R.id.et_lapsambang_goal, "Pengurus masjid");
        // Goal, category and photo are set while the result, description and account are empty,
        // and the toast still names the result ahead of the other empty fields.
        takePhoto(form, R.id.btn_lapsambang_camera);
        assertRefused(form, R.id.btn_lapsambang_submit, "Silahkan isi hasil yang dicapai");
    }
}
