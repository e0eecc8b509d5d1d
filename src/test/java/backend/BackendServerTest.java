/*
 * Checks an in-process BackendServer over real HTTP POSTs to /api. It is started with port 0 and
 * reached at the port it reports, and it is built fresh before each test and stopped after it. The
 * send helper turns alternating key/value arguments into either a URL-encoded form or a multipart
 * body. The tests check three rules: register accepts only the code send_sms produced, a like
 * counts once per user whichever action sets it, and paging ends with a short page.
 */
package backend;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Rules the backend replacement holds that the app relies on.
 */
public class BackendServerTest {

    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0).start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Posts a form (key, value, ...) as Volley does, or, with a boundary, as Formsubmission does. */
    private JSONObject send(String boundary, String[] kv) throws Exception {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            // Without a boundary, values are URL-encoded and joined with &, e.g. a=1&b=x+y. With
            // one, each pair becomes a part with its own header, a blank line and the raw,
            // unencoded value.
            b.append(boundary == null ? (b.length() > 0 ? "&" : "") + kv[i] + "=" + URLEncoder.encode(kv[i + 1], "UTF-8")
                    : "--" + boundary + "\r\nContent-Disposition:form-data;name=\"" + kv[i] + "\"\r\n\r\n" + kv[i + 1] + "\r\n");
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", boundary == null ? "application/x-www-form-urlencoded" : "multipart/form-data;boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            // Only the multipart body gets the closing "--boundary--" delimiter; the form body is
            // written as built.
            out.write((boundary == null ? b : b.append("--").append(boundary).append("--\r\n")).toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reads the whole reply as UTF-8 JSON. HttpURLConnection throws on an error status, so
        // such a reply fails the test here.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    private JSONObject post(String... kv) throws Exception {
        return send(null, kv);
    }

    @Test
    public void loginTakesOnlyTheCodeThatWasSent() throws Exception {
        // No send_sms has run for this number yet, so any code is refused: status "0", with the
        // same text in error and msg.
        JSONObject r = post("action", "register", "type", "1", "username", "13800000149", "verify", "1234", "c_id", "");
        assertEquals("0", r.getString("status"));
        assertEquals(r.getString("error"), r.getString("msg"));
        post("action", "send_sms", "mobile", "13800000149");
        String code = server.lastSmsCode("13800000149");
        r = post("action", "register", "type", "1", "username", "13800000149", "verify", code, "c_id", "");
        assertEquals("register", r.getString("action"));
        // The expected uid is "149" for this number.
        assertEquals("149", r.getJSONObject("data").getJSONObject("user_data").getString("uid"));
        // Sending the same code again, this time without c_id, is refused with status "0".
        assertEquals("0", post("action", "register", "type", "1", "username", "13800000149", "verify", code).getString("status"));
    }

    @Test
    public void likeTogglesAndCountsOnce() throws Exception {
        // Posts through the multipart path, with Formsubmission's boundary, and keeps the new
        // post's id for the like calls.
        String id = send("---7da2137580612", new String[]{"uid", "149", "content", "练完了", "action", "answer_post", "cate", "心得",
                "picture", "{}"}).getJSONObject("data").getString("id");
        // Two different actions, both with type 1, like the same post for uid 150, and like_num
        // stays at 1.
        post("action", "circle_like", "id", id, "uid", "150", "type", "1");
        post("action", "answer_like", "id", id, "uid", "150", "type", "1");
        JSONObject d = post("action", "answer_details", "id", id, "uid", "150").getJSONObject("data");
        assertEquals("1", d.getString("like_num"));
        assertEquals("1", d.getJSONObject("user_data").getString("is_like"));
        // Type 0 through circle_like undoes the like; details fetched without a uid still report
        // the count.
        post("action", "circle_like", "id", id, "uid", "150", "type", "0");
        assertEquals("0", post("action", "answer_details", "id", id).getJSONObject("data").getString("like_num"));
    }

    @Test
    public void pagingEndsWithAShortPage() throws Exception {
        // Eleven posts with count 10: answer's page p=1 holds 10 and p=2 holds the 1 left, so its
        // pages start at 1.
        for (int i = 0; i < 11; i++) {
            post("action", "answer_post", "uid", "149", "content", "第" + i + "条", "cate", "动态", "picture", "{}");
        }
        assertEquals(10, post("action", "answer", "type", "3", "p", "1", "count", "10").getJSONArray("data").length());
        assertEquals(1, post("action", "answer", "type", "3", "p", "2", "count", "10").getJSONArray("data").length());
        // One practice record: video_post's p=0 returns it and p=1 is empty, so these pages start
        // at 0.
        post("action", "video_practice", "uid", "149", "video_id", "102", "practice_time", "200", "times", "xl_2");
        assertEquals(1, post("action", "video_post", "video_id", "102", "p", "0", "count", "10").getJSONArray("data").length());
        assertEquals(0, post("action", "video_post", "video_id", "102", "p", "1", "count", "10").getJSONArray("data").length());
    }
}
