/*
 * Base for Robolectric tests that drive the real screens against a BackendServer listening on the
 * port of Util.HTTPURL, so the app's own requests reach it unchanged. Before each test it resets
 * static state that outlives a test (ButterKnife's click flag, Util's Volley queue and EventBus's
 * default instance); after the test it stops the server. Its helpers call the backend directly,
 * register and log in users, follow the activities a screen starts, tap views and rows, and search
 * the shown view tree for text. waitFor pumps the main looper until asynchronous replies have
 * landed.
 */
package com.ixmelio.everydaytaichi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.activity.ActivityMain;
import com.ixmelio.everydaytaichi.util.Util;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import de.greenrobot.event.EventBus;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the backend replacement runs in-process on the app's own backend.url
 * setting, with a fresh store for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Takes only the port from the app's URL, so the app needs no change to reach the
        // in-process server.
        server = new BackendServer(URI.create(Util.HTTPURL).getPort()).start();
        // ButterKnife takes clicks again only once its re-enable post runs; a test that ends before
        // leaves the static flag off for the next ones.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Likewise the app's one Volley queue and event bus: a new app start gets new ones, without
        // the last test's screens, which were never destroyed, on them.
        ReflectionHelpers.setStaticField(Util.class, "queue", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds: replies arrive from Volley's threads, and
     * the looper's clock moves on with the real one so that layout passes and short delays run.
     * It runs the looper at least once, so that what a click posted (as ButterKnife's re-enabling
     * of clicks) has run before the next step.
     */
    public static void waitFor(BooleanSupplier done) {
        // A 15-second wall-clock limit turns a reply that never comes into an AssertionError
        // instead of a hang.
        long end = System.currentTimeMillis() + 15000;
        do {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idleFor moves the looper's clock on 10 ms and runs what falls due; the real sleep of
            // the same length gives Volley's threads time to post their replies.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (!done.getAsBoolean());
    }

    /** Sends one action to the backend as the app does (key, value, ...), answering its reply. */
    public static JSONObject call(String... kv) throws Exception {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            b.append(i > 0 ? "&" : "").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(Util.HTTPURL).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(b.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Registers (or finds) the user of this phone through send_sms and register, answering the uid. */
    public String register(String phone) throws Exception {
        call("action", "send_sms", "mobile", phone);
        // lastSmsCode supplies the code send_sms has just produced, so register accepts it and
        // answers the user data.
        return call("action", "register", "type", "1", "username", phone,
                "verify", server.lastSmsCode(phone), "c_id", "").getJSONObject("data")
                .getJSONObject("user_data").getString("uid");
    }

    /** Stores the user as logged in, as LoginActivity does after register. */
    public String logIn(String phone) throws Exception {
        String uid = register(phone);
        Util.setString(Util.UID, uid);
        return uid;
    }

    /** The intent of the activity that from has just opened, checked to be of this type. */
    public static Intent opened(Activity from, Class<?> type) {
        // Takes the started intent off Robolectric's queue, so each started activity can be read
        // only once; a second call for the same start finds nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the activity that from has just opened. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // setup carries the new activity through create, start, resume and onto the screen, using
        // the intent that from started.
        return Robolectric.buildActivity(type, opened(from, type)).setup().get();
    }

    /** A tap, and the main looper run after it (ButterKnife's click debouncing takes new taps only then). */
    public static void tap(View v) {
        // performClick answers true only when a click listener ran, so tapping a view without one
        // fails here.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view of this id on the screen. */
    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Taps row pos of the screen's list of this id. */
    public static void row(Activity a, int list, int pos) {
        ((ListView) a.findViewById(list)).performItemClick(null, pos, pos);
    }

    /** Waits for the latest toast to be this text. */
    public static void toast(String text) {
        // Compares the expected text against the latest toast, so a missing toast (null) simply
        // waits, until the time limit.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The main screen on a tab (button id, page): answers the tab's fragment. */
    public static Fragment tab(ActivityMain main, int button, int page) {
        tap(main.findViewById(button));
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this answers null for a page the pager has not created yet.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_hackyViewPager + ":" + page);
    }

    /** The text of the TextView of this id under v. */
    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Whether a shown TextView under v holds the text. */
    public static boolean shows(View v, String text) {
        return texts(v, new StringBuilder()).indexOf(text) >= 0;
    }

    /** The texts of the shown TextViews under v, in order. */
    public static StringBuilder texts(View v, StringBuilder out) {
        // A hidden or gone view drops its whole subtree; shown texts are joined with " | ", e.g.
        // "A | B | ".
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append(" | ");
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** The shown TextView under v whose text contains this text, or null. */
    public static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Searches depth-first in child order and answers the first TextView whose text contains
        // the search text.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** The list row that shows the text. */
    public static View row(View v, String text) {
        View r = find(v, text);
        // Climbs from the matching TextView to the view whose parent is the list, which is the row
        // itself; find must have matched something.
        while (!(r.getParent() instanceof AdapterView || r.getParent() instanceof RecyclerView)) {
            r = (View) r.getParent();
        }
        return r;
    }
}
