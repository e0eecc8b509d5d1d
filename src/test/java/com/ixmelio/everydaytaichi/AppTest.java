package com.ixmelio.everydaytaichi;

import android.os.Looper;

import com.ixmelio.everydaytaichi.util.Util;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        long end = System.currentTimeMillis() + 15000;
        do {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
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
}
