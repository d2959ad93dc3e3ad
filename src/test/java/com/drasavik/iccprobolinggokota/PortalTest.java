/*
 * Shared base for the Robolectric screen tests. Before each test it starts a PortalServer and
 * turns ButterKnife clicks back on. Its helpers run the main looper so that answers delivered
 * there get processed. Tests usually call signIn to store a session, launch an activity, act on it
 * with click, and follow started intents with next. waitUntil, settle, waitForText and
 * waitForToast alternate looper idles with real sleeps, because answers arrive in wall-clock time.
 */
package com.drasavik.iccprobolinggokota;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drasavik.iccprobolinggokota.utils.SharedPreferences;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import portal.PortalServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: the portal stand-in serves from its seed, the session is empty, and
 * helpers wait for the app's requests to come back on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTest {

    /**
     * These are the credentials the tests log in with. signIn and the login form both look the
     * officer up by this NRP.
     */
    protected static final String NRP = "87050123";
    protected static final String PASSWORD = "rahasia";

    /**
     * A new server is created for each test in startPortal, and subclasses read and change its
     * tables directly.
     */
    protected PortalServer portal;

    @Before
    public void startPortal() throws Exception {
        portal = PortalServer.start();
        // ButterKnife turns clicks off until a posted runnable turns them on again; a looper of
        // an earlier test may have dropped that runnable.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so setting it with a null target turns clicks on for every
        // listener.
        enabled.setBoolean(null, true);
    }

    /** Clicks as a person does: after what the last click posted has run. */
    protected void click(Activity activity, int id) {
        // Idling first runs anything the previous click posted, such as ButterKnife turning clicks
        // back on, so this click is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        // The ten-second limit is wall-clock time. Each pass idles the looper before checking, so
        // a condition that already holds passes without any sleep.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    /** Lets every request under way come back. */
    protected void settle() throws Exception {
        // Repeats rounds of ten idles 30 ms apart, about 300 ms, until a whole round ends with the
        // same request count, meaning no new request went out during it. A final idle runs
        // whatever the last answer posted.
        int before;
        do {
            before = portal.requestCount();
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(30);
            }
        } while (portal.requestCount() != before);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void waitForToast(final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The latest toast text is null until a toast is shown, hence the null check
                // before contains.
                return ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(text);
            }
        });
    }

    protected void waitForText(final Activity activity, final int id, final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View view = activity.findViewById(id);
                // The check also fails while the view is missing or is not a TextView, so the wait
                // continues instead of throwing.
                return view instanceof TextView && ((TextView) view).getText().toString().contains(text);
            }
        });
    }

    /** Ends a pull on a PullRefreshLayout: its refresh listener runs, as on release. */
    protected void pullToRefresh(Activity activity, int id) throws Exception {
        // Reads SwipeRefreshLayout's private listener by reflection and calls it directly,
        // skipping the drag gesture entirely.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(id))).onRefresh();
    }

    /** Stores a session the way the login screen does, with a token the stand-in issued. */
    protected void signIn(String nrp) {
        // The token comes from portal.issueToken, so requests that carry it pass the server's
        // check, unlike the hand-written tokens some tests store. The officer row is looked up
        // once for each of the three fields.
        SharedPreferences.saveToken(context(), portal.issueToken(nrp));
        SharedPreferences.saveNrp(context(), nrp);
        SharedPreferences.saveNama(context(), portal.find("officers", "nrp", nrp).get("nama").getAsString());
        SharedPreferences.saveFungsi(context(), portal.find("officers", "nrp", nrp).get("fungsi").getAsString());
        SharedPreferences.saveJabatan(context(), portal.find("officers", "nrp", nrp).get("jabatan").getAsString());
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup takes the activity through create, start and resume before returning, so its first
        // requests have already been sent by then.
        return controller.setup().get();
    }

    /** The activity the given one started last, launched for real. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent it returns, so two calls to next on one
        // activity read two different starts.
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null || !started.getComponent().getClassName().equals(type.getName())) {
            // Fails with the intent actually found, or null, when the next recorded start is not
            // the expected activity.
            fail("expected " + type.getSimpleName() + " to start, got " + started);
        }
        return launch(type, started);
    }
}
