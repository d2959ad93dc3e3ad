/*
 * Files a problem-solving report through its form, then follows it to the history list, detail
 * screen, comment list and home strip, using the shared steps of ReportTest. The first test also
 * reads the stored record from the portal's reports table to check the date, time and text fields
 * exactly as sent. The second test shows that a missing date stops submission before anything is
 * sent.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;

import com.drasavik.iccprobolinggokota.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class ActivityProblemSolvingTest extends ReportTest {

    @Test
    public void officerFilesProblemSolvingReportThenFindsItAndComments() throws Exception {
        ActivityProblemSolving form = openFromMenu("Problem Solving", ActivityProblemSolving.class);
        chooseCategory(form, R.id.spnr_problemsolve_category, 0);
        click(form, R.id.et_problemsolve_date_perkara);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month index 2 ends up as 03 in the stored
        // tanggal checked below.
        date.updateDate(2024, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(form, R.id.et_problemsolve_time_perkara);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        // Pressing the positive button is what hands the picked value to the form field;
        // updateTime on its own only changes the dialog.
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A tap on the coordinate field is enough to fill it; here the pair has no space after the
        // comma, unlike on the information-report detail.
        click(form, R.id.et_problemsolve_coordinat_perkara);
        assertEquals("-7.7543,113.2159", text(form, R.id.et_problemsolve_coordinat_perkara));
        type(form, R.id.et_problemsolve_nama_pelapor, "Slamet");
        type(form, R.id.et_problemsolve_alamat_pelapor, "Jl. Cokroaminoto 3");
        type(form, R.id.et_problemsolve_pekerjaan_pelapor, "Petani");
        type(form, R.id.et_problemsolve_nama_terlapor, "Hartono");
        type(form, R.id.et_problemsolve_alamat_terlapor, "Jl. Cokroaminoto 5");
        type(form, R.id.et_problemsolve_pekerjaan_terlapor, "Pedagang");
        type(form, R.id.et_problemsolve_desc, "Batas pekarangan");
        type(form, R.id.et_problemsolve_uraian, "Kedua pihak sepakat memasang patok");
        takePhoto(form, R.id.iv_foto_laporan);
        // The category chosen at index 0 is looked up by its title in the problem-solving history
        // before its detail opens.
        ActivityDetailProblemSolve detail = fileAndOpen(form, R.id.btn_problemsolve_submit, ActivityHistoryProblemSolve.class,
                "Sengketa Tanah", ActivityDetailProblemSolve.class);
        waitForText(detail, R.id.tv_content_desc, "Kedua pihak sepakat memasang patok");
        assertEquals("Slamet", text(detail, R.id.tv_content_nama_pelapor));
        assertEquals("Jl. Cokroaminoto 3", text(detail, R.id.tv_content_address_pelapor));
        assertEquals("Petani", text(detail, R.id.tv_content_job_pelapor));
        assertEquals("Hartono", text(detail, R.id.tv_content_nama_terlapor));
        assertEquals("Jl. Cokroaminoto 5", text(detail, R.id.tv_content_address_terlapor));
        assertEquals("Pedagang", text(detail, R.id.tv_content_job_terlapor));
        assertEquals("-7.7543,113.2159", text(detail, R.id.tv_content_address));
        // Index 0 is the report just filed, since this test seeds no reports of its own.
        JsonObject filed = portal.table("reports").get(0).getAsJsonObject();
        // The four stored fields are joined with spaces so one assertion covers all of them;
        // permasalahan carries the typed description, while penanganan is never typed in this
        // test.
        assertEquals("2024-03-05 09:30 Mediasi Batas pekarangan", filed.get("tanggal").getAsString() + " "
                + filed.get("waktu").getAsString() + " " + filed.get("penanganan").getAsString() + " " + filed.get("permasalahan").getAsString());
        assertSlides(detail, 1);
        comment(detail, "Pantau sampai patok terpasang");
        assertEquals(Collections.singletonList("Pantau sampai patok terpasang"),
                comments(commentScreen(ActivityListCommentProblemSolve.class), 1));

        assertOnHomeStrip(R.id.rv_home_problemsolve, "Sengketa Tanah");
    }

    @Test
    public void formWithoutDateIsRefusedBeforeSending() throws Exception {
        ActivityProblemSolving form = openFromMenu("Problem Solving", ActivityProblemSolving.class);
        chooseCategory(form, R.id.spnr_problemsolve_category, 0);
        // Category and photo are both given, so the refusal can only be for the missing date.
        takePhoto(form, R.id.btn_problemsolve_camera);
        assertRefused(form, R.id.btn_problemsolve_submit, "Silahkan isi tanggal kejadian");
    }
}
