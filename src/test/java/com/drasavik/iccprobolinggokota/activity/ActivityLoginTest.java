/*
 * Drives the login screen end to end against the portal fixture: typing credentials, tapping the
 * login button, then checking what is kept in preferences, which screen follows and which toasts
 * appear. typeAndLogin only fills and submits, so each test picks its own wait, whether for the
 * activity finishing, a toast, or nothing at all. The forgot-password flow starts from the same
 * launched login screen. A stored session skips the form entirely.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.drasavik.iccprobolinggokota.MainActivity;
import com.drasavik.iccprobolinggokota.PortalTest;
import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityLoginTest extends PortalTest {

    /**
     * Returns right after the click without waiting, because the login request may complete later;
     * callers poll with waitUntil or waitForToast.
     */
    private ActivityLogin typeAndLogin(String nrp, String password) {
        ActivityLogin login = launch(ActivityLogin.class, new Intent());
        ((EditText) login.findViewById(R.id.et_login_username)).setText(nrp);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        click(login, R.id.btn_login_login);
        return login;
    }

    @Test
    public void officerSignsInAndSeesNameAndMenu() throws Exception {
        final ActivityLogin login = typeAndLogin(NRP, PASSWORD);
        // Login finishing signals that the request succeeded and the next screen was started, so
        // the preference checks below run only once the session has been written.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(NRP, SharedPreferences.getNrp(context()));
        // the password itself is never stored
        assertFalse(context().getSharedPreferences("session", Context.MODE_PRIVATE).getAll().containsValue(PASSWORD));

        MainActivity main = next(login, MainActivity.class);
        assertEquals("Budi Santoso", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Ba Sabhara", ((TextView) main.findViewById(R.id.tv_jabatan)).getText().toString());

        final RecyclerView menu = (RecyclerView) main.findViewById(R.id.rv_menu);
        // The menu fills after the main screen appears, so polling for the full count of 14 avoids
        // reading a half-filled adapter.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return menu.getAdapter().getItemCount() == 14;
            }
        });
        // Without a measure and layout pass the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null; the tall layout lets rows as far down as
        // index 10 be bound.
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 4000);
        assertEquals("Laporan Informasi", title(menu, 0));
        // the pemilu menu follows the fungsi menu
        assertEquals("Lokasi TPS", title(menu, 10));
    }

    /**
     * Needs the row at position to be bound by an earlier layout; otherwise holder is null and the
     * lookup throws.
     */
    private static String title(RecyclerView menu, int position) {
        RecyclerView.ViewHolder holder = menu.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_adapter_mainmenu_title)).getText().toString();
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        ActivityLogin login = typeAndLogin(NRP, "salah");
        // The toast text comes from the portal's rejection, and the token staying null shows that
        // a failed login writes no session.
        waitForToast("NRP atau kata sandi salah");
        assertFalse(login.isFinishing());
        assertNull(SharedPreferences.getToken(context()));
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() throws Exception {
        // The count is read before any click, so a request sent by the form would show up as a
        // difference at the end.
        int before = portal.requestCount();
        ActivityLogin login = typeAndLogin(NRP, "");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Silahkan masukan kata sandi"));
        ((EditText) login.findViewById(R.id.et_login_username)).setText("");
        click(login, R.id.btn_login_login);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Silahkan masukan NRP"));
        // settle lets any queued work run first, so an unchanged count means no request was sent,
        // not that one has yet to be sent.
        settle();
        assertEquals(before, portal.requestCount());
    }

    @Test
    public void storedTokenOpensMainStraightFromLauncher() throws Exception {
        // With a session already stored, the login screen finishes on launch and starts
        // MainActivity without any input.
        signIn(NRP);
        ActivityLogin login = launch(ActivityLogin.class, new Intent());
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordSendsEmailAndClosesOnSuccess() throws Exception {
        ActivityLogin login = launch(ActivityLogin.class, new Intent());
        click(login, R.id.tv_login_forgotpassword);
        final ActivityForgotPassword forgot = next(login, ActivityForgotPassword.class);

        ((EditText) forgot.findViewById(R.id.et_forgotpassword_email)).setText("nobody@polres.example");
        click(forgot, R.id.btn_forgotpassword_submit);
        waitForToast("email tidak terdaftar");
        assertFalse(forgot.isFinishing());

        ((EditText) forgot.findViewById(R.id.et_forgotpassword_email)).setText("budi@polres.example");
        click(forgot, R.id.btn_forgotpassword_submit);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return forgot.isFinishing();
            }
        });
        assertTrue(ShadowToast.getTextOfLatestToast().contains("budi@polres.example"));
    }
}
