/*
 * Walks the schedule and assignment screens from a real login or a stored session, reading and
 * changing the portal's jadwal, disposisi and penugasan tables. The local row helper waits until a
 * list holds enough rows, then lays it out so a view holder exists. The text helper reads a
 * TextView from any root view, which is why detail screens pass their decor view. The status tests
 * depend on keeping the intent of the first opened detail and relaunching it. The refusal tests
 * depend on the request count staying level when the form rejects input.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.drasavik.iccprobolinggokota.MainActivity;
import com.drasavik.iccprobolinggokota.PortalTest;
import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jadwal Kegiatan and assignments, from login through the real screens. */
public class ActivityScheduleTest extends PortalTest {

    /**
     * Goes through the same steps as a user logging in and returns the main screen only after
     * login has finished, so the session is already in place.
     */
    private MainActivity home(String nrp, String password) throws Exception {
        final ActivityLogin login = launch(ActivityLogin.class, new Intent());
        ((EditText) login.findViewById(R.id.et_login_username)).setText(nrp);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        click(login, R.id.btn_login_login);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        return next(login, MainActivity.class);
    }

    /** The row at a position of a list once it has that many rows, laid out. */
    private View row(Activity activity, int listId, final int position) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(listId);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The check is greater than, because position is zero-based: row 9 needs at least
                // ten rows.
                return list.getAdapter().getItemCount() > position;
            }
        });
        // The layout pass binds visible rows; with a tall layout, positions further down such as
        // menu row 9 get a holder instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private ActivitySchedule scheduleFromMenu() throws Exception {
        MainActivity main = home(NRP, PASSWORD);
        // Menu index 9 is checked to be the schedule entry before the click, so a reordered menu
        // fails here instead of opening the wrong screen.
        View menuRow = row(main, R.id.rv_menu, 9);
        assertEquals("Jadwal Kegiatan", text(menuRow, R.id.tv_adapter_mainmenu_title));
        menuRow.performClick();
        return next(main, ActivitySchedule.class);
    }

    @Test
    public void todaysScheduleListsSeededActivitiesAndOpensDetail() throws Exception {
        ActivitySchedule schedule = scheduleFromMenu();
        // settle lets the schedule load before the count is read directly, with no wait for a
        // particular number.
        settle();
        RecyclerView list = (RecyclerView) schedule.findViewById(R.id.recyclerview);
        // today's three seeded activities by time; yesterday's and tomorrow's are left out
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Apel gelar pasukan operasi patuh", text(row(schedule, R.id.recyclerview, 1), R.id.tv_description));

        row(schedule, R.id.recyclerview, 0).performClick();
        ActivityDetailSchedule detail = next(schedule, ActivityDetailSchedule.class);
        waitForText(detail, R.id.tv_description, "Rapat koordinasi pengamanan pasar");
        // text takes a View, so the detail activity passes its decor view as the root to search.
        assertEquals("Aula Polres", text(detail.getWindow().getDecorView(), R.id.tv_location));
    }

    @Test
    public void statusAndDispositionAreStoredAndShownOnReopen() throws Exception {
        ActivitySchedule schedule = scheduleFromMenu();
        row(schedule, R.id.recyclerview, 0).performClick();
        // peek leaves the intent queued for next below and keeps a copy, so the same detail can be
        // relaunched later.
        Intent opened = shadowOf(schedule).peekNextStartedActivity();
        ActivityDetailSchedule detail = next(schedule, ActivityDetailSchedule.class);
        waitForText(detail, R.id.tv_description, "Rapat");
        Spinner status = (Spinner) detail.findViewById(R.id.spnr_disposisi);
        Spinner person = (Spinner) detail.findViewById(R.id.spnr_wakapolres);
        // Position 0 means no status yet; the person spinner stays disabled until status index 2
        // is picked, as the enabled check after selection shows.
        assertEquals(0, status.getSelectedItemPosition());
        assertFalse(person.isEnabled());

        // Status index 2 is stored as disposisi, and person index 1 becomes the NRP stored in the
        // disposisi field.
        status.setSelection(2);
        person.setSelection(1);
        settle();
        assertTrue(person.isEnabled());
        click(detail, R.id.btn_submit);
        waitForToast("Data berhasil diubah");
        JsonObject stored = portal.find("jadwal", "id", "1");
        assertEquals("disposisi", stored.get("status").getAsString());
        assertEquals("78110222", stored.get("disposisi").getAsString());

        // Relaunching with the saved intent loads again from the portal, so the two positions
        // below come from the stored status and disposition, not from the old screen.
        ActivityDetailSchedule reopened = launch(ActivityDetailSchedule.class, opened);
        waitForText(reopened, R.id.tv_description, "Rapat");
        settle();
        assertEquals(2, ((Spinner) reopened.findViewById(R.id.spnr_disposisi)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) reopened.findViewById(R.id.spnr_wakapolres)).getSelectedItemPosition());

        // a status without disposition sends none, and the stored one is dropped
        ((Spinner) reopened.findViewById(R.id.spnr_disposisi)).setSelection(3);
        click(reopened, R.id.btn_submit);
        // The update is asynchronous, so the portal row is polled until its status reads tidak
        // hadir, the value for index 3.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return portal.find("jadwal", "id", "1").get("status").getAsString().equals("tidak hadir");
            }
        });
        assertTrue(portal.find("jadwal", "id", "1").get("disposisi").isJsonNull());
    }

    @Test
    public void capitalisedStatusIsSelectedAndDispositionWithoutAPersonIsRefused() throws Exception {
        signIn(NRP);
        // The capitalised status still selects position 1 below, so the match ignores case;
        // emptying the disposisi table leaves no stored person for the form.
        portal.find("jadwal", "id", "1").addProperty("status", "Hadir");
        while (portal.table("disposisi").size() > 0) portal.table("disposisi").remove(0);
        ActivityDetailSchedule detail = launch(ActivityDetailSchedule.class, new Intent().putExtra("id", "1"));
        waitForText(detail, R.id.tv_description, "Rapat");
        settle();
        Spinner status = (Spinner) detail.findViewById(R.id.spnr_disposisi);
        assertEquals(1, status.getSelectedItemPosition());

        status.setSelection(2);
        settle();
        // The count is read after settling, so only requests caused by the submit click would
        // change it.
        int before = portal.requestCount();
        click(detail, R.id.btn_submit);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Silahkan pilih personil"));
        settle();
        assertEquals(before, portal.requestCount());
    }

    @Test
    public void assignmentCreatedAppearsOnTheHomeItReturnsToAndItsDetailShowsText() throws Exception {
        signIn(NRP);
        // The controller is kept so the home screen can later be run through pause, stop, restart,
        // start and resume.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        settle();
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rv_penugasan)).getAdapter().getItemCount());
        click(main, R.id.btn_penugasan_create);
        final ActivityPenugasanCreate create = next(main, ActivityPenugasanCreate.class);
        settle();
        ((Spinner) create.findViewById(R.id.spnr_personil)).setSelection(2);
        ((Spinner) create.findViewById(R.id.spnr_kesatuan)).setSelection(2);
        ((EditText) create.findViewById(R.id.et_note)).setText("Pengamanan car free day");
        ((EditText) create.findViewById(R.id.et_ket)).setText("Minggu 06.00");
        // settle after filling the fields lets spinner selection callbacks run before the submit.
        settle();
        click(create, R.id.btn_submit);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return create.isFinishing();
            }
        });
        assertTrue(ShadowToast.getTextOfLatestToast().contains("penugasan berhasil dikirim"));
        // Spinner index 2 on each spinner became the stored personnel NRP and the Lantas unit; the
        // row is found by the typed uraian.
        JsonObject stored = portal.find("penugasan", "uraian", "Pengamanan car free day");
        assertEquals("90010456", stored.get("nrp_personil").getAsString());
        assertEquals("Lantas", stored.get("kesatuan").getAsString());

        // The home list was empty before, and cycling the lifecycle makes it show the new
        // assignment without a relaunch.
        home.pause().stop().restart().start().resume();
        settle();
        View assignment = row(main, R.id.rv_penugasan, 0);
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rv_penugasan)).getAdapter().getItemCount());
        assertEquals("Kanit Turjawali:", text(assignment, R.id.tv_personil));
        assignment.performClick();
        ActivityDetailTugas detail = next(main, ActivityDetailTugas.class);
        settle();
        assertEquals("Pengamanan car free day", text(detail.getWindow().getDecorView(), R.id.tv_uraian));
        // The detail shows created_at exactly as stored, with no reformatting.
        assertEquals(stored.get("created_at").getAsString(), text(detail.getWindow().getDecorView(), R.id.tv_date));
    }

    @Test
    public void formWithAnEmptyFieldIsRefusedBeforeSending() throws Exception {
        signIn(NRP);
        ActivityPenugasanCreate create = launch(ActivityPenugasanCreate.class, new Intent());
        settle();
        int before = portal.requestCount();
        // Nothing is chosen yet, so the first refusal names the personnel; with everything but
        // keterangan filled, the second refusal names that field.
        click(create, R.id.btn_submit);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Pilih personil"));
        ((Spinner) create.findViewById(R.id.spnr_personil)).setSelection(1);
        ((Spinner) create.findViewById(R.id.spnr_kesatuan)).setSelection(1);
        ((EditText) create.findViewById(R.id.et_note)).setText("Patroli malam");
        click(create, R.id.btn_submit);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Keterangan harus diisi"));
        settle();
        // Neither refusal sends a request or closes the screen.
        assertEquals(before, portal.requestCount());
        assertFalse(create.isFinishing());
    }

    @Test
    public void expiredTokenOnTheScheduleLogsOut() throws Exception {
        // A token the portal never issued is treated as expired: the schedule finishes, the token
        // is cleared and the login screen is started.
        SharedPreferences.saveToken(context(), "not-issued");
        ActivitySchedule schedule = launch(ActivitySchedule.class, new Intent());
        waitForToast("Token is Expired");
        assertTrue(schedule.isFinishing());
        assertNull(SharedPreferences.getToken(context()));
        assertEquals(ActivityLogin.class.getName(), shadowOf(schedule).getNextStartedActivity().getComponent().getClassName());
    }
}
