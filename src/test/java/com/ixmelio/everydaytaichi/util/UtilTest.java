/*
 * Exercises Util against a real HTTP server on a free local port: every request body is recorded,
 * the path /ok answers 200 and any other path answers 500, with the same body either way. Volley
 * delivers results on the main looper, so await keeps idling that looper until a check passes. The
 * other tests cover the preference store, the login gate that starts LoginActivity, and the time,
 * number and pinyin formatting helpers.
 */
package com.ixmelio.everydaytaichi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.volley.Response;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.other.LoginActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Util's requests, preference store, login gate and formats, through the real class.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private HttpServer server;
    private String base;
    /**
     * Synchronized because the server's thread adds bodies while the test thread reads them.
     */
    private final List<String> bodies = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            boolean ok = exchange.getRequestURI().getPath().equals("/ok");
            byte[] reply = "{\"status\":\"1\"}".getBytes("UTF-8");
            // The 500 reply still carries a status body, so the failure paths are driven only by
            // the HTTP code.
            exchange.sendResponseHeaders(ok ? 200 : 500, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // stop(0) closes at once without waiting for open exchanges.
        server.stop(0);
    }

    /** Runs the main looper (Volley delivers there) until done or 10 s pass. */
    private static void await(Callable<Boolean> done) throws Exception {
        // done is checked first, so a condition that already holds returns at once; after 10 s the
        // loop ends quietly and the next assertion fails.
        for (long end = System.currentTimeMillis() + 10000; !done.call() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            // The pause gives the network and server threads time between idles.
            Thread.sleep(20);
        }
    }

    @Test
    public void connectPostsParamsAndReportsFailureToDialogOrHandler() throws Exception {
        final List<Integer> whats = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                whats.add(msg.what);
            }
        };
        final String[] reply = new String[1];
        Application app = RuntimeEnvironment.getApplication();
        Util.getInstance(app).add(Util.connect(base + "/ok", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                reply[0] = s;
            }
        }, Collections.singletonMap("action", "userinfo"), handler));
        await(() -> reply[0] != null);
        assertEquals("{\"status\":\"1\"}", reply[0]);
        // Parameters go out form-encoded in the request body.
        assertTrue(bodies.get(0).startsWith("action=userinfo"));
        // A success sends nothing to the handler.
        assertTrue(whats.isEmpty());

        Util.getInstance(app).add(Util.connect(base + "/fail", s -> reply[0] = "called", Collections.singletonMap("action", "x"), handler));
        await(() -> !whats.isEmpty());
        // A failure sends exactly one message with what -1.
        assertEquals(Collections.singletonList(-1), whats);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ProgressDialog dialog = Util.showProgressDialog(activity, "请稍后", "登录中");
        // Given a dialog instead of a handler, a failure dismisses the dialog.
        Util.getInstance(app).add(Util.connect(base + "/fail", s -> reply[0] = "called", Collections.singletonMap("action", "x"), dialog));
        await(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        // reply still holds the first success body, so the listener was never called on either
        // failure.
        assertEquals("{\"status\":\"1\"}", reply[0]);
    }

    @Test
    public void prefsAnswerEmptyAndReadCountersWrittenAsText() {
        // A key never written reads as an empty string or as 0.
        assertEquals("", Util.getString("never-set"));
        assertEquals(0, Util.getInt("never-set"));
        Util.setString("7commentNumber", "" + 12);
        // A counter stored as text reads back as an int.
        assertEquals(12, Util.getInt("7commentNumber"));
    }

    @Test
    public void isLoggedOpensLoginOnlyWhenNobodyIsLoggedIn() {
        Application app = RuntimeEnvironment.getApplication();
        Util.setString(Util.UID, "");
        // An empty uid answers an empty string and starts LoginActivity.
        assertEquals("", Util.isLogged(app));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Util.setString(Util.UID, "42");
        assertEquals("42", Util.isLogged(app));
        // With a uid set, no activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void historyDurationsCaloriesAndCounts() {
        // 3725 s is 1 h, 2 min (120 s) and 5 s.
        assertEquals("01:02:05", Util.transformationtime("3725"));
        assertEquals("00:00:20", Util.transformationtime("20"));
        assertEquals("10,000", Util.addComma("10000"));
        assertEquals("0", Util.addComma("0"));
        // 2023-11-14 12:00 UTC is the 14th in every zone from UTC-11 to UTC+11.
        assertEquals("11.14", Util.times("1699963200", "MM.dd"));
        // 150 s ago shows as 2 minutes: 150 / 60 rounds down to 2.
        assertEquals("2分钟", Util.contrasttime(String.valueOf(System.currentTimeMillis() / 1000 - 150)));
        // Decimal strings add exactly, with no binary-float digits, and whole results keep no
        // decimal point.
        assertEquals("42.7", MathExtends.add("12.5", "30.2"));
        assertEquals("6", MathExtends.add("5", "1"));
        assertEquals("4", MathExtends.subtract("5", "1"));
    }

    @Test
    public void trackNameTurnsIntoItsRawResource() {
        // The pinyin of the track name is the name of its raw resource, so a lookup by name finds
        // it.
        String name = CharacterParser.getInstance().getSelling("北未神乐署");
        assertEquals("beiweishenleshu", name);
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(R.raw.beiweishenleshu, app.getResources().getIdentifier(name, "raw", app.getPackageName()));
    }
}
