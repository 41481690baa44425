// Stand-in for the gallery's REST server (MyApi.PREFIX .../api/v1/): answers every MyApi.Api call the app makes,
// in memory on 127.0.0.1, from gallery-data.json. Point the app at url() with -Dapi.url=...
package galleryserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class GalleryServer {
    private static final String PATH = "/api/v1/";
    private static final int PAGE = 20;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer http;
    private final Random random = new Random();
    private JsonArray countries;
    private JsonObject newUser;
    private final List<JsonObject> users = new ArrayList<>(), shows = new ArrayList<>(), folders = new ArrayList<>(),
            works = new ArrayList<>(), acts = new ArrayList<>(), records = new ArrayList<>();
    private final Set<String> follows = new HashSet<>(), likes = new HashSet<>();   // "谁>谁" / "用户>画展"
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>();

    private GalleryServer() throws IOException {
        load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext(PATH, this::answer);
    }

    public static GalleryServer start() throws IOException {
        GalleryServer server = new GalleryServer();
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PATH;
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start().url());
    }

    private void load() {
        InputStream in = GalleryServer.class.getResourceAsStream("/galleryserver/gallery-data.json");
        JsonObject d = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        countries = d.getAsJsonArray("countries");
        newUser = d.getAsJsonObject("newUser");
        fill(users, d, "users");
        fill(shows, d, "shows");
        fill(folders, d, "folders");
        fill(works, d, "works");
        fill(acts, d, "activities");
        fill(records, d, "records");
        for (JsonElement e : d.getAsJsonArray("follows")) follows.add(e.getAsString());
        for (JsonElement e : d.getAsJsonArray("likes")) likes.add(e.getAsString());
        // 带 copies 的画展按模板复制，让一个分类超过一页
        for (JsonObject s : new ArrayList<>(shows)) {
            for (int i = 1; i <= n(s, "copies"); i++) {
                JsonObject c = s.deepCopy();
                c.remove("copies");
                c.addProperty("id", n(s, "id") + i);
                c.addProperty("name", s(s, "name") + " " + (i + 1));
                shows.add(c);
            }
            s.remove("copies");
        }
    }

    private static void fill(List<JsonObject> list, JsonObject d, String key) {
        for (JsonElement e : d.getAsJsonArray(key)) list.add(e.getAsJsonObject());
    }

    private void answer(HttpExchange ex) throws IOException {
        JsonObject out;
        try {
            String path = ex.getRequestURI().getPath().substring(PATH.length());
            if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Map<String, String> p = params(ex);
            synchronized (this) {
                out = route(path, p, caller(ex));
            }
        } catch (Refuse e) {
            out = env(e.code, e.getMessage(), JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = env(0, "服务器出错: " + e, JsonNull.INSTANCE);
        }
        byte[] body = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private JsonObject route(String path, Map<String, String> p, long me) {
        if (path.startsWith("exhibition/giveLike/")) return giveLike(id(path.substring(20)), need(me));
        switch (path) {
            case "users/login": return login(p);
            case "countryCode/getCodeList": return ok(countries);
            case "users/genIdenCode": return genCode(p);
            case "users/registration": return register(p);
            case "users/getInfo": return getInfo(need(me));
            case "exhibition/releaseShow": return releaseShow(p, me);
            case "exhibition/getListNew": return listNew(p, need(me));
            case "users/searchUsers": return searchUsers(p, me);
            case "sharework/list": return works(p, need(me), true);
            case "artwork/getList": return works(p, need(me), false);
            case "users/artistList": return artists(p, me);
            case "exhibition/getDetail": return detail(p, me);
            case "users/focusList": return focusOrFans(p, me, true);
            case "users/fansList": return focusOrFans(p, me, false);
            case "users/focusUser": return focusUser(p, need(me));
            case "users/personalIntroduction": return introduction(p);
            case "users/getGiveLikeShow": return likedShows(p, me);
            case "users/getShareArtShows": return shareArtShows(p, me);
            case "users/openPage": return openPage(p, me);
            case "users/password": return password(p);
            case "users/phone": return phone(p, need(me));
            case "users/modify": return modify(p, need(me));
            case "activitiesExhibition/getList": return activities(p);
            case "users/records": return records(need(me));
            default: throw new Refuse(0, "接口不存在: " + path);
        }
    }

    // ---- 账号 ----

    private JsonObject login(Map<String, String> p) {
        JsonObject u = byPhone(cc(p.get("countryCode")), p.get("phone"));
        if (u == null) throw new Refuse(0, "该手机号未注册");
        if (!s(u, "password").equals(p.get("password"))) throw new Refuse(0, "密码错误");
        return ok(token(n(u, "id")));
    }

    private JsonObject genCode(Map<String, String> p) {
        String phone = p.get("phone");
        if (phone == null || phone.isEmpty()) throw new Refuse(0, "请输入手机号");
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(cc(p.get("countryCode")) + ":" + phone, code);
        lastCodes.put(phone, code);
        System.out.println("验证码 +" + cc(p.get("countryCode")) + " " + phone + ": " + code);
        return env(200, "发送验证码成功", new JsonObject());
    }

    private String checkCode(Map<String, String> p) {
        String key = cc(p.get("countryCode")) + ":" + p.get("phone");
        String code = codes.get(key);
        if (code == null || !code.equals(p.get("verifyCode"))) throw new Refuse(0, "验证码错误");
        return key;
    }

    private JsonObject register(Map<String, String> p) {
        String key = checkCode(p), cc = cc(p.get("countryCode"));
        if (byPhone(cc, p.get("phone")) != null) throw new Refuse(0, "该手机号已注册");
        if (s(p.get("password")).isEmpty()) throw new Refuse(0, "请输入密码");
        long id = 0;
        for (JsonObject u : users) id = Math.max(id, n(u, "id"));
        JsonObject u = newUser.deepCopy();
        u.addProperty("id", ++id);
        u.addProperty("phone", p.get("phone"));
        u.addProperty("countryCode", cc);
        u.addProperty("password", p.get("password"));
        u.addProperty("nickName", s(p.get("nickName")));
        users.add(u);
        codes.remove(key);
        return ok(token(id));
    }

    private JsonObject password(Map<String, String> p) {
        String key = checkCode(p);
        JsonObject u = byPhone(cc(p.get("countryCode")), p.get("phone"));
        if (u == null) throw new Refuse(0, "该手机号未注册");
        if (s(p.get("password")).isEmpty()) throw new Refuse(0, "请输入密码");
        u.addProperty("password", p.get("password"));
        codes.remove(key);
        return env(200, "修改密码成功", new JsonObject());
    }

    private JsonObject phone(Map<String, String> p, long me) {
        String key = checkCode(p), cc = cc(p.get("countryCode"));
        JsonObject other = byPhone(cc, p.get("phone"));
        if (other != null && n(other, "id") != me) throw new Refuse(0, "该手机号已被使用");
        user(me).addProperty("phone", p.get("phone"));
        user(me).addProperty("countryCode", cc);
        codes.remove(key);
        return env(200, "修改手机号成功", new JsonObject());
    }

    private JsonObject modify(Map<String, String> p, long me) {
        JsonObject u = user(me);
        for (String k : new String[]{"nickName", "headPortrait", "countries", "provinces", "city", "webAddress",
                "personalityUrl", "introduce", "label"}) {
            if (p.containsKey(k)) u.addProperty(k, p.get(k));
        }
        if (!s(p.get("type")).isEmpty()) u.addProperty("type", id(p.get("type")));
        return env(200, "修改成功", new JsonObject());
    }

    private JsonObject getInfo(long me) {
        JsonObject u = user(me), m = new JsonObject(), o = new JsonObject(), fans = new JsonObject();
        m.addProperty("userId", me);
        m.add("nickname", u.get("nickName"));
        m.add("headPortrait", u.get("headPortrait"));
        m.add("label", u.get("label"));
        m.addProperty("type", n(u, "type"));
        JsonObject org = null;
        if (n(u, "organization") != 0) {
            org = new JsonObject();
            org.addProperty("organizationUserid", n(u, "organization"));
            org.addProperty("state", n(u, "orgState"));
        }
        m.add("organization", org);
        fans.addProperty("fans", fansOf(me).size());
        o.add("userMessage", m);
        o.add("fansData", fans);
        return ok(o);
    }

    private JsonObject records(long me) {
        JsonArray a = new JsonArray();
        for (JsonObject r : records) {
            if (n(r, "userId") == me) a.add(pick(r, "payTime", "productName", "money", "payWay", "endTime"));
        }
        return ok(a);
    }

    // ---- 画展 ----

    private JsonObject releaseShow(Map<String, String> p, long me) {
        long cat = id(p.get("userType"));
        List<JsonObject> sel = new ArrayList<>();
        for (JsonObject s : shows) if (published(s) && (cat == 0 || n(s, "category") == cat)) sel.add(s);
        return paintings(sel, p, me);
    }

    private JsonObject shareArtShows(Map<String, String> p, long me) {
        long uid = id(p.get("userId"));
        List<JsonObject> sel = new ArrayList<>();
        for (JsonObject s : shows) if (published(s) && n(s, "owner") == uid) sel.add(s);
        return paintings(sel, p, me);
    }

    private JsonObject paintings(List<JsonObject> sel, Map<String, String> p, long me) {
        JsonArray a = new JsonArray();
        for (JsonObject s : page(sel, p)) {
            JsonObject o = pick(s, "id", "name", "cover", "viewNumber");
            o.add("userName", user(n(s, "owner")).get("nickName"));
            likeInfo(o, n(s, "id"), me);
            a.add(o);
        }
        return ok(obj("list", a));
    }

    private JsonObject listNew(Map<String, String> p, long me) {
        List<JsonObject> sel = new ArrayList<>();
        for (JsonObject s : shows) if (n(s, "owner") == me && n(s, "exhibitionId") == 0) sel.add(s);
        return myShows(sel, p, me);
    }

    private JsonObject likedShows(Map<String, String> p, long me) {
        long uid = s(p.get("userId")).isEmpty() ? need(me) : id(p.get("userId"));
        List<JsonObject> sel = new ArrayList<>();
        for (JsonObject s : shows) if (likes.contains(uid + ">" + n(s, "id"))) sel.add(s);
        return myShows(sel, p, me);
    }

    private JsonObject myShows(List<JsonObject> sel, Map<String, String> p, long me) {
        JsonArray a = new JsonArray();
        for (JsonObject s : page(sel, p)) {
            JsonObject o = pick(s, "id", "name", "cover", "introduce", "viewNumber", "custom", "isShare", "state");
            likeInfo(o, n(s, "id"), me);
            JsonArray halls = new JsonArray();
            for (JsonObject h : halls(n(s, "id"))) {
                JsonObject x = pick(h, "id", "name", "cover", "viewNumber", "custom");
                x.addProperty("giveLike", likesOf(n(h, "id")));
                x.add("exhibitionHallList", new JsonArray());
                halls.add(x);
            }
            o.add("exhibitionHallList", halls);
            a.add(o);
        }
        return ok(obj("list", a));
    }

    private JsonObject detail(Map<String, String> p, long me) {
        JsonObject s = show(id(p.get("id")));
        if (s == null) throw new Refuse(0, "画展不存在");
        long parent = n(s, "exhibitionId"), top = parent != 0 ? parent : n(s, "id"), ownerId = n(s, "owner");
        JsonObject owner = user(ownerId), d = s.deepCopy(), o = new JsonObject(), um = new JsonObject();
        d.addProperty("hallId", parent != 0 ? n(s, "id") : 0);
        likeInfo(d, top, me);   // 展厅的赞算在所属画展上
        d.addProperty("focusState", follows(me, ownerId));
        d.addProperty("commentsCountNumber", 0);
        d.add("userName", owner.get("nickName"));
        d.addProperty("userType", n(owner, "type"));
        JsonArray halls = new JsonArray();
        for (JsonObject h : halls(top)) {
            JsonObject x = pick(h, "id", "name", "cover", "exhibitionId", "owner", "viewNumber", "custom", "isShare", "state");
            x.addProperty("hallId", n(h, "id"));
            x.addProperty("giveLike", likesOf(n(h, "id")));
            halls.add(x);
        }
        um.addProperty("userId", ownerId);
        um.addProperty("userTyep", n(owner, "type"));
        o.add("detail", d);
        o.add("exhibitionHall", halls);
        o.add("authorName", owner.get("nickName"));
        o.add("authorAvatar", owner.get("headPortrait"));
        o.addProperty("userType", n(owner, "type"));
        o.addProperty("authorType", n(owner, "type"));
        o.addProperty("focusType", follows(me, ownerId));
        o.addProperty("isHelpExhibition", false);
        o.add("userMassage", um);
        return ok(o);
    }

    private JsonObject giveLike(long showId, long me) {
        if (show(showId) == null) throw new Refuse(0, "画展不存在");
        String key = me + ">" + showId;
        if (likes.remove(key)) return env(200, "已取消点赞", new JsonObject());
        likes.add(key);
        return env(200, "点赞成功", new JsonObject());
    }

    // ---- 用户 ----

    private JsonObject searchUsers(Map<String, String> p, long me) {
        long cat = id(p.get("userType"));
        List<JsonObject> sel = new ArrayList<>();
        for (JsonObject u : users) if (n(u, "type") != 0 && (cat == 0 || n(u, "category") == cat)) sel.add(u);
        JsonArray a = new JsonArray();
        for (JsonObject u : page(sel, p)) a.add(card(u, me));
        return ok(obj("users", a));
    }

    private JsonObject artists(Map<String, String> p, long me) {
        long org = id(p.get("shareId"));
        List<JsonObject> sel = new ArrayList<>();
        for (JsonObject u : users) if (org != 0 && n(u, "organization") == org) sel.add(u);
        JsonArray a = new JsonArray();
        for (JsonObject u : page(sel, p)) {
            JsonObject o = card(u, me);
            o.add("organization", obj("state", u.get("orgState")));
            a.add(o);
        }
        return ok(obj("artistList", a));
    }

    private JsonObject focusOrFans(Map<String, String> p, long me, boolean focus) {
        long uid = s(p.get("focusId")).isEmpty() ? need(me) : id(p.get("focusId"));
        JsonArray a = new JsonArray();
        for (JsonObject u : page(focus ? focusOf(uid) : fansOf(uid), p)) a.add(card(u, me));
        JsonObject o = obj("focusList", focus ? a : new JsonArray());
        o.add("fansList", focus ? new JsonArray() : a);
        return ok(o);
    }

    private JsonObject focusUser(Map<String, String> p, long me) {
        long uid = id(p.get("focusId"));
        if (user(uid) == null) throw new Refuse(0, "用户不存在");
        if (uid == me) throw new Refuse(0, "不能关注自己");
        String key = me + ">" + uid;
        if (follows.remove(key)) return env(200, "已取消关注", new JsonObject());
        follows.add(key);
        return env(200, "关注成功", new JsonObject());
    }

    private JsonObject openPage(Map<String, String> p, long me) {
        long uid = s(p.get("focusId")).isEmpty() ? need(me) : id(p.get("focusId"));
        JsonObject u = user(uid);
        if (u == null) throw new Refuse(0, "用户不存在");
        JsonObject o = pick(u, "id", "nickName", "headPortrait", "type", "label", "introduce", "personalityUrl", "countries",
                "provinces", "city", "background", "traffic", "showTraffic", "todayTraffic");
        o.add("userDescribe", u.get("describe"));
        o.add("todayTrafficOpenPage", u.get("todayTraffic"));
        o.addProperty("fans", fansOf(uid).size());
        o.addProperty("focus", focusOf(uid).size());
        int liked = 0, released = 0;
        for (JsonObject s : shows) {
            if (likes.contains(uid + ">" + n(s, "id"))) liked++;
            if (published(s) && n(s, "owner") == uid) released++;
        }
        o.addProperty("giveLikeArtShow", liked);
        o.addProperty("releaseArtShow", released);
        o.addProperty("collectionArtShow", 0);
        o.addProperty("focusType", follows(me, uid));
        o.addProperty("owner", me == uid);
        JsonArray orgs = new JsonArray();
        JsonObject org = org(u);
        if (org != null) {
            JsonObject x = pick(org, "id", "nickName", "headPortrait");
            x.add("organizationUserid", org.get("id"));
            x.addProperty("showViewSum", n(org, "showTraffic"));
            orgs.add(x);
        }
        o.addProperty("organizationCount", orgs.size());
        o.add("myOrganization", orgs);
        return ok(o);
    }

    private JsonObject introduction(Map<String, String> p) {
        JsonObject u = user(id(p.get("userId")));
        if (u == null) throw new Refuse(0, "用户不存在");
        JsonObject o = pick(u, "describe", "contact", "publicationsList", "awardList");
        o.add("userType", u.get("type"));
        JsonArray orgs = new JsonArray();
        JsonObject org = org(u);
        if (org != null) orgs.add(pick(org, "id", "type", "nickName", "headPortrait"));
        o.add("organizationList", orgs);
        return ok(o);
    }

    // ---- 作品、活动 ----

    private JsonObject works(Map<String, String> p, long me, boolean shared) {
        long folder = id(p.get("foldersId"));
        Set<Long> mine = new HashSet<>();
        for (JsonObject f : folders) if (n(f, "userId") == me) mine.add(n(f, "foldersId"));
        List<JsonObject> sel = new ArrayList<>();
        for (JsonObject w : works) {
            long in = n(w, "foldersId");
            if (n(w, shared ? "sharedTo" : "userId") == me && (folder != 0 ? in == folder : !mine.contains(in))) sel.add(w);
        }
        JsonArray fl = new JsonArray(), list = new JsonArray();
        if (folder == 0) {
            for (JsonObject f : folders) {
                if (n(f, "userId") != me) continue;
                int total = 0;
                for (JsonObject w : works) if (n(w, shared ? "sharedTo" : "userId") == me && n(w, "foldersId") == n(f, "foldersId")) total++;
                JsonObject x = f.deepCopy();
                x.addProperty("total", total);
                fl.add(x);
            }
        }
        for (JsonObject w : page(sel, p)) {
            JsonObject x = w.deepCopy();
            x.remove("sharedTo");
            x.remove("shows");
            x.add("authorName", user(n(w, "userId")).get("nickName"));
            JsonArray in = new JsonArray();
            for (JsonElement e : w.getAsJsonArray("shows")) {
                JsonObject s = show(e.getAsLong());
                if (s != null) in.add(pick(s, "id", "name", "cover"));
            }
            x.add("showExhibition", in);
            list.add(x);
        }
        JsonObject al = obj("list", list);
        al.addProperty("pageNum", Math.max(1, id(p.get("pageNumber"))));
        al.addProperty("total", sel.size());
        JsonObject o = obj("artworkList", al);
        o.add("foldersList", fl);
        return ok(o);
    }

    private JsonObject activities(Map<String, String> p) {
        String url = s(p.get("userUrl"));
        long type = id(p.get("type"));
        int parties = 0, exhibitions = 0;
        List<JsonObject> sel = new ArrayList<>();
        for (JsonObject a : acts) {
            JsonObject owner = user(n(a, "owner"));
            if (!url.isEmpty() && !url.equals(s(owner, "id")) && !url.equals(s(owner, "personalityUrl"))) continue;
            if (n(a, "type") == 1) parties++;
            else exhibitions++;
            if (n(a, "type") == type) sel.add(a);
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : page(sel, p)) list.add(pick(a, "id", "name", "cover", "label", "address", "startTime", "endTime"));
        JsonObject o = obj("activitiesExhibitionList", list);
        o.addProperty("countActivities", parties);
        o.addProperty("countExhibition", exhibitions);
        return ok(o);
    }

    // ---- 工具 ----

    private JsonObject card(JsonObject u, long me) {
        long id = n(u, "id");
        JsonObject o = new JsonObject();
        o.addProperty("focusId", id);
        o.add("nickName", u.get("nickName"));
        o.add("headPortrait", u.get("headPortrait"));
        o.add("userType", u.get("type"));
        o.addProperty("focusType", follows(me, id));
        o.addProperty("eachFocus", follows(id, me));
        JsonArray covers = new JsonArray();
        for (JsonObject s : shows) if (published(s) && n(s, "owner") == id && covers.size() < 3) covers.add(pick(s, "cover"));
        o.add("showList", covers);
        return o;
    }

    private void likeInfo(JsonObject o, long showId, long me) {
        o.addProperty("giveLike", likesOf(showId));
        o.addProperty("giveLikeType", likes.contains(me + ">" + showId));
    }

    private int likesOf(long showId) {
        int c = 0;
        for (String k : likes) if (k.endsWith(">" + showId)) c++;
        return c;
    }

    private boolean follows(long a, long b) {
        return follows.contains(a + ">" + b);
    }

    private List<JsonObject> fansOf(long id) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : users) if (follows(n(u, "id"), id)) l.add(u);
        return l;
    }

    private List<JsonObject> focusOf(long id) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : users) if (follows(id, n(u, "id"))) l.add(u);
        return l;
    }

    private JsonObject org(JsonObject u) {
        return n(u, "orgState") == 3 ? user(n(u, "organization")) : null;
    }

    private List<JsonObject> halls(long showId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : shows) if (n(s, "exhibitionId") == showId) l.add(s);
        return l;
    }

    private static boolean published(JsonObject s) {
        return n(s, "exhibitionId") == 0 && n(s, "isShare") == 1 && n(s, "state") == 1;
    }

    private JsonObject user(long id) {
        for (JsonObject u : users) if (n(u, "id") == id) return u;
        return null;
    }

    private JsonObject show(long id) {
        for (JsonObject s : shows) if (n(s, "id") == id) return s;
        return null;
    }

    private JsonObject byPhone(String cc, String phone) {
        for (JsonObject u : users) if (s(u, "phone").equals(phone) && s(u, "countryCode").equals(cc)) return u;
        return null;
    }

    private JsonObject token(long id) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, id);
        return obj("token", new JsonPrimitive(t));
    }

    private long caller(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String c : cookies) {
                for (String part : c.split(";")) {
                    part = part.trim();
                    if (part.startsWith("sessionId=") && tokens.containsKey(part.substring(10))) return tokens.get(part.substring(10));
                }
            }
        }
        return 0;
    }

    private static long need(long me) {
        if (me == 0) throw new Refuse(401, "请先登录");
        return me;
    }

    // 国家码统一成不带 + 或 00 的数字，空的算 86
    private static String cc(String c) {
        c = s(c).trim();
        if (c.startsWith("+")) c = c.substring(1);
        else if (c.startsWith("00")) c = c.substring(2);
        return c.isEmpty() ? "86" : c;
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int from = (int) Math.min(all.size(), (Math.max(1, id(p.get("pageNumber"))) - 1) * PAGE);
        return all.subList(from, Math.min(all.size(), from + PAGE));
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(p, ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int r; (r = ex.getRequestBody().read(b)) > 0; ) buf.write(b, 0, r);
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        String type = s(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") && !body.isEmpty()) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
            }
        } else {
            form(p, body);
        }
        return p;
    }

    private static void form(Map<String, String> p, String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            String[] a = kv.split("=", 2);
            p.put(URLDecoder.decode(a[0], "UTF-8"), a.length > 1 ? URLDecoder.decode(a[1], "UTF-8") : "");
        }
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k));
        return o;
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject env(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return env(200, "成功", data);
    }

    private static long n(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String s(String v) {
        return v == null ? "" : v;
    }

    private static long id(String v) {
        try {
            return Long.parseLong(s(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static class Refuse extends RuntimeException {
        final int code;

        Refuse(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
