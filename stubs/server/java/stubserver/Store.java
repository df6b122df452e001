package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The server's data: the JSON files shipped in the data folder (loaded from the class path root) and the
 * state it keeps in memory per device/user (collections, history, subscriptions, logins, orders, lucky
 * draw, recorded statistics). Also builds the entities the app's responses are made of.
 */
final class Store {

    /** Host of the images, videos and APK files the data hands out; the server answers it itself. */
    static final String STATIC = "http://static.videoapp.example";

    /** A login QR code counts as scanned from this poll of its authid on (1 = the first poll, 0 = never by itself). */
    volatile int loginAfterPolls = 3;

    static final Gson GSON = new Gson();

    final JsonObject videoData = load("/videos.json");
    final JsonObject tabs = load("/tabs.json");
    final JsonObject cards = load("/cards.json");
    final JsonObject config = load("/config.json");
    final JsonObject channels = load("/channels.json");
    final JsonObject shortVideos = load("/shortvideos.json");
    final JsonArray messages = load("/messages.json").getAsJsonArray("messages");

    final Map<String, JsonObject> videos = new LinkedHashMap<>();
    final Map<String, JsonObject> apps = new LinkedHashMap<>();
    final Map<String, JsonObject> svds = new LinkedHashMap<>();
    final Map<String, byte[]> apks = new HashMap<>();
    final Map<String, String> apkMd5 = new HashMap<>();

    // In-memory state, keyed by user id (or device id when no user is logged in).
    final Map<String, LinkedHashSet<String>> collects = new HashMap<>();
    final Map<String, LinkedHashSet<String>> topicCollects = new HashMap<>();
    final Map<String, LinkedHashSet<String>> history = new HashMap<>();
    final Map<String, LinkedHashSet<String>> svdCollects = new HashMap<>();
    final Map<String, LinkedHashSet<String>> svdHistory = new HashMap<>();
    final Map<String, String> subscribedTags = new ConcurrentHashMap<>();
    final Map<String, LinkedHashSet<String>> vouchers = new HashMap<>();
    final Map<String, int[]> lucky = new HashMap<>();
    final Map<String, Integer> loginPolls = new HashMap<>();
    final Map<String, Boolean> loggedIn = new ConcurrentHashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final List<String> stats = Collections.synchronizedList(new ArrayList<String>());
    final AtomicInteger orderSeq = new AtomicInteger(1000);

    Store() {
        for (JsonElement e : videoData.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            videos.put(s(v, "aid"), v);
        }
        for (JsonElement e : load("/apps.json").getAsJsonArray("apps")) {
            JsonObject a = e.getAsJsonObject();
            apps.put(s(a, "appid"), a);
            byte[] apk = makeApk(s(a, "packname"));
            apks.put(s(a, "packname"), apk);
            apkMd5.put(s(a, "packname"), md5(apk));
        }
        for (JsonElement e : shortVideos.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            svds.put(s(v, "id"), v);
        }
    }

    static JsonObject load(String name) {
        try (InputStream in = ApiServer.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException("data file not on the class path: " + name);
            }
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A JSON object from key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small zip standing for the package's APK; fixed entry times keep its md5 stable. */
    static byte[] makeApk(String packname) {
        return makeApk(packname, 1);
    }

    /**
     * An APK holding only a binary AndroidManifest.xml (package, android:versionCode, an empty
     * application), which the package manager can read with getPackageArchiveInfo.
     */
    static byte[] makeApk(String packname, int versionCode) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                ZipEntry entry = new ZipEntry("AndroidManifest.xml");
                entry.setTime(0L);
                zip.putNextEntry(entry);
                zip.write(binaryManifest(packname, versionCode));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Android's binary XML: string pool, resource map, namespace and element chunks. */
    private static byte[] binaryManifest(String packname, int versionCode) {
        String[] strings = {"versionCode", "android", "http://schemas.android.com/apk/res/android", "package",
                "manifest", packname, "application"};
        java.nio.ByteBuffer pool = java.nio.ByteBuffer.allocate(4096).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        int[] offsets = new int[strings.length];
        java.nio.ByteBuffer data = java.nio.ByteBuffer.allocate(2048).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < strings.length; i++) {
            offsets[i] = data.position();
            data.putShort((short) strings[i].length());
            for (char c : strings[i].toCharArray()) {
                data.putChar(c);
            }
            data.putShort((short) 0);
        }
        while (data.position() % 4 != 0) {
            data.put((byte) 0);
        }
        int poolSize = 28 + 4 * strings.length + data.position();
        pool.putShort((short) 0x0001).putShort((short) 28).putInt(poolSize).putInt(strings.length).putInt(0)
                .putInt(0).putInt(28 + 4 * strings.length).putInt(0);
        for (int o : offsets) {
            pool.putInt(o);
        }
        pool.put(data.array(), 0, data.position());

        java.nio.ByteBuffer body = java.nio.ByteBuffer.allocate(4096).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        body.put(pool.array(), 0, poolSize);
        body.putShort((short) 0x0180).putShort((short) 8).putInt(12).putInt(0x0101021b); // resource map: versionCode
        body.putShort((short) 0x0100).putShort((short) 16).putInt(24).putInt(1).putInt(-1).putInt(1).putInt(2);
        body.putShort((short) 0x0102).putShort((short) 16).putInt(16 + 20 + 40).putInt(1).putInt(-1)
                .putInt(-1).putInt(4).putShort((short) 20).putShort((short) 20).putShort((short) 2)
                .putShort((short) 0).putShort((short) 0).putShort((short) 0);
        body.putInt(2).putInt(0).putInt(-1).putShort((short) 8).put((byte) 0).put((byte) 0x10).putInt(versionCode);
        body.putInt(-1).putInt(3).putInt(5).putShort((short) 8).put((byte) 0).put((byte) 0x03).putInt(5);
        body.putShort((short) 0x0102).putShort((short) 16).putInt(36).putInt(2).putInt(-1)
                .putInt(-1).putInt(6).putShort((short) 20).putShort((short) 20).putShort((short) 0)
                .putShort((short) 0).putShort((short) 0).putShort((short) 0);
        body.putShort((short) 0x0103).putShort((short) 16).putInt(24).putInt(2).putInt(-1).putInt(-1).putInt(6);
        body.putShort((short) 0x0103).putShort((short) 16).putInt(24).putInt(3).putInt(-1).putInt(-1).putInt(4);
        body.putShort((short) 0x0101).putShort((short) 16).putInt(24).putInt(3).putInt(-1).putInt(1).putInt(2);

        byte[] out = new byte[8 + body.position()];
        java.nio.ByteBuffer.wrap(out).order(java.nio.ByteOrder.LITTLE_ENDIAN).putShort((short) 0x0003)
                .putShort((short) 8).putInt(out.length).put(body.array(), 0, body.position());
        return out;
    }

    static String img(String name) {
        return STATIC + "/img/" + name + ".png";
    }

    static <T> LinkedHashSet<T> set(Map<String, LinkedHashSet<T>> map, String user) {
        synchronized (map) {
            LinkedHashSet<T> set = map.get(user);
            if (set == null) {
                set = new LinkedHashSet<>();
                map.put(user, set);
            }
            return set;
        }
    }

    /** Newest first: the set keeps insertion order, re-adding moves an entry to the end. */
    static List<String> newestFirst(LinkedHashSet<String> set) {
        List<String> list;
        synchronized (set) {
            list = new ArrayList<>(set);
        }
        Collections.reverse(list);
        return list;
    }

    static void touch(LinkedHashSet<String> set, String id) {
        synchronized (set) {
            set.remove(id);
            set.add(id);
        }
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int pages(int count, int size) {
        return Math.max(1, (count + size - 1) / size);
    }

    // ---- entities -------------------------------------------------------------------------------

    /** The film's goods: its own price (fen) and valid period (hours, "0" = no limit); a free film has neither. */
    JsonObject goods(JsonObject v) {
        return obj("pic", img("v" + s(v, "aid")), "title", s(v, "title"), "desc", s(v, "desc"),
                "price", v.has("price") ? s(v, "price") : "0", "busi_id", s(v, "aid"),
                "effective_time", v.has("effective_time") ? s(v, "effective_time") : "0");
    }

    boolean vip(JsonObject v) {
        return v.get("vip").getAsInt() == 1;
    }

    /** PlayViewEntity of a video tile. */
    JsonObject view(JsonObject v) {
        String aid = s(v, "aid");
        return obj("id", aid, "aid", aid, "vid", aid, "type", "1", "name", s(v, "title"), "mv", "0",
                "vip", vip(v) ? "1" : "0", "is_vip", vip(v) ? "1" : "0", "prevue", "0", "topId", s(v, "topId"),
                "topicId", aid, "catid", s(v, "topId"), "uuid", aid, "goods", goods(v));
    }

    /** HomeItemEntity of a video. */
    JsonObject videoItem(JsonObject v) {
        String aid = s(v, "aid");
        return obj("id", aid, "ixId", aid, "fid", aid, "topid", s(v, "topId"), "title", s(v, "title"),
                "desc", s(v, "desc"), "pic", img("v" + aid), "pic2", img("v" + aid + "b"), "pic3", img("v" + aid + "c"),
                "icon", img("i" + aid), "pic_type", "1", "is_gif", "0", "is_double", "0", "type", "1",
                "tag", vip(v) ? "VIP" : "", "param1", aid, "model", "", "release_time",
                String.valueOf(java.time.LocalDate.parse(s(v, "uptime")).atStartOfDay(java.time.ZoneOffset.ofHours(8)).toEpochSecond()),
                "player", "", "score", s(v, "score"), "view", view(v));
    }

    /** HomeAppEntity / AppBaseEntity / MineInfoEntity / AppDownloadEntity keys of an app. */
    JsonObject appEntity(JsonObject a) {
        String pkg = s(a, "packname");
        String url = STATIC + "/apk/" + pkg + ".apk";
        String size = String.valueOf(apks.get(pkg).length);
        return obj("id", s(a, "appid"), "appid", s(a, "appid"), "apptitle", s(a, "apptitle"),
                "icon", img("a" + s(a, "appid")), "appico", img("a" + s(a, "appid")), "packname", pkg,
                "baoming", pkg, "packageName", pkg, "content_length", size, "md5v", apkMd5.get(pkg),
                "downurl", url, "reurl", url, "reurl2", url, "dburl", url, "appver", s(a, "appver"),
                "banben", s(a, "banben"), "appcode", s(a, "banben"), "lastapp", s(a, "appver"),
                "appsize", s(a, "appsize"), "bgimg", img("bg" + s(a, "appid")), "downnum", s(a, "downnum"),
                "appscore", a.get("appscore"), "status", "1", "auto_download", 0, "upinfo", s(a, "desc"),
                "isdisplay", "1", "create_time", "2020-01-01");
    }

    /** HomeItemEntity of an app tile. */
    JsonObject appItem(JsonObject a) {
        JsonObject app = appEntity(a);
        JsonObject view = obj("id", s(a, "appid"), "packname", s(a, "packname"), "apptitle", s(a, "apptitle"),
                "appico", img("a" + s(a, "appid")), "downurl", app.get("downurl"), "dburl", app.get("dburl"),
                "appver", s(a, "appver"), "appsize", s(a, "appsize"), "lastapp", s(a, "appver"), "type", "11");
        // extra.link: the app's video, which an app tile with a video plays in its dialog
        return obj("id", s(a, "appid"), "ixId", s(a, "appid"), "title", s(a, "apptitle"), "desc", s(a, "desc"),
                "extra", obj("link", STATIC + "/video/app" + s(a, "appid") + ".mp4"),
                "pic", img("a" + s(a, "appid") + "p"), "pic2", img("a" + s(a, "appid") + "b"), "pic3", img("a" + s(a, "appid") + "c"),
                "icon", img("a" + s(a, "appid")), "pic_type", "1", "is_gif", "0", "is_double", "0", "type", "11",
                "tag", "", "view", view, "app", app);
    }

    /** HomeRowEntity from a row of tabs.json: {id, title, type, videos|apps}. */
    JsonObject row(JsonObject def, int sort) {
        JsonArray items = new JsonArray();
        if (def.has("videos")) {
            for (JsonElement id : def.getAsJsonArray("videos")) {
                JsonObject v = videos.get(id.getAsString());
                if (v != null) {
                    items.add(obj("data", arr(Collections.singletonList(videoItem(v)))));
                }
            }
        }
        if (def.has("apps")) {
            for (JsonElement id : def.getAsJsonArray("apps")) {
                JsonObject a = apps.get(id.getAsString());
                if (a != null) {
                    items.add(obj("data", arr(Collections.singletonList(appItem(a)))));
                }
            }
        }
        if (def.has("jumps")) {
            // tiles that open a screen of the app through their jumpConfig (type 100)
            for (JsonElement e : def.getAsJsonArray("jumps")) {
                JsonObject j = e.getAsJsonObject();
                items.add(obj("data", arr(Collections.singletonList(obj("id", s(j, "id"), "ixId", s(j, "id"),
                        "title", s(j, "title"), "pic", img("j" + s(j, "id")), "pic_type", "1", "is_gif", "0",
                        "is_double", "0", "type", "100", "tag", "", "param1", s(j, "id"), "jumpConfig", j.get("jumpConfig"))))));
            }
        }
        if (def.has("group")) {
            // one entry holding every item: a TV-shopping row's programme list
            JsonArray all = new JsonArray();
            for (JsonElement item : items) {
                all.addAll(item.getAsJsonObject().getAsJsonArray("data"));
            }
            items = new JsonArray();
            items.add(obj("data", all));
        }
        JsonObject row = obj("id", s(def, "id"), "title", s(def, "title"), "sort", String.valueOf(sort),
                "type", s(def, "type"), "items", items);
        if (def.has("apps") && def.getAsJsonArray("apps").size() > 0) {
            row.add("app", appEntity(apps.get(def.getAsJsonArray("apps").get(0).getAsString())));
        }
        return row;
    }

    /** The rows of a feed of tabs.json. */
    JsonArray rows(String feed) {
        JsonArray rows = new JsonArray();
        JsonArray defs = tabs.getAsJsonObject("feeds").getAsJsonArray(feed);
        int sort = 1;
        for (JsonElement def : defs) {
            rows.add(row(def.getAsJsonObject(), sort++));
        }
        return rows;
    }

    /** SearchDataBean / AlbumListBeanEntity / NewSearchResultVideoEntity keys of a video. */
    JsonObject listItem(JsonObject v) {
        String aid = s(v, "aid");
        boolean vip = vip(v);
        return obj("id", aid, "aid", aid, "vodId", aid, "title", s(v, "title"), "name", s(v, "title"),
                "pic", img("v" + aid), "img", img("v" + aid), "act", s(v, "act"), "pingy", s(v, "pingy"),
                "topId", s(v, "topId"), "catid", s(v, "topId"), "categroyTypeStr", s(v, "catName"),
                "score", s(v, "score"), "year", s(v, "year"), "uptime", s(v, "uptime"), "player", "",
                "is_vip", vip ? "1" : "0", "vip", vip ? 1 : 0, "prevue", 0, "is_hot", s(v, "hot"), "ismv", "0",
                "epupdnm", String.valueOf(v.getAsJsonArray("episodes").size()), "goods", goods(v), "playUrl", "",
                "play_url", "", "status", "1", "sort", "0");
    }

    /** AnthologyEntity of an episode. */
    JsonObject anthology(JsonObject v, JsonObject ep) {
        String aid = s(v, "aid");
        String link = STATIC + "/video/" + aid + "/" + s(ep, "epid") + ".mp4";
        return obj("id", s(ep, "epid"), "aid", aid, "epid", s(ep, "epid"), "epname", s(ep, "epname"),
                "prevue", "0", "eplink_sd", link, "eplink_hq", link, "eplink_st", link, "is_vip", s(ep, "is_vip"),
                "goods", goods(v));
    }

    List<JsonObject> episodes(JsonObject v) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : v.getAsJsonArray("episodes")) {
            JsonObject a = anthology(v, e.getAsJsonObject());
            // a paid episode's links come only with its payment info (once bought), not in the list
            if ("1".equals(s(a, "is_vip"))) {
                for (String k : new String[]{"eplink_sd", "eplink_hq", "eplink_st"}) {
                    a.addProperty(k, "");
                }
            }
            list.add(a);
        }
        return list;
    }

    /** The episode of an episode id, or null. */
    JsonObject[] findEpisode(String epid) {
        for (JsonObject v : videos.values()) {
            for (JsonElement e : v.getAsJsonArray("episodes")) {
                if (s(e.getAsJsonObject(), "epid").equals(epid)) {
                    return new JsonObject[]{v, e.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** Videos whose title, pinyin initials, actors or director contain the keyword. */
    List<JsonObject> search(String keyword, String topId) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : videos.values()) {
            if (!topId.isEmpty() && !"0".equals(topId) && !s(v, "topId").equals(topId)) {
                continue;
            }
            if (k.isEmpty() || s(v, "title").toLowerCase().contains(k) || s(v, "pingy").toLowerCase().startsWith(k)
                    || s(v, "act").contains(k) || s(v, "director").contains(k)) {
                list.add(v);
            }
        }
        return list;
    }

    /** Short video item {id, vid, sid, title, pic, video, ...}. */
    JsonObject svdItem(JsonObject sv) {
        String id = s(sv, "id");
        return obj("id", id, "vid", id, "sid", s(sv, "sid"), "tid", s(sv, "tag"), "title", s(sv, "title"),
                "name", s(sv, "title"), "pic", img("s" + id), "img", img("s" + id), "video", STATIC + "/video/s" + id + ".mp4",
                "score", s(sv, "score"), "allnum", "1000", "uptime", "2020-06-01", "tag", s(sv, "tag"), "type", "1",
                "tagtype", "1", "is_ding", 0);
    }

    String tagName(String tid) {
        for (JsonElement t : shortVideos.getAsJsonArray("tags")) {
            if (s(t.getAsJsonObject(), "id").equals(tid)) {
                return s(t.getAsJsonObject(), "name");
            }
        }
        return "";
    }
}
