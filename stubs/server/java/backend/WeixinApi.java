package backend;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the two calls of WeChat's web API that the app's sign-in and binding make (WeChat's host can't be
 * reached here), served beside the backend replacement under /sns/. {@code /sns/oauth2/access_token} takes the
 * one-time code that the WeChat SDK stand-in handed out and answers a fresh token with the openid of this app id's one
 * WeChat user; {@code /sns/userinfo} answers that user's profile for a token it gave out. Replies are JSON in UTF-8
 * without a charset in their content type, as the app's re-decoding expects; failures are WeChat's errcode/errmsg.
 */
class WeixinApi {
    final Set<String> usedCodes = new HashSet<>();
    /** Token → openid. */
    final Map<String, String> tokens = new HashMap<>();

    synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        BackendServer.form(ex.getRequestURI().getRawQuery(), q);
        BackendServer.form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), q);
        String path = ex.getRequestURI().getPath(), code = q.getOrDefault("code", ""), token = q.getOrDefault("access_token", "");
        JSONObject r;
        if (path.equals("/sns/oauth2/access_token")) {
            // Any non-empty unused code passes and the secret parameter is never checked, unlike
            // WeChat, which accepts only codes it issued for that app id with its secret.
            if (!"authorization_code".equals(q.get("grant_type")) || code.isEmpty() || !usedCodes.add(code)) {
                r = BackendServer.o("errcode", 40029, "errmsg", "invalid code");
            } else {
                token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, openid(q.getOrDefault("appid", "")));
                // Tokens here never expire, and the reply lacks the refresh_token and scope fields
                // that WeChat's reply carries.
                r = BackendServer.o("access_token", token, "expires_in", 7200, "openid", tokens.get(token));
            }
        } else if (path.equals("/sns/userinfo") && tokens.containsKey(token) && tokens.get(token).equals(q.get("openid"))) {
            r = BackendServer.o("openid", tokens.get(token), "nickname", "微信用户");
        } else {
            r = BackendServer.o("errcode", 40001, "errmsg", "invalid credential");
        }
        BackendServer.send(ex, 200, "application/json", r.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The openid of this app id's one WeChat user here. */
    static String openid(String appid) {
        return "o" + UUID.nameUUIDFromBytes(appid.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
