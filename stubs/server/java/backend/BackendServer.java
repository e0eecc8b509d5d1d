package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The replacement of the app's HTTP backend, for running the app here. The real server can't be had, so this one
 * answers every action the app sends (a form POST with an "action" parameter, or the multipart form of
 * util/Formsubmission) from its own in-memory store, which starts from stubs/server/data/seed.json. Every other GET
 * path is served from its file store: placeholder images and clips for the paths the seed names, uploaded images,
 * article pages and the update APK. The SMS gateway is a stand-in: the code is logged and kept for
 * {@link #lastSmsCode(String)}. The stand-in of WeChat's web API, {@link WeixinApi}, is served beside it under /sns/.
 * <p>
 * Start: {@code new BackendServer(port).start()} / {@code stop()}, or main with the port as argument (default: the
 * port of the backend.url setting).
 */
public class BackendServer {

    static final String HEAD = "/Uploads/head.png", BACKGROUND = "/Uploads/background.png", COVER = "/Uploads/group.png";
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    static final ZoneId ZONE = ZoneId.systemDefault();
    /** Nearby users are those within this many metres. */
    static final double NEAR = 50000;

    /** A user: profile, logins (type "1" phone, "2" WeChat, "3" Weibo, "4" QQ), follows, plan, position. */
    static class User {
        String uid, nickname, head = HEAD, background = BACKGROUND, signature = "", sex = "0", province = "0",
                city = "0", birthday = "", cid = "", remindDate = "", remindTime = "";
        final Map<String, String> logins = new HashMap<>();
        final Set<String> follows = new LinkedHashSet<>(), courses = new LinkedHashSet<>();
        boolean invisible;
        double[] pos;
    }

    /** A post; group and video are set for group posts and for the system posts of finished practices. */
    static class Post {
        String id, uid, content, cate, mood, group, video;
        final List<String> imgs = new ArrayList<>();
        final Set<String> likes = new LinkedHashSet<>();
        int view;
        long time;
    }

    /** An article from the seed, with its counters. */
    static class Doc {
        JSONObject d;
        final Set<String> likes = new LinkedHashSet<>(), collectors = new LinkedHashSet<>();
        int view;
    }

    /** A comment on a post or an article (art); pid is "0" or the comment it answers. */
    static class Comment {
        String id, art, uid, content, pid;
        long time;
    }

    static class Group {
        String id, uid, title, introduce, cover;
        final Set<String> members = new LinkedHashSet<>();
    }

    /** A group message to user "to": type "1" is a join request of "from". */
    static class Msg {
        String id, to, from, group, type = "1";
        boolean unread = true, handled;
    }

    /** One finished practice; nth counts this user's practices of the course. */
    static class Practice {
        String uid, course, mood;
        int seconds, nth;
        long time;
    }

    /** A request the server refuses; the text goes to error/msg. */
    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    final int port;
    HttpServer http;
    String base;
    final Map<String, byte[]> files = new HashMap<>();
    /** The actions received, in order (tests read which requests went out). */
    public final List<String> actions = Collections.synchronizedList(new ArrayList<>());
    final Map<String, String> sms = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Doc> docs = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, JSONObject> courses = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Msg> msgs = new ArrayList<>();
    final List<Practice> practices = new ArrayList<>();
    final List<String[]> feedback = new ArrayList<>();
    final Map<String, Map<String, Integer>> hot = new HashMap<>();
    JSONArray cats, banners;
    JSONObject weather, version;
    int seq = 1000;
    final Random random = new Random();
    Map<String, String> q;

    public BackendServer(int port) {
        this.port = port;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : URI.create(setting()).getPort();
        BackendServer s = new BackendServer(port).start();
        System.out.println("backend running at " + s.base);
        Thread.currentThread().join();
    }

    /** The backend.url setting: system property, else the app's backend.properties, else the default. */
    public static String setting() throws IOException {
        String url = System.getProperty("backend.url");
        try (InputStream in = BackendServer.class.getResourceAsStream("/com/ixmelio/everydaytaichi/backend.properties")) {
            if ((url == null || url.isEmpty()) && in != null) {
                Properties p = new Properties();
                p.load(in);
                url = p.getProperty("backend.url");
            }
        }
        return url == null || url.isEmpty() || url.startsWith("$") ? "http://127.0.0.1:8765" : url;
    }

    /** Loads the seed into a fresh store and starts serving. */
    public BackendServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        load();
        http.createContext("/", this::handle);
        http.createContext("/sns/", new WeixinApi()::handle);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last code "sent" to this phone by send_sms, or null. */
    public synchronized String lastSmsCode(String phone) {
        return sms.get(phone);
    }

    /** The push client id this user last reported (get_c_id or register). */
    public synchronized String cid(String uid) {
        return user(uid).cid;
    }

    /** Publishes a new app version, as check_version then reports it. */
    public synchronized void release(String name) {
        put(version, "name", name);
    }

    /** Publishes an article as the editors do (the seed's shape: id, type, uid, time, img, title, description, body). */
    public synchronized void publish(JSONObject a) {
        Doc d = new Doc();
        d.d = a;
        docs.put(a.optString("id"), d);
        files.put("/doc/" + a.optString("id") + ".html", page(a.optString("title"), a.optString("body")));
        placeholders(a);
    }

    // ------------------------------------------------------------------------------------------------ store

    void load() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/seed.json");
        byte[] raw = in != null ? in.readAllBytes() : Files.readAllBytes(new File("stubs/server/data/seed.json").toPath());
        JSONObject seed = json(new String(raw, StandardCharsets.UTF_8));
        for (String p : new String[]{HEAD, BACKGROUND, COVER, "/Uploads/logo.png"}) {
            files.put(p, PNG);
        }
        placeholders(seed);
        JSONArray a = seed.optJSONArray("users");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            User u = newUser(o.optString("uid"), o.optString("nickname"));
            u.logins.put("1", o.optString("phone"));
            u.city = o.optString("city", "0");
            u.province = o.optString("province", "0");
        }
        cats = seed.optJSONArray("categories");
        a = seed.optJSONArray("courses");
        for (int i = 0; i < a.length(); i++) {
            courses.put(a.optJSONObject(i).optString("id"), a.optJSONObject(i));
        }
        a = seed.optJSONArray("documents");
        for (int i = 0; i < a.length(); i++) {
            publish(a.optJSONObject(i));
        }
        banners = seed.optJSONArray("banners");
        weather = seed.optJSONObject("weather");
        version = seed.optJSONObject("version");
        // The update download is a few bytes of text, not an installable package. An update
        // fetched from check_version's url therefore cannot be installed.
        files.put(version.optString("url"), "placeholder apk".getBytes(StandardCharsets.UTF_8));
        JSONObject h = seed.optJSONObject("hot_search");
        for (Iterator<String> it = h.keys(); it.hasNext(); ) {
            String type = it.next();
            Map<String, Integer> m = new LinkedHashMap<>();
            for (int i = 0; i < h.optJSONArray(type).length(); i++) {
                m.put(h.optJSONArray(type).optString(i), 0);
            }
            hot.put(type, m);
        }
    }

    /** Every image path the seed names serves a tiny PNG; every clip file tiny bytes. */
    void placeholders(Object v) {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                if (k.equals("small_file")) {
                    // Each clip path serves 4096 zero bytes rather than playable video.
                    // video_details sums these lengths as video_total_size, so each distinct clip
                    // file counts as 4096 bytes there.
                    files.put("/" + o.optString(k), new byte[4096]);
                } else {
                    placeholders(o.opt(k));
                }
            }
        } else if (v instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) v).length(); i++) {
                placeholders(((JSONArray) v).opt(i));
            }
        } else if (v instanceof String && ((String) v).startsWith("/Uploads/")) {
            files.put((String) v, PNG);
        }
    }

    User newUser(String uid, String nickname) {
        User u = new User();
        u.uid = uid;
        u.nickname = nickname;
        users.put(uid, u);
        return u;
    }

    String id() {
        return String.valueOf(++seq);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static byte[] page(String title, String body) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** Stores an uploaded image (base64 text, whitespace or a data: prefix allowed) and answers its path. */
    String save(String name, String encoded) {
        byte[] b;
        try {
            b = Base64.getMimeDecoder().decode(encoded.replaceFirst("^data:[^,]*,", ""));
        } catch (IllegalArgumentException e) {
            b = PNG;
        }
        String path = "/Uploads/" + name + "_" + id() + ".jpg";
        files.put(path, b.length == 0 ? PNG : b);
        return path;
    }

    // ------------------------------------------------------------------------------------------------ http

    void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> params = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), params);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Matcher b = Pattern.compile("boundary=(.+)").matcher(type);
            if (type.startsWith("multipart/form-data") && b.find()) {
                multipart(new String(body, StandardCharsets.UTF_8), b.group(1).trim(), params);
            } else {
                form(new String(body, StandardCharsets.UTF_8), params);
            }
            if (params.containsKey("action")) {
                actions.add(params.get("action"));
                send(ex, 200, "application/json; charset=utf-8", ascii(answer(params).toString()).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] file = file(ex.getRequestURI().getPath());
            if (file == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, contentType(ex.getRequestURI().getPath()), file);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A stored file by its path, also when the path carries one more leading segment (such as /img). */
    synchronized byte[] file(String path) {
        byte[] f = files.get(path);
        int i = path.indexOf('/', 1);
        return f != null || i < 0 ? f : files.get(path.substring(i));
    }

    static String contentType(String path) {
        return path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
                : path.endsWith(".html") ? "text/html; charset=utf-8" : path.endsWith(".mp4") ? "video/mp4"
                : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String kv : text.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                into.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Text parts of a multipart body; tolerates headers without spaces, as Formsubmission writes them. */
    static void multipart(String text, String boundary, Map<String, String> into) {
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (m.find()) {
                String v = part.substring(h + 4);
                into.put(m.group(1), v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v);
            }
        }
    }

    /** JSON with every non-ASCII character escaped, so it decodes the same under any charset. */
    static String ascii(String s) {
        StringBuilder b = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            b.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        }
        return b.toString();
    }

    /** The envelope: status "1"/"0", the echoed action, data, and error and msg on failure. */
    synchronized JSONObject answer(Map<String, String> params) {
        q = params;
        String action = params.get("action");
        JSONObject r = o("action", action);
        try {
            Object data = act(action);
            put(r, "status", "1");
            put(r, "data", data);
            if (action.equals("hero_practice")) {
                put(r, "type", s("type"));
            }
        } catch (RuntimeException e) {
            if (!(e instanceof Fail)) {
                e.printStackTrace();
                e = new Fail("请求错误");
            }
            r = o("action", action, "status", "0", "error", e.getMessage(), "msg", e.getMessage(), "data", e.getMessage());
        }
        return r;
    }

    // ------------------------------------------------------------------------------------------------ json

    static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new Fail("JSON格式错误");
        }
    }

    /** The object in this text, or an empty one. */
    static JSONObject lenient(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    static void put(JSONObject o, String k, Object v) {
        try {
            o.put(k, v == null || v instanceof JSONObject || v instanceof JSONArray || v == JSONObject.NULL ? v : String.valueOf(v));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** An object from key/value pairs; scalars become text, null values are left out. */
    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static <T> JSONArray arr(Collection<T> items, Function<T, Object> f) {
        JSONArray a = new JSONArray();
        for (T t : items) {
            a.put(f.apply(t));
        }
        return a;
    }

    static JSONObject img(String path) {
        return o("path", path);
    }

    static String flag(boolean b) {
        return b ? "1" : "0";
    }

    JSONObject u3(User u) {
        return o("uid", u.uid, "nickname", u.nickname, "head_img", u.head);
    }

    /** The city as lists show it: "" when unset. */
    static String city(User u) {
        return u.city.equals("0") ? "" : u.city;
    }

    // ------------------------------------------------------------------------------------------------ params

    String s(String k) {
        String v = q.get(k);
        return v == null ? "" : v;
    }

    int n(String k, int def) {
        try {
            return Integer.parseInt(s(k).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The calling user (uid), who must exist. */
    User me() {
        return user(s("uid"));
    }

    User user(String uid) {
        User u = users.get(uid);
        if (u == null) {
            throw new Fail(uid.isEmpty() ? "请先登录" : "用户不存在");
        }
        return u;
    }

    <T> T found(T t) {
        if (t == null) {
            throw new Fail("内容不存在");
        }
        return t;
    }

    /** One page of a list: p (1-based, or 0-based) and count. */
    <T> List<T> page(List<T> all, boolean zeroBased) {
        int count = Math.max(1, n("count", 10)), p = Math.max(1, n("p", zeroBased ? 0 : 1) + (zeroBased ? 1 : 0));
        int from = Math.min(all.size(), (p - 1) * count);
        return all.subList(from, Math.min(all.size(), from + count));
    }

    <T> List<T> page(List<T> all) {
        return page(all, false);
    }

    static <T> List<T> newest(Collection<T> all, Predicate<T> keep) {
        List<T> l = all.stream().filter(keep).collect(Collectors.toList());
        Collections.reverse(l);
        return l;
    }

    // ------------------------------------------------------------------------------------------------ actions

    Object act(String action) {
        switch (action) {
            case "send_sms": {
                if (!s("mobile").matches("1\\d{10}")) {
                    throw new Fail("请输入正确的手机号");
                }
                // A real SMS gateway would deliver this code to the phone. Here it only goes to
                // standard output and to the sms map, where verify and lastSmsCode read it. A new
                // request for the same number replaces the earlier code.
                String code = String.format("%04d", random.nextInt(10000));
                sms.put(s("mobile"), code);
                System.out.println("[sms] " + s("mobile") + ": " + code);
                return null;
            }
            case "register": {
                String type = s("type"), key = type.equals("1") ? s("username") : s("openid");
                if (type.equals("1")) {
                    verify(key);
                } else if (key.isEmpty() || !type.matches("[234]")) {
                    throw new Fail("登录失败");
                }
                User u = users.values().stream().filter(x -> key.equals(x.logins.get(type))).findFirst().orElse(null);
                if (u == null) {
                    JSONObject d = lenient(s("data"));
                    u = newUser(id(), d.optString("nickname", d.optString("screen_name",
                            type.equals("1") ? "太极" + key.substring(key.length() - 4) : "太极用户")));
                    u.logins.put(type, key);
                }
                u.cid = s("c_id");
                return o("user_data", o("uid", u.uid, "head_img", u.head));
            }
            case "bind_member": {
                User u = me();
                String type = s("type").isEmpty() ? "1" : s("type"), key = type.equals("1") ? s("username") : s("openid");
                if (type.equals("1")) {
                    verify(key);
                }
                if (key.isEmpty() || users.values().stream().anyMatch(x -> x != u && key.equals(x.logins.get(type)))) {
                    throw new Fail("该账号已绑定其他用户");
                }
                u.logins.put(type, key);
                return null;
            }
            case "get_bind_info": {
                User u = me();
                return o("1", flag(u.logins.containsKey("1")), "2", flag(u.logins.containsKey("2")),
                        "3", flag(u.logins.containsKey("3")), "4", flag(u.logins.containsKey("4")));
            }
            case "userinfo":
                return profile(me());
            case "edit_info": {
                User u = me();
                JSONObject i = json(s("info"));
                u.nickname = i.optString("nickname", u.nickname);
                u.sex = i.optString("sex", u.sex);
                u.signature = i.optString("signature", u.signature);
                u.birthday = i.optString("birthday", u.birthday);
                u.province = i.optString("pos_province", u.province);
                u.city = i.optString("pos_city", u.city);
                return null;
            }
            case "edit_img": {
                User u = me();
                String path = save(u.uid, s("pictures"));
                if (s("type").equals("2")) {
                    u.background = path;
                } else {
                    u.head = path;
                }
                return path;
            }
            case "visit_user": {
                User v = user(s("v_uid"));
                JSONObject p = profile(v);
                put(p, "is_follow", flag(users.containsKey(s("uid")) && me().follows.contains(v.uid)));
                put(p, "practice", totals(v.uid));
                return p;
            }
            case "follow": {
                User u = me(), v = user(s("v_uid"));
                if (u == v) {
                    throw new Fail("不能关注自己");
                }
                if (s("type").equals("1")) {
                    u.follows.add(v.uid);
                } else {
                    u.follows.remove(v.uid);
                }
                return null;
            }
            case "follow_list": {
                User u = me();
                if (s("type").equals("1")) {
                    return arr(page(newest(u.follows, x -> true)), x -> o("who_follow_info", brief(users.get(x)), "is_follow", "1"));
                }
                return arr(page(newest(users.values(), x -> x.follows.contains(u.uid))),
                        x -> o("follow_who_info", brief(x), "follow", flag(u.follows.contains(x.uid))));
            }
            case "close_lib":
                me().invisible = s("type").equals("1");
                return null;
            case "get_lib_status":
                return o("kaiguan", flag(me().invisible));
            case "get_c_id":
                me().cid = s("c_id");
                return null;
            case "add_geohash": {
                User u = me();
                try {
                    u.pos = new double[]{Double.parseDouble(s("latitude")), Double.parseDouble(s("longitude"))};
                } catch (NumberFormatException e) {
                    throw new Fail("位置错误");
                }
                return null;
            }
            case "lbs": {
                User u = me();
                if (u.pos == null) {
                    throw new Fail("未获取到位置");
                }
                return arr(users.values().stream().filter(x -> x != u && x.pos != null && !x.invisible && distance(u, x) <= NEAR)
                        .sorted(Comparator.comparingDouble(x -> distance(u, x))).collect(Collectors.toList()),
                        x -> o("uid", x.uid, "user_info", o("head_img", x.head, "nickname", x.nickname), "distance", Math.round(distance(u, x))));
            }
            // posts
            case "circle":
                return posts(x -> x.group == null && "动态".equals(x.cate));
            case "answer": {
                String type = s("type"), city = s("city").replaceAll("市$", "");
                return posts(x -> x.group == null && (type.equals("1") ? "心得".equals(x.cate) : type.equals("2") ? "答疑".equals(x.cate)
                        : !type.equals("4") || !city.isEmpty() && users.get(x.uid).city.replaceAll("市$", "").equals(city)));
            }
            case "circle_post":
            case "answer_post":
            case "group_push_post": {
                User u = me();
                Post p = new Post();
                if (action.equals("group_push_post")) {
                    Group g = found(groups.get(s("id")));
                    if (!g.members.contains(u.uid)) {
                        throw new Fail("请先加入圈子");
                    }
                    p.group = g.id;
                }
                p.id = id();
                p.uid = u.uid;
                p.content = s("content");
                p.cate = s("cate").isEmpty() ? "动态" : s("cate");
                p.time = now();
                JSONObject pics = json(s("picture").isEmpty() ? "{}" : s("picture"));
                for (int i = 0; pics.has("picture_" + i); i++) {
                    p.imgs.add(save("p" + p.id, pics.optString("picture_" + i)));
                }
                posts.put(p.id, p);
                return o("id", p.id);
            }
            case "circle_like":
            case "answer_like":
                like(found(posts.get(s("id"))).likes);
                return null;
            case "document_like":
                like(found(docs.get(s("id"))).likes);
                return null;
            case "push_circle":
            case "push_document": {
                User u = me();
                if (!posts.containsKey(s("art_id")) && !docs.containsKey(s("art_id"))
                        || !s("pid").equals("0") && comments.stream().noneMatch(c -> c.id.equals(s("pid")))) {
                    throw new Fail("内容不存在");
                }
                if (s("content").trim().isEmpty()) {
                    throw new Fail("请输入内容");
                }
                Comment c = new Comment();
                c.id = id();
                c.art = s("art_id");
                c.uid = u.uid;
                c.content = s("content");
                c.pid = s("pid").isEmpty() ? "0" : s("pid");
                c.time = now();
                comments.add(c);
                return o("id", c.id);
            }
            case "circle_comment":
            case "document_comment": {
                List<Comment> all = newest(comments, c -> c.art.equals(s("id")));
                return o("comments", all.size(), "data", arr(page(all), c -> {
                    JSONObject j = o("id", c.id, "art_id", c.art, "content", c.content, "create_time", c.time, "pid", c.pid, "user_data", u3(users.get(c.uid)));
                    comments.stream().filter(x -> x.id.equals(c.pid)).findFirst().ifPresent(x -> put(j, "parent",
                            new JSONArray().put(o("id", x.id, "art_id", x.art, "content", x.content, "pid", x.pid, "parent_data", u3(users.get(x.uid))))));
                    return j;
                }));
            }
            case "user_post":
            case "v_user_post": {
                User u = user(s("uid"));
                List<Post> mine = newest(posts.values(), x -> x.uid.equals(u.uid));
                return o("total_post", mine.size(), "total_like", mine.stream().mapToInt(x -> x.likes.size()).sum(),
                        "data", arr(page(mine), x -> post(x, u.uid, 99)));
            }
            case "answer_details": {
                Post p = found(posts.get(s("id")));
                p.view++;
                User a = users.get(p.uid);
                JSONObject j = o("id", p.id, "create_time", p.time, "view", p.view, "comments", count(p.id), "like_num", p.likes.size(),
                        "content", p.content, "cate", p.cate, "user_data", o("uid", a.uid, "nickname", a.nickname, "head_img", a.head,
                                "is_like", flag(p.likes.contains(s("uid")))), "like_data", arr(p.likes, x -> u3(users.get(x))));
                if (!p.imgs.isEmpty()) {
                    put(j, "img", arr(p.imgs, BackendServer::img));
                }
                return j;
            }
            case "video_post":
                return arr(page(newest(posts.values(), x -> s("video_id").equals(x.video)), true), x -> o("id", x.id,
                        "user_data", u3(users.get(x.uid)), "comments", count(x.id), "view", x.view, "like_num", x.likes.size(),
                        "post_img", x.mood, "content", x.content));
            // articles
            case "document":
                return docs(d -> d.d.optString("type").equals(s("type")));
            case "document_search":
                searched("1");
                return docs(d -> (d.d.optString("title") + d.d.optString("description")).contains(s("title")));
            case "advertise": {
                JSONArray a = new JSONArray();
                for (int i = 0; i < banners.length(); i++) {
                    JSONObject b = banners.optJSONObject(i);
                    if (b.optString("location").equals(s("location"))) {
                        a.put(o("adv_type", b.optString("adv_type"), "url_id", b.optString("url_id"), "cate_id", b.optString("cate_id"),
                                "img", img(b.optString("img"))));
                    }
                }
                return a;
            }
            case "document_details": {
                Doc d = found(docs.get(s("id")));
                d.view++;
                String id = d.d.optString("id"), url = base + "/doc/" + id + ".html";
                return o("id", id, "create_time", d.d.optLong("time"), "view", d.view, "comments", count(id), "like_num", d.likes.size(),
                        "title", d.d.optString("title"), "share", url, "type", d.d.optString("type"), "is_like", flag(d.likes.contains(s("uid"))),
                        "content", url, "description", d.d.optString("description"), "doc_img", img(d.d.optString("img")),
                        "user_data", u3(users.get(d.d.optString("uid"))), "is_collection", flag(d.collectors.contains(s("uid"))),
                        "art_img", img(d.d.optString("img")), "user_like", arr(d.likes, x -> u3(users.get(x))));
            }
            case "add_collection":
            case "cancel_collection": {
                User u = me();
                Doc d = found(docs.get(s("art_id")));
                boolean add = action.equals("add_collection");
                if (add ? !d.collectors.add(u.uid) : !d.collectors.remove(u.uid)) {
                    throw new Fail(add ? "已经收藏过了" : "还没有收藏");
                }
                return add ? "收藏成功" : "已取消收藏";
            }
            case "collection_list": {
                User u = user(s("uid"));
                return arr(page(newest(docs.values(), d -> d.collectors.contains(u.uid))), d -> {
                    JSONObject j = doc(d);
                    put(j, "art_img", img(d.d.optString("img")));
                    return o("document", j);
                });
            }
            case "hot_search":
                return arr(hot.getOrDefault(s("type"), new HashMap<>()).entrySet().stream()
                        .sorted((a, b) -> b.getValue() - a.getValue()).limit(10).collect(Collectors.toList()), e -> o("title", e.getKey()));
            // groups
            case "group_list": {
                User u = me();
                List<Group> all = newest(groups.values(), g -> true);
                if (s("type").equals("2")) {
                    all.sort(Comparator.comparingInt((Group g) -> -number(g)).thenComparingInt(g -> -g.members.size()));
                }
                Group mine = groups.values().stream().filter(g -> g.uid.equals(u.uid)).findFirst()
                        .orElse(groups.values().stream().filter(g -> g.members.contains(u.uid)).findFirst().orElse(null));
                return o("my_group", mine == null ? JSONObject.NULL : group(mine), "group_list", arr(page(all), this::group));
            }
            case "group_search":
                return arr(page(newest(groups.values(), g -> g.title.contains(s("title")))), this::group);
            case "create_group": {
                User u = me();
                if (groups.values().stream().anyMatch(g -> g.uid.equals(u.uid))) {
                    throw new Fail("你已经创建过圈子了");
                }
                if (s("title").trim().isEmpty()) {
                    throw new Fail("请输入圈子名称");
                }
                Group g = new Group();
                g.id = id();
                g.uid = u.uid;
                g.members.add(u.uid);
                editGroup(g);
                groups.put(g.id, g);
                return o("id", g.id);
            }
            case "edit_group": {
                Group g = found(groups.get(s("id")));
                if (!g.uid.equals(me().uid)) {
                    throw new Fail("只有圈主可以修改");
                }
                editGroup(g);
                return null;
            }
            case "view_group": {
                Group g = found(groups.get(s("id")));
                JSONObject j = group(g);
                List<Practice> l = practices.stream().filter(x -> g.members.contains(x.uid)).collect(Collectors.toList());
                put(j, "introduce", g.introduce);
                put(j, "is_join", flag(g.members.contains(s("uid"))));
                put(j, "create_uid", g.uid);
                put(j, "detail", o("practise", o("days", l.stream().map(x -> day(x.time)).distinct().count(), "times", l.size(),
                        "minutes", minutes(g)), "member", arr(g.members, x -> u3(users.get(x)))));
                return j;
            }
            case "group_close": {
                User u = me();
                Group g = found(groups.get(s("id")));
                if (g.uid.equals(u.uid)) {
                    groups.remove(g.id);
                } else if (!g.members.remove(u.uid)) {
                    throw new Fail("你不是圈子成员");
                }
                return null;
            }
            case "join_group": {
                User u = me();
                Group g = found(groups.get(s("id")));
                if (g.members.contains(u.uid)) {
                    throw new Fail("你已经是圈子成员了");
                }
                if (msgs.stream().anyMatch(m -> !m.handled && m.group.equals(g.id) && m.from.equals(u.uid))) {
                    throw new Fail("申请已发出，请等待审核");
                }
                Msg m = new Msg();
                m.id = id();
                m.to = g.uid;
                m.from = u.uid;
                m.group = g.id;
                msgs.add(m);
                return null;
            }
            case "view_group_member": {
                User u = me();
                Group g = found(groups.get(s("id")));
                return arr(g.members, x -> o("uid", x, "head_img", users.get(x).head, "nickname", users.get(x).nickname,
                        "is_admin", flag(x.equals(g.uid)), "is_follow", flag(u.follows.contains(x))));
            }
            case "group_kick": {
                Group g = found(groups.get(s("id")));
                if (!g.uid.equals(me().uid) || s("v_uid").equals(g.uid)) {
                    throw new Fail("没有权限");
                }
                if (!g.members.remove(s("v_uid"))) {
                    throw new Fail("该用户不是圈子成员");
                }
                return null;
            }
            case "group_post_list": {
                List<Post> l = newest(posts.values(), x -> s("id").equals(x.group));
                if (s("type").equals("2")) {
                    l.sort(Comparator.comparingLong((Post x) -> -(x.likes.size() + count(x.id))));
                }
                return arr(page(l), x -> post(x, s("uid"), 99));
            }
            case "group_msg_number": {
                User u = me();
                return myMsgs(u).stream().filter(m -> m.unread).count();
            }
            case "group_msg_list": {
                List<Msg> l = page(myMsgs(me()));
                JSONArray a = arr(l, m -> o("id", m.id, "type", m.type, "uid", m.from, "nickname", users.get(m.from).nickname,
                        "head_img", users.get(m.from).head, "status", flag(m.unread), "group_data",
                        o("id", m.group, "title", groups.get(m.group).title, "head_img", groups.get(m.group).cover)));
                l.forEach(m -> m.unread = false);
                return a;
            }
            case "detail_join_group": {
                User u = me();
                Msg m = found(myMsgs(u).stream().filter(x -> x.id.equals(s("id"))).findFirst().orElse(null));
                if (m.handled) {
                    throw new Fail("该申请已处理");
                }
                m.handled = true;
                m.unread = false;
                if (s("type").equals("1")) {
                    groups.get(m.group).members.add(m.from);
                }
                return null;
            }
            // courses and practice
            case "get_course": {
                if (!q.containsKey("type")) {
                    List<JSONObject> l = new ArrayList<>();
                    for (int i = 0; i < cats.length(); i++) {
                        JSONObject c = cats.optJSONObject(i);
                        l.add(o("id", c.optString("id"), "title", c.optString("title"), "img", img(c.optString("img")),
                                "count", courses.values().stream().filter(x -> x.optString("cate_id").equals(c.optString("id"))).count()));
                    }
                    return arr(page(l), x -> x);
                }
                String type = s("type");
                List<JSONObject> l = newest(courses.values(), c -> type.equals("2") ? c.optString("recommend").equals("1")
                        : !type.equals("4") || c.optString("cate_id").equals(s("cate_id")));
                if (!type.equals("3")) {
                    Collections.reverse(l);
                }
                return arr(page(l), c -> {
                    JSONObject j = course(c);
                    put(j, "is_video", flag(users.containsKey(s("uid")) && me().courses.contains(c.optString("id"))));
                    put(j, "video", c.optJSONArray("video"));
                    return j;
                });
            }
            case "video_search":
                searched("2");
                return arr(page(courses.values().stream().filter(c -> (c.optString("title") + c.optString("description"))
                        .contains(s("title"))).collect(Collectors.toList())), c -> {
                    JSONObject j = course(c);
                    put(j, "is_parson", flag(users.containsKey(s("uid")) && me().courses.contains(c.optString("id"))));
                    return j;
                });
            case "add_course":
                me().courses.add(found(courses.get(s("video_id"))).optString("id"));
                return null;
            case "cancel_course":
                if (!me().courses.remove(s("video_id"))) {
                    throw new Fail("没有加入该课程");
                }
                return new JSONObject();
            case "video_details": {
                JSONObject c = found(courses.get(s("id"))), j = course(c);
                String id = c.optString("id");
                User u = users.get(s("uid"));
                JSONArray clips = c.optJSONArray("video");
                Set<String> titles = new LinkedHashSet<>(), clipFiles = new LinkedHashSet<>();
                for (int i = 0; i < clips.length(); i++) {
                    titles.add(clips.optJSONObject(i).optString("small_title"));
                    clipFiles.add(clips.optJSONObject(i).optString("small_file"));
                }
                List<Practice> done = newest(practices, x -> x.course.equals(id));
                Map<String, Practice> last = new LinkedHashMap<>();
                done.forEach(x -> last.putIfAbsent(x.uid, x));
                put(j, "cate_id", category(c.optString("cate_id")).optString("title"));
                put(j, "is_video", flag(u != null && u.courses.contains(id)));
                put(j, "practices", u == null ? 0 : done.stream().filter(x -> x.uid.equals(u.uid)).count());
                put(j, "total_practices", done.size());
                put(j, "video_total_size", clipFiles.stream().mapToInt(f -> files.get("/" + f).length).sum());
                put(j, "video_length", titles.size());
                put(j, "video", clips);
                put(j, "user_data", arr(new ArrayList<>(last.values()).subList(0, Math.min(10, last.size())),
                        x -> o("uid", u3(users.get(x.uid)), "last_time", x.time)));
                return j;
            }
            case "video_practice": {
                User u = me();
                JSONObject c = found(courses.get(s("video_id")));
                Practice r = new Practice();
                r.uid = u.uid;
                r.course = c.optString("id");
                r.seconds = Math.max(0, n("practice_time", 0));
                r.mood = s("times").matches("xl_[1-5]") ? s("times") : "xl_1";
                r.time = now();
                r.nth = 1 + (int) practices.stream().filter(x -> x.uid.equals(u.uid) && x.course.equals(r.course)).count();
                practices.add(r);
                Post p = new Post();
                p.id = id();
                p.uid = u.uid;
                p.cate = "动态";
                p.mood = r.mood;
                p.video = r.course;
                p.time = r.time;
                p.content = "第" + r.nth + "次完成《" + c.optString("title") + "》习练，用时" + (r.seconds + 59) / 60 + "分钟";
                posts.put(p.id, p);
                files.put("/share/" + p.id + ".html", page(c.optString("title"), "<p>" + u.nickname + p.content + "</p>"));
                return o("url", base + "/share/" + p.id + ".html");
            }
            case "user_course": {
                User u = me();
                JSONArray video = new JSONArray();
                for (int i = 0; i < cats.length(); i++) {
                    JSONObject cat = cats.optJSONObject(i);
                    JSONArray inner = arr(u.courses.stream().map(courses::get).filter(c -> c.optString("cate_id").equals(cat.optString("id")))
                            .collect(Collectors.toList()), c -> o("cate_name", cat.optString("title"), "cate_id", cat.optString("id"),
                            "video_id", c.optString("id"), "total_count", practices.stream().filter(x -> x.uid.equals(u.uid)
                                    && x.course.equals(c.optString("id"))).count(), "video", o("title", c.optString("title"),
                                    "level", c.optString("level"), "video_total_time", totalTime(c), "version", c.optString("version"),
                                    "cover_img", img(c.optString("cover_img")), "video_data", c.optJSONArray("video"))));
                    if (inner.length() > 0) {
                        video.put(inner);
                    }
                }
                return o("user_data", totals(u.uid), "hero_user", arr(ranking(false).subList(0, Math.min(5, ranking(false).size())),
                        e -> o("uid", e.getKey(), "hero_data", o("head_img", users.get(e.getKey()).head))), "video", video);
            }
            case "hero_practice": {
                boolean month = s("type").equals("3");
                String label = LocalDate.now(ZONE).getMonthValue() + "月";
                return arr(page(ranking(month)), e -> o("user_data", o("uid", e.getKey(), "head_img", users.get(e.getKey()).head,
                        "nickname", users.get(e.getKey()).nickname), month ? "this_month" : "this_week", e.getValue(),
                        "months", month ? label : null));
            }
            case "mycourse_practice":
                return s("type").equals("4") ? allPractice(me()) : o("data", periods(me(), s("type")));
            case "message_set": {
                User u = me();
                u.remindDate = s("date");
                u.remindTime = s("time");
                return null;
            }
            case "message_get": {
                User u = me();
                if (u.remindTime.isEmpty()) {
                    return new JSONArray();
                }
                JSONObject r = json("{\"date\":" + u.remindDate + "}");
                put(r, "time", u.remindTime);
                return new JSONArray().put(r);
            }
            // misc
            case "get_weather": {
                JSONObject w = weather.optJSONObject(s("city").replaceAll("市$", ""));
                if (w == null) {
                    throw new Fail("暂无该城市的天气");
                }
                return w;
            }
            case "check_version":
                return o("name", version.optString("name"), "url", base + version.optString("url"));
            case "watch_get_advice":
                if (s("content").trim().isEmpty()) {
                    throw new Fail("请输入内容");
                }
                feedback.add(new String[]{me().uid, s("content")});
                return null;
            default:
                throw new Fail("未知的action: " + action);
        }
    }

    void verify(String phone) {
        if (phone.isEmpty() || !s("verify").equals(sms.get(phone))) {
            throw new Fail("验证码错误");
        }
        sms.remove(phone);
    }

    /** type "1" adds the caller's like, anything else takes it back; a user counts once. */
    void like(Set<String> likes) {
        String uid = me().uid;
        if (s("type").equals("1")) {
            likes.add(uid);
        } else {
            likes.remove(uid);
        }
    }

    void searched(String type) {
        if (!s("title").trim().isEmpty()) {
            hot.computeIfAbsent(type, k -> new LinkedHashMap<>()).merge(s("title").trim(), 1, Integer::sum);
        }
    }

    JSONObject profile(User u) {
        return o("head_img", u.head, "background", u.background, "nickname", u.nickname,
                "by_follow", users.values().stream().filter(x -> x.follows.contains(u.uid)).count(), "follow", u.follows.size(),
                "signature", u.signature, "sex", u.sex, "pos_province", u.province, "pos_city", u.city, "birthday", u.birthday);
    }

    JSONObject brief(User u) {
        return o("uid", u.uid, "nickname", u.nickname, "pos_city", city(u), "head_img", u.head);
    }

    static double distance(User a, User b) {
        double la = Math.toRadians(a.pos[0]), lb = Math.toRadians(b.pos[0]), dl = lb - la, dn = Math.toRadians(b.pos[1] - a.pos[1]);
        double h = Math.sin(dl / 2) * Math.sin(dl / 2) + Math.cos(la) * Math.cos(lb) * Math.sin(dn / 2) * Math.sin(dn / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    long count(String art) {
        return comments.stream().filter(c -> c.art.equals(art)).count();
    }

    JSONArray posts(Predicate<Post> keep) {
        return arr(page(newest(posts.values(), keep)), x -> post(x, s("uid"), 3));
    }

    /** A post as the lists show it (P1 and T shapes together); at most maxImg images. */
    JSONObject post(Post p, String viewer, int maxImg) {
        User a = users.get(p.uid);
        JSONObject j = o("id", p.id, "content", p.content, "create_time", p.time, "view", p.view, "comments", count(p.id),
                "like_num", p.likes.size(), "img_total", p.imgs.size(), "cate", p.cate, "is_system", flag(p.mood != null),
                "system_img", p.mood, "user_data", o("uid", a.uid, "head_img", a.head, "nickname", a.nickname,
                        "pos_province", a.province, "pos_city", city(a), "pos_district", "", "is_like", flag(p.likes.contains(viewer))));
        if (!p.imgs.isEmpty()) {
            put(j, "img", arr(p.imgs.subList(0, Math.min(maxImg, p.imgs.size())), BackendServer::img));
        }
        return j;
    }

    JSONObject doc(Doc d) {
        return o("id", d.d.optString("id"), "title", d.d.optString("title"), "description", d.d.optString("description"),
                "share", base + "/doc/" + d.d.optString("id") + ".html", "like_num", d.likes.size(), "create_time", d.d.optLong("time"),
                "view", d.view, "is_like", flag(d.likes.contains(s("uid"))), "img", img(d.d.optString("img")));
    }

    JSONArray docs(Predicate<Doc> keep) {
        List<Doc> l = docs.values().stream().filter(keep).sorted(Comparator.comparingLong(d -> -d.d.optLong("time"))).collect(Collectors.toList());
        return arr(page(l), this::doc);
    }

    // groups

    void editGroup(Group g) {
        g.title = s("title").isEmpty() ? g.title : s("title");
        g.introduce = q.containsKey("introduce") ? s("introduce") : g.introduce;
        g.cover = !s("surface_plot").isEmpty() ? save("g" + g.id, s("surface_plot")) : g.cover == null ? COVER : g.cover;
    }

    int number(Group g) {
        return (int) posts.values().stream().filter(p -> g.id.equals(p.group)).count();
    }

    long minutes(Group g) {
        return (practices.stream().filter(x -> g.members.contains(x.uid)).mapToLong(x -> x.seconds).sum() + 59) / 60;
    }

    /** Level 1 to 5: a group moves up when it has both the members and the minutes of its level's caps. */
    JSONObject group(Group g) {
        int[] people = {0, 10, 20, 50, 100}, mins = {0, 1000, 5000, 12000, 20000};
        int level = 1;
        while (level < 5 && g.members.size() >= people[level] && minutes(g) >= mins[level]) {
            level++;
        }
        return o("id", g.id, "title", g.title, "surface_plot", g.cover, "component", g.members.size(), "level", level, "number", number(g));
    }

    /** The messages to this user about groups that still exist, newest first. */
    List<Msg> myMsgs(User u) {
        return newest(msgs, m -> m.to.equals(u.uid) && groups.containsKey(m.group));
    }

    // courses and practice

    JSONObject category(String id) {
        for (int i = 0; i < cats.length(); i++) {
            if (cats.optJSONObject(i).optString("id").equals(id)) {
                return cats.optJSONObject(i);
            }
        }
        return new JSONObject();
    }

    static int totalTime(JSONObject c) {
        int t = 0;
        for (int i = 0; i < c.optJSONArray("video").length(); i++) {
            t += c.optJSONArray("video").optJSONObject(i).optInt("small_video_time");
        }
        return t;
    }

    JSONObject course(JSONObject c) {
        String id = c.optString("id");
        return o("id", id, "title", c.optString("title"), "cate_id", c.optString("cate_id"), "suitable", c.optString("suitable"),
                "description", c.optString("description"), "level", c.optString("level"), "img", img(c.optString("img")),
                "parson", users.values().stream().filter(u -> u.courses.contains(id)).count(), "video_total_time", totalTime(c));
    }

    static LocalDate day(long t) {
        return Instant.ofEpochSecond(t).atZone(ZONE).toLocalDate();
    }

    static long sec(LocalDate d) {
        return d.atStartOfDay(ZONE).toEpochSecond();
    }

    JSONObject totals(String uid) {
        List<Practice> l = practices.stream().filter(x -> x.uid.equals(uid)).collect(Collectors.toList());
        return o("total_days", l.stream().map(x -> day(x.time)).distinct().count(), "total_time", l.stream().mapToLong(x -> x.seconds).sum(),
                "total_number", l.size());
    }

    /** Users by practice seconds in this week (from Monday) or this month, most first. */
    List<Map.Entry<String, Long>> ranking(boolean month) {
        LocalDate today = LocalDate.now(ZONE);
        long from = sec(month ? today.withDayOfMonth(1) : today.with(DayOfWeek.MONDAY));
        Map<String, Long> sum = practices.stream().filter(x -> x.time >= from)
                .collect(Collectors.groupingBy(x -> x.uid, LinkedHashMap::new, Collectors.summingLong(x -> x.seconds)));
        return sum.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).collect(Collectors.toList());
    }

    static LocalDate periodStart(LocalDate d, String type) {
        return type.equals("2") ? d.with(DayOfWeek.MONDAY) : type.equals("3") ? d.withDayOfMonth(1) : d;
    }

    static LocalDate nextPeriod(LocalDate d, String type) {
        return type.equals("2") ? d.plusWeeks(1) : type.equals("3") ? d.plusMonths(1) : d.plusDays(1);
    }

    static String label(LocalDate d) {
        return d.getMonthValue() + "月" + d.getDayOfMonth() + "日";
    }

    JSONArray records(List<Practice> l) {
        return arr(l, x -> o("title", courses.get(x.course).optString("title"), "times", x.nth, "practice_time", x.seconds));
    }

    /**
     * Days (type "1"), weeks ("2") or months ("3") before end_time ("0" = now), newest first, back to the user's
     * first practice; each period's end_time is the cursor of the next, older page. The first page always holds
     * the current period.
     */
    JSONArray periods(User u, String type) {
        List<Practice> mine = newest(practices, x -> x.uid.equals(u.uid));
        LocalDate today = LocalDate.now(ZONE), first = mine.isEmpty() ? today : day(mine.get(mine.size() - 1).time);
        LocalDate end = s("end_time").equals("0") || s("end_time").isEmpty() ? today.plusDays(1) : day(Long.parseLong(s("end_time")));
        LocalDate floor = periodStart(first.isBefore(today) ? first : today, type), from = periodStart(end.minusDays(1), type);
        JSONArray out = new JSONArray();
        for (int i = 0; i < 7 && !from.isBefore(floor); i++, from = periodStart(from.minusDays(1), type)) {
            long a = sec(from), b = sec(nextPeriod(from, type));
            List<Practice> l = mine.stream().filter(x -> x.time >= a && x.time < b).collect(Collectors.toList());
            JSONObject p = o(type.equals("1") ? "day" : type.equals("2") ? "week" : "month", type.equals("1") ? label(from)
                            : type.equals("2") ? label(from) + "-" + label(from.plusDays(6)) : from.getYear() + "年" + from.getMonthValue() + "月",
                    "total_day", l.stream().map(x -> day(x.time)).distinct().count(), "total", l.stream().mapToLong(x -> x.seconds).sum(),
                    "count", l.size(), "end_time", a);
            if (type.equals("1")) {
                put(p, "data", records(l));
            } else {
                Map<String, List<Practice>> byDay = l.stream().collect(Collectors.groupingBy(x -> label(day(x.time)), LinkedHashMap::new, Collectors.toList()));
                JSONObject days = new JSONObject();
                byDay.forEach((k, v) -> put(days, k, o("day_total", v.stream().mapToLong(x -> x.seconds).sum(), "data", records(v))));
                put(p, "key", arr(byDay.keySet(), k -> k));
                put(p, "data", days);
            }
            out.put(p);
        }
        return out;
    }

    /** All practice: streaks and totals, and months with practice, newest first, three a page. */
    JSONObject allPractice(User u) {
        List<Practice> mine = newest(practices, x -> x.uid.equals(u.uid));
        TreeSet<LocalDate> days = mine.stream().map(x -> day(x.time)).collect(Collectors.toCollection(TreeSet::new));
        int max = 0, run = 0;
        LocalDate prev = null;
        for (LocalDate d : days) {
            run = prev != null && prev.plusDays(1).equals(d) ? run + 1 : 1;
            max = Math.max(max, run);
            prev = d;
        }
        LocalDate today = LocalDate.now(ZONE);
        int now = prev != null && !prev.isBefore(today.minusDays(1)) ? run : 0;
        Map<String, List<Practice>> byMonth = mine.stream().collect(Collectors.groupingBy(x -> day(x.time).getYear() + "年"
                + day(x.time).getMonthValue() + "月", LinkedHashMap::new, Collectors.toList()));
        q.put("count", "3");
        List<String> keys = page(new ArrayList<>(byMonth.keySet()));
        JSONObject data = new JSONObject();
        keys.forEach(k -> put(data, k, o("total", byMonth.get(k).stream().mapToLong(x -> x.seconds).sum(), "data", records(byMonth.get(k)))));
        return o("max_days", max, "now_days", now, "days", days.size(), "times", mine.size(),
                "practice_time", mine.stream().mapToLong(x -> x.seconds).sum(), "key", arr(keys, k -> k), "data", data);
    }
}
