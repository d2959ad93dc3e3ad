/*
 * Drives the home screen and the screens it leads to under Robolectric, with a PortalServer
 * answering from its seed data. The tests cover the news strip and the full news list down to one
 * news detail, the units strip ordered by device location, and profile edits reaching the home
 * header. They also cover the password-confirmation check, logout, and a token the server never
 * issued. Each test stores a session first, launches an activity, follows the intents it starts
 * through next, and runs the main looper until the answers to its requests arrive.
 */
package com.drasavik.iccprobolinggokota;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.drasavik.iccprobolinggokota.activity.ActivityDetailHumas;
import com.drasavik.iccprobolinggokota.activity.ActivityEditProfile;
import com.drasavik.iccprobolinggokota.activity.ActivityHistoryHumas;
import com.drasavik.iccprobolinggokota.activity.ActivityLogin;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreenTest extends PortalTest {

    @Test
    public void newsStripShowsNewestNewsAndAllNewsRowOpensItsDetail() throws Exception {
        signIn(NRP);
        MainActivity main = launch(MainActivity.class, new Intent());
        // The strip must reach three rows before its first row can be read. Row 0 is expected to
        // hold the newest news title.
        RecyclerView strip = filled(main, R.id.rv_berita, 3);
        assertEquals("Patroli malam di kawasan pelabuhan", text(strip, 0, R.id.tv_title));

        click(main, R.id.tv_more_berita);
        ActivityHistoryHumas all = next(main, ActivityHistoryHumas.class);
        RecyclerView list = filled(all, R.id.recyclerview, 3);
        assertEquals("Sosialisasi tertib lalu lintas di sekolah", text(list, 1, R.id.tv_category));
        // the ripple layout hands its click listener to its child
        ((ViewGroup) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mr_detail)).getChildAt(0).performClick();

        // The detail fills its title from its own request, so the test waits for the text rather
        // than reading it at once.
        ActivityDetailHumas detail = next(all, ActivityDetailHumas.class);
        waitForText(detail, R.id.tv_title, "Sosialisasi tertib lalu lintas di sekolah");
        assertEquals("2026-12-05 09:15:00", ((TextView) detail.findViewById(R.id.tv_date)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_body)).getText().toString().contains("memakai helm"));
    }

    @Test
    public void unitsStripShowsNearestUnitFirst() throws Exception {
        // The permission and a last known network fix must be in place before MainActivity
        // launches, because the strip's order is expected to follow that location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(-7.7780);
        here.setLongitude(113.1940);
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        signIn(NRP);

        MainActivity main = launch(MainActivity.class, new Intent());
        RecyclerView units = filled(main, R.id.rv_satuan_wilayah, 3);
        // Kademangan at position 0 and Mayangan at position 2 is the order expected from nearest
        // to farthest for the fix set above.
        assertEquals("Polsek Kademangan", text(units, 0, R.id.tv_name));
        assertEquals("Polsek Mayangan", text(units, 2, R.id.tv_name));
    }

    @Test
    public void editedProfileNameAndPhotoReachTheHeaderAfterThePortalAnswers() throws Exception {
        signIn(NRP);
        // A controller is kept here instead of calling launch, so that the same MainActivity can
        // later be paused and resumed to reread its header.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        // The options item is clicked through the shadow, and the editor it starts is then
        // launched from that intent.
        shadowOf(main).clickMenuItem(R.id.menu_edit_profile);
        final ActivityEditProfile edit = next(main, ActivityEditProfile.class);
        EditText name = (EditText) edit.findViewById(R.id.et_nama);
        assertEquals("Budi Santoso", name.getText().toString());
        name.setText("Budi Santoso Wibowo");

        click(edit, R.id.fab_foto);
        click(edit, R.id.tv_camera);
        // The camera row starts an activity for a result. Its intent is answered with a 40x30
        // bitmap under the data extra, the shape a camera thumbnail comes back in.
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, photo);

        click(edit, R.id.btn_submit);
        // Submit sends the profile to the server, and the editor finishing is taken as the sign
        // that the answer arrived.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        // The header is expected to show the new name only after MainActivity goes through a pause
        // and a resume.
        home.pause().resume();
        assertEquals("Budi Santoso Wibowo", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        // The stored photo name must start with the NRP and an underscore, and the server must
        // hold a thumbnail under that same name.
        String foto = SharedPreferences.getFotoRaw(context());
        assertTrue(foto.startsWith(NRP + "_"));
        assertNotNull(portal.file("app.example/file/thumbnail/anggota/" + foto));
    }

    @Test
    public void mismatchedPasswordConfirmationIsRefusedBeforeSending() throws Exception {
        signIn(NRP);
        ActivityEditProfile edit = launch(ActivityEditProfile.class, new Intent());
        // settle lets the editor's own loading requests finish first, so the count taken next
        // covers only what submit might send.
        settle();
        int before = portal.requestCount();
        ((CheckBox) edit.findViewById(R.id.cb_changepassword)).setChecked(true);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.et_confirmpassword).getVisibility());
        ((EditText) edit.findViewById(R.id.et_password)).setText(PASSWORD);
        ((EditText) edit.findViewById(R.id.et_newpassword)).setText("baru123");
        ((EditText) edit.findViewById(R.id.et_confirmpassword)).setText("baru124");
        click(edit, R.id.btn_submit);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Konfirmasi kata sandi tidak sama"));
        settle();
        // An unchanged request count shows the mismatch was refused on the device before anything
        // was sent, and the editor stays open.
        assertEquals(before, portal.requestCount());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void logoutReturnsToLoginAndARelaunchStaysThere() throws Exception {
        signIn(NRP);
        // A saved password is added so that logout can be seen clearing it along with the token.
        SharedPreferences.savePassword(context(), PASSWORD);
        MainActivity main = launch(MainActivity.class, new Intent());
        shadowOf(main).clickMenuItem(R.id.menu_logout);
        assertTrue(main.isFinishing());
        assertNull(SharedPreferences.getToken(context()));
        assertNull(SharedPreferences.getPassword(context()));
        assertFalse(next(main, ActivityLogin.class).isFinishing());

        // A fresh login screen must stay open and start no other activity, now that the session is
        // gone.
        ActivityLogin relaunched = launch(ActivityLogin.class, new Intent());
        assertFalse(relaunched.isFinishing());
        assertNull(shadowOf(relaunched).getNextStartedActivity());
    }

    @Test
    public void tokenThePortalNeverIssuedIsAnswered401AndSendsTheOfficerToLogin() throws Exception {
        // The session is written by hand with a token PortalServer never issued, so the first
        // request that carries it is answered 401.
        SharedPreferences.saveToken(context(), "token-from-elsewhere");
        SharedPreferences.saveNrp(context(), NRP);
        SharedPreferences.saveFungsi(context(), "Sabhara");
        final MainActivity main = launch(MainActivity.class, new Intent());
        // MainActivity finishing is the visible result of the 401. After that, the token is
        // expected to be cleared and the login screen started.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.isFinishing();
            }
        });
        assertNull(SharedPreferences.getToken(context()));
        assertFalse(next(main, ActivityLogin.class).isFinishing());
    }

    /** The list once it holds the given number of rows, laid out so its rows can be read. */
    private RecyclerView filled(Activity activity, int id, final int rows) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(id);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == rows;
            }
        });
        // Measuring and laying out on a 1080 by 4000 area makes the RecyclerView bind its view
        // holders. Without this, findViewHolderForAdapterPosition has no holder to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        // The row at that position must already be laid out; otherwise the holder lookup gives
        // null and this line throws.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
