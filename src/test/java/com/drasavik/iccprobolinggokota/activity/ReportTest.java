/*
 * Provides the shared steps for report tests that run under Robolectric against the portal of
 * PortalTest. openFromMenu and openFromLogin sign in, place the device with deviceHere and then
 * tap a home menu row by its title. takePhoto, type, chooseCategory and submit fill in and send a
 * form. fileAndOpen then follows the form to its history, records that screen and its first row in
 * history and historyRow, and opens the report's detail, after which commentScreen can reach the
 * comments from the same row. Lists are awaited until they hold enough rows and are laid out
 * before rows are read, and seedReports writes reports straight into the portal's store without
 * going through any form.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.drasavik.iccprobolinggokota.MainActivity;
import com.drasavik.iccprobolinggokota.PortalTest;
import com.drasavik.iccprobolinggokota.R;
import com.bumptech.glide.request.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the report tests share: a signed-in officer with a known position opening a form from the
 * home menu, photos handed in by the camera, lists, the photo slider and comments.
 */
public abstract class ReportTest extends PortalTest {

    /** The history screen and its first row, as fileAndOpen left them. */
    protected Activity history;
    /**
     * Set only by fileAndOpen, together with history; commentScreen uses both, so it must run
     * after fileAndOpen in the same test.
     */
    protected View historyRow;

    /** Signs in, puts the device at a known place, and opens the menu row with this title. */
    protected <T extends Activity> T openFromMenu(final String title, Class<T> form) throws Exception {
        // Uses signIn from the base class instead of the login screen, then launches the home
        // screen directly.
        signIn(NRP);
        deviceHere();
        return openMenu(launch(MainActivity.class, new Intent()), title, form);
    }

    /** The same, signing in on the login screen with the officer's NRP and password. */
    protected <T extends Activity> T openFromLogin(final String title, Class<T> form) throws Exception {
        // The position is set before login, so it is in place when the form later reads it.
        deviceHere();
        final ActivityLogin login = launch(ActivityLogin.class, new Intent());
        type(login, R.id.et_login_username, NRP);
        type(login, R.id.et_login_password, PASSWORD);
        click(login, R.id.btn_login_login);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        return openMenu(next(login, MainActivity.class), title, form);
    }

    /**
     * Sets only the network provider, at the same point where PosGaturTest checks in at its first
     * post.
     */
    private void deviceHere() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(-7.7543);
        here.setLongitude(113.2159);
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    private <T extends Activity> T openMenu(MainActivity main, String title, Class<T> form) throws Exception {
        // Waits until the menu holds at least one row before searching it by title.
        RecyclerView menu = list(main, R.id.rv_menu, 1);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View row = row(menu, i);
            if (title.equals(text(row, R.id.tv_adapter_mainmenu_title))) {
                row.performClick();
                return next(main, form);
            }
        }
        throw new AssertionError("no menu row " + title);
    }

    /** Taps the button and hands the camera's photo back, as the device does. */
    protected void takePhoto(Activity form, int button) {
        click(form, button);
        // Starting the camera for a result is recorded twice, once in the for-result list and once
        // in the plain started list; the plain entry is also removed so a later next or
        // getNextStartedActivity does not pick up the camera intent.
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
        // A 64 by 48 bitmap under "data" is the thumbnail extra that ACTION_IMAGE_CAPTURE returns.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, photo);
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Submits the form and follows it to the screen it gives way to. */
    protected <T extends Activity> T submit(final Activity form, int button, Class<T> next) throws Exception {
        // The form finishing marks a submit it accepted; next looks for the following screen only
        // after that.
        click(form, button);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.isFinishing();
            }
        });
        return next(form, next);
    }

    /**
     * Submits the form, finds the report first in the history the form gives way to, with its
     * category, and opens its detail.
     */
    protected <T extends Activity> T fileAndOpen(Activity form, int button, Class<? extends Activity> historyScreen,
                                                 String category, Class<T> detail) throws Exception {
        history = submit(form, button, historyScreen);
        // The newest report must be the first row, and its category is checked before the row is
        // opened.
        historyRow = row(list(history, R.id.recyclerview, 1), 0);
        assertEquals(category, text(historyRow, R.id.tv_category));
        open(historyRow);
        return next(history, detail);
    }

    /** The comment screen of the report fileAndOpen opened, reached by its row's comment button. */
    protected <T extends Activity> T commentScreen(Class<T> screen) {
        historyRow.findViewById(R.id.ivb_comment).performClick();
        return next(history, screen);
    }

    /** Picks a category once the portal's list has filled the spinner. */
    protected void chooseCategory(Activity form, int spinner, int position) throws Exception {
        // The spinner gets its adapter only after the portal's category list arrives, so selection
        // waits for it.
        final Spinner categories = (Spinner) form.findViewById(spinner);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return categories.getAdapter() != null;
            }
        });
        categories.setSelection(position);
    }

    /** Submitting is refused with this message, and nothing is sent. */
    protected void assertRefused(Activity form, int button, String message) throws Exception {
        // Settling first lets requests already under way, such as the form's own loading, finish
        // before the count is taken.
        settle();
        int before = portal.requestCount();
        click(form, button);
        // The message only has to appear within the latest toast's text.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(message));
        // A second settle gives any request the click started time to reach the portal before the
        // counts are compared.
        settle();
        assertEquals(before, portal.requestCount());
    }

    /** The list once it holds at least count rows, laid out. */
    protected RecyclerView list(Activity activity, int id, final int count) throws Exception {
        // Waits for at least count rows, unlike the exact count in PosGaturTest.
        final RecyclerView list = (RecyclerView) activity.findViewById(id);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() >= count;
            }
        });
        return list;
    }

    protected View row(RecyclerView list, int position) {
        // The same forced layout as in PosGaturTest, so view holders exist for the rows to be
        // read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a report row: its ripple layout hands the tap to what it wraps. */
    protected static void open(View row) {
        ((ViewGroup) row.findViewById(R.id.mr_detail)).getChildAt(0).performClick();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Posts a comment from the screen's comment box. */
    protected void comment(Activity activity, String text) throws Exception {
        // Success is judged only by the confirmation toast.
        type(activity, R.id.et_comment, text);
        click(activity, R.id.ivb_send);
        waitForToast("komentar berhasil dikirim");
    }

    protected List<String> comments(Activity activity, int count) throws Exception {
        // Returns the comment texts of the first count rows, in list order.
        RecyclerView list = list(activity, R.id.recyclerview, count);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count; i++) texts.add(text(row(list, i), R.id.tv_comment));
        return texts;
    }

    /** The detail's slider holds this many slides, each showing the photo the portal served (Glide's load completed). */
    protected void assertSlides(Activity detail, final int count) throws Exception {
        // The slider's first child is taken to be its ViewPager.
        final ViewPager pager = (ViewPager) ((ViewGroup) detail.findViewById(R.id.slider)).getChildAt(0);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Measuring and laying out on every poll lets the pager create its pages as the
                // adapter fills.
                pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
                pager.layout(0, 0, 1080, 600);
                // Both the adapter's page count and the pager's child count must equal count.
                if (pager.getAdapter().getCount() != count || pager.getChildCount() != count) return false;
                for (int i = 0; i < count; i++) {
                    View image = ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
                    // Glide keeps its Request in the image view's tag; a missing request, or one
                    // that has not completed, keeps the wait going.
                    Request load = (Request) image.getTag();
                    if (load == null || !load.isComplete()) return false;
                }
                return true;
            }
        });
    }

    /** The home screen's strip shows this title first. */
    protected void assertOnHomeStrip(int strip, String title) throws Exception {
        // Launches the home screen again and checks the first row of the given strip's list.
        MainActivity main = launch(MainActivity.class, new Intent());
        assertEquals(title, text(row(list(main, strip, 1), 0), R.id.tv_title));
    }

    /** Files count reports of a kind for the officer straight into the portal's store. */
    protected void seedReports(String kind, int count) {
        for (int i = 0; i < count; i++) {
            JsonObject report = new JsonObject();
            // Ids come from the portal's own counter, so they do not collide with reports filed
            // through the forms.
            report.addProperty("id", portal.nextId());
            report.addProperty("kind", kind);
            report.addProperty("nrp", NRP);
            report.addProperty("kategori", "Laporan " + i);
            // The day digit cycles from 1 to 9, so every date string stays well formed; for
            // example i = 10 gives day digit 2.
            report.addProperty("tgl_masuk", "2024-03-0" + (1 + i % 9));
            report.addProperty("waktu_masuk", "08:00:00");
            report.addProperty("comment", 0);
            report.addProperty("viewer", 0);
            JsonArray photos = new JsonArray();
            // Each seeded report carries a single photo named none.jpg.
            photos.add("none.jpg");
            report.add("photos", photos);
            portal.table("reports").add(report);
        }
    }
}
