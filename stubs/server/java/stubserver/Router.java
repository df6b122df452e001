/*
 * Stands in for the app's API servers: it maps each request to a handler by host and by normalized
 * path, and the handlers build their JSON replies from the data Store loads. The constructor fills
 * the route table once through table(), and every request then goes through route(). route() first
 * serves the live-room chat host, answers 502 for any other host not ending in ".example", and
 * sends "static." hosts and unmatched "/img/" paths to ApiServer.staticFile. Paths that have no
 * handler are recorded as statistics on the STATS_HOSTS hosts and get a 404 anywhere else.
 * Per-user state (collections, history, lucky-draw counters, orders, login polls) lives in Store
 * maps keyed by Req.user(). Each parameter is read through Des.plain, so it is accepted whether or
 * not the app encrypted it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.Store.arr;
import static stubserver.Store.img;
import static stubserver.Store.obj;
import static stubserver.Store.s;

/**
 * The table of handlers: one entry per path the app calls (lower-cased, without a trailing slash), for the
 * app's API hosts. Statistics hosts answer any path with 200 {} and record it; the static host serves
 * placeholder images, APKs and videos.
 */
final class Router {

    /** One request: host, path, method and its parameters (query and form, percent-decoded, '+' kept). */
    static final class Req {
        final String host;
        final String path;
        final String method;
        final Map<String, String> params;

        Req(String host, String path, String method, Map<String, String> params) {
            this.host = host;
            this.path = path;
            this.method = method;
            this.params = params;
        }

        /** The parameter's plain value ("" when absent), decrypted when the app sent it encrypted. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : Des.plain(v).trim();
        }

        int page() {
            try {
                return Math.max(1, Integer.parseInt(p("page")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        /** Whose state: the user id when one is sent, else the device id. */
        String user() {
            // Keys are tried in this order, and an empty value or "0" falls through to the next
            // key. For example, user_id=0 with device_id=abc gives "abc"; with none of the keys
            // set, every caller shares the "anonymous" state.
            for (String k : new String[]{"user_id", "userid", "device_id", "devid", "deviceid"}) {
                String v = p(k);
                if (!v.isEmpty() && !"0".equals(v)) {
                    return v;
                }
            }
            return "anonymous";
        }
    }

    /** A reply: status, content type, body. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, JsonElement e) {
            return new Reply(status, "application/json;charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final List<String> STATS_HOSTS = Arrays.asList("stats.example", "stats.store.example", "counter.example",
            "tongji.video.example", "appapi.market.example", "records.example", "api.store.example", "store.example");
    static final int PAGE = 12;

    final Store store;
    final Map<String, Handler> routes = new HashMap<>();

    Router(Store store) {
        this.store = store;
        table();
    }

    /**
     * Route keys are lower-cased and lose all trailing slashes but a lone "/". For example,
     * "/V2/Mall/Index//" becomes "/v2/mall/index", so registering and looking up a path both go
     * through key().
     */
    static String key(String path) {
        String k = path.toLowerCase(Locale.ROOT);
        while (k.length() > 1 && k.endsWith("/")) {
            k = k.substring(0, k.length() - 1);
        }
        return k;
    }

    void on(Handler h, String... paths) {
        for (String p : paths) {
            routes.put(key(p), h);
        }
    }

    /** The live rooms' chat host (HostUrls.getChatHost), reached over https through a tunnel the server serves. */
    static final String CHAT_HOST = "openchat.chushou.tv";

    /**
     * The chat host is checked first because it does not end in ".example" and would otherwise get
     * the 502. Only a request with no table entry falls back to "/img/" static files, so a
     * registered path always wins.
     */
    Reply route(Req r) throws Exception {
        if (CHAT_HOST.equals(r.host) && key(r.path).equals("/chat/get.htm")) {
            return Reply.json(200, danmaku(r));
        }
        if (r.host == null || !r.host.endsWith(".example")) {
            return new Reply(502, "text/plain", "no route to third-party host".getBytes(StandardCharsets.UTF_8));
        }
        if (r.host.startsWith("static.")) {
            return ApiServer.staticFile(store, r.path);
        }
        Handler h = routes.get(key(r.path));
        if (h == null && r.path.startsWith("/img/")) {
            return ApiServer.staticFile(store, r.path);
        }
        if (h == null) {
            if (STATS_HOSTS.contains(r.host)) {
                return Reply.json(200, stat(r));
            }
            System.err.println("stubserver: no route for " + r.method + " http://" + r.host + r.path);
            return Reply.json(404, obj("code", 404, "message", "not found", "msg", "not found"));
        }
        // A handler may return a Reply (sent as it is), a String (sent as HTML) or a JsonElement
        // (sent as JSON with status 200). Any other type fails the cast below.
        Object out = h.handle(r);
        if (out instanceof Reply) {
            return (Reply) out;
        }
        if (out instanceof String) {
            return new Reply(200, "text/html;charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
        }
        return Reply.json(200, (JsonElement) out);
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** The provider-layer envelope: code 0 = success. */
    static JsonObject ok(Object... kv) {
        JsonObject o = obj("code", 0, "message", "success", "msg", "success");
        for (Map.Entry<String, JsonElement> e : obj(kv).entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    static JsonObject fail(String message) {
        return obj("code", 1, "message", message, "msg", message);
    }

    /** Records a fire-and-forget statistics request and answers {}. */
    JsonObject stat(Req r) {
        Map<String, String> plain = new java.util.TreeMap<>();
        for (String k : r.params.keySet()) {
            plain.put(k, r.p(k));
        }
        store.stats.add(r.host + r.path + " " + plain);
        return new JsonObject();
    }

    JsonObject video(Req r, String... names) {
        for (String n : names) {
            JsonObject v = store.videos.get(r.p(n));
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    JsonArray items(List<JsonObject> list) {
        return arr(list);
    }

    List<JsonObject> listItems(List<JsonObject> videos) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : videos) {
            out.add(store.listItem(v));
        }
        return out;
    }

    List<JsonObject> byTop(String topId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : store.videos.values()) {
            if (topId.isEmpty() || "0".equals(topId) || s(v, "topId").equals(topId)) {
                out.add(v);
            }
        }
        return out;
    }

    JsonObject top(String feed) {
        JsonArray rows = store.rows(feed);
        JsonObject first = rows.size() > 0 ? rows.get(0).getAsJsonObject() : obj("id", "", "items", new JsonArray());
        return ok("id", first.get("id"), "title", first.get("title"), "type", first.get("type"),
                "items", first.get("items"), "rows", rows);
    }

    /** MoviesClassifyResponse / SportTypeResponse of a category: its genres as entries. */
    JsonObject classify(String topId) {
        JsonArray vod = new JsonArray();
        for (JsonElement c : store.videoData.getAsJsonArray("categories")) {
            JsonObject cat = c.getAsJsonObject();
            if (!s(cat, "topId").equals(topId)) {
                continue;
            }
            int i = 0;
            // a category played in a partner app (sport): each entry opens that app
            JsonObject a = cat.has("app") ? store.apps.get(s(cat, "app")) : null;
            for (JsonElement g : cat.getAsJsonArray("genres")) {
                String id = topId + "0" + (++i);
                vod.add(obj("id", id, "albums", g.getAsString(), "pic", img("c" + id), "topid", topId, "ixid", id,
                        "param", g.getAsString(), "vod_type", "1", "view", obj("app", new JsonArray()),
                        "app", a == null ? null : store.appEntity(a), "jumpConfig", a == null ? null : obj("packageName", s(a, "packname"))));
            }
        }
        return ok("id", topId, "status", "1", "cid", topId, "sort", "1", "type", "1", "title", "分类",
                "uptime", "", "start_time", "", "end_time", "", "vod", vod, "items", vod);
    }

    JsonObject exitInfo(JsonObject v) {
        return obj("aid", s(v, "aid"), "type", "1", "title", s(v, "title"), "pic", img("v" + s(v, "aid")),
                "img", img("v" + s(v, "aid")), "score", s(v, "score"), "desc", s(v, "desc"),
                "director", s(v, "director"), "comment", "好看", "allnum", "10000");
    }

    JsonObject link(JsonObject v, JsonObject ep) {
        JsonObject a = store.anthology(v, ep);
        a.addProperty("content_id", s(v, "aid"));
        a.addProperty("series_code", s(v, "aid"));
        a.addProperty("program_code", s(ep, "epid"));
        return a;
    }

    JsonObject history(List<JsonObject> items, int page, int count) {
        return obj("message", "success", "flag", 1, "result", true, "total", count, "page_total",
                Store.pages(count, PAGE), "totalPage", Store.pages(count, PAGE), "pageNum", page, "index", page,
                "items", arr(items));
    }

    JsonObject videosList(Req r) {
        String topId = r.p("topId");
        List<JsonObject> list = new ArrayList<>();
        String player = r.p("player");
        boolean vipOnly = player.contains("vip") && !player.contains("not");
        String sort = r.p("order");
        for (JsonObject v : byTop(topId)) {
            boolean match = !vipOnly || store.vip(v);
            // "ptype" is the list of chosen sources (the source dialog's apptypes), which every video here plays on
            for (String k : new String[]{"cat", "area", "year"}) {
                String f = r.p(k);
                if (!f.isEmpty() && !"全部".equals(f) && !"0".equals(f) && !f.equals(s(v, k))) {
                    match = false;
                }
            }
            if (match) {
                list.add(v);
            }
        }
        if ("最热".equals(sort) || "评分".equals(sort)) {
            list.sort(Comparator.comparing((JsonObject v) -> Double.parseDouble(s(v, "score"))).reversed());
        } else {
            list.sort(Comparator.comparing((JsonObject v) -> s(v, "year")).reversed());
        }
        JsonArray vodlist = new JsonArray();
        String catName = "";
        JsonArray genres = new JsonArray();
        for (JsonElement c : store.videoData.getAsJsonArray("categories")) {
            JsonObject cat = c.getAsJsonObject();
            vodlist.add(obj("albums", s(cat, "catName"), "id", s(cat, "topId"), "param", s(cat, "topId"), "vod_type", "1"));
            if (s(cat, "topId").equals(topId)) {
                catName = s(cat, "catName");
                genres = cat.getAsJsonArray("genres");
            }
        }
        return obj("bgimg", img("bg" + topId), "pagenum", Store.pages(list.size(), PAGE), "allnum", list.size(),
                "filmlist", arr(listItems(Store.page(list, r.page(), PAGE))), "catlist", withAll(genres),
                "arealist", withAll(store.videoData.getAsJsonArray("areas")), "yearlist", withAll(store.videoData.getAsJsonArray("years")),
                "orderlist", store.videoData.get("orders"), "zqlist", new JsonArray(), "vodlist", vodlist,
                "param1", topId, "viewmore", "", "vodId", r.p("vodId"), "vodid", r.p("vodId"), "topId", topId,
                "catName", catName);
    }

    /** A filter's options as the filter dialog gets them: "全部" (no filter) first, which the dialog preselects. */
    static JsonArray withAll(JsonArray options) {
        JsonArray out = new JsonArray();
        out.add("全部");
        out.addAll(options);
        return out;
    }

    JsonObject liveRoom(JsonObject room) {
        int id = room.get("id").getAsInt();
        JsonObject url = obj("shdPlayUrl", Store.STATIC + "/video/live" + id + ".m3u8", "sdPlayUrl",
                Store.STATIC + "/video/live" + id + ".m3u8", "protocol", "hls", "effectiveTime", "", "isUseP2p", "0",
                "name", "高清", "liveSourceId", String.valueOf(id));
        return obj("id", id, "name", s(room, "name"), "cover", img("r" + id), "room_cover", img("r" + id),
                "onlineCount", room.get("onlineCount"), "gameName", s(room, "gameName"), "anchorAvatar", img("u" + id),
                "anchorNickname", s(room, "anchorNickname"), "ts", System.currentTimeMillis(), "live", true,
                "subscribed", false, "anchorGender", "1", "subscriberCount", "100", "url", url.get("sdPlayUrl"),
                "room_urls", arr(Collections.singletonList(url)), "isFirst", false);
    }

    /**
     * DanMuContentResponse: the room's danmaku of the data after the breakpoint (the number of them the room was
     * given before; empty at first), as viewer comments (type 1), and the breakpoint to ask from next.
     */
    JsonObject danmaku(Req r) {
        JsonArray said = new JsonArray();
        for (JsonElement e : store.channels.getAsJsonArray("rooms")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(r.p("roomId")) && e.getAsJsonObject().has("danmaku")) {
                said = e.getAsJsonObject().getAsJsonArray("danmaku");
            }
        }
        // The breakpoint is the number of danmaku already sent. With 5 in the room and breakpoint
        // "3", items 3 and 4 are returned with breakpoint "5". A breakpoint that is not 1 to 9
        // digits restarts at 0, and one past the end is clamped to the size, which gives no items.
        int from = r.p("breakpoint").matches("\\d{1,9}") ? Math.min(Integer.parseInt(r.p("breakpoint")), said.size()) : 0;
        List<JsonObject> items = new ArrayList<>();
        for (int i = from; i < said.size(); i++) {
            items.add(obj("type", 1, "content", said.get(i).getAsString()));
        }
        return ok("data", obj("interval", 2000, "breakpoint", String.valueOf(said.size()), "bgItems", new JsonArray(),
                "items", arr(items)));
    }

    JsonObject channel(JsonObject c) {
        String id = s(c, "id");
        return obj("id", id, "pid", id, "pname", s(c, "name"), "name", s(c, "name"), "catid", s(c, "catid"),
                "pic", img("ch" + id), "time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(System.currentTimeMillis() + 3600000L)),
                "link", Store.STATIC + "/video/ch" + id + ".m3u8", "url", Store.STATIC + "/video/ch" + id + ".m3u8",
                "pName", s(c, "name"), "title", s(c, "name"), "iconImg", img("ch" + id), "bannar", img("ch" + id),
                "play_url", Store.STATIC + "/video/ch" + id + ".m3u8");
    }

    /** The apps a channel of channels.json names by id ("apps"), or the one given when it names none. */
    JsonArray channelApps(JsonElement id, JsonObject one) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.channels.getAsJsonArray("channels")) {
            if (s(e.getAsJsonObject(), "id").equals(id.getAsString()) && e.getAsJsonObject().has("apps")) {
                for (JsonElement a : e.getAsJsonObject().getAsJsonArray("apps")) {
                    out.add(store.appEntity(store.apps.get(a.getAsString())));
                }
            }
        }
        if (out.size() == 0 && one != null) {
            out.add(store.appEntity(one));
        }
        return out;
    }

    List<JsonObject> channels(String catid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.channels.getAsJsonArray("channels")) {
            if (catid.isEmpty() || s(e.getAsJsonObject(), "catid").equals(catid)) {
                out.add(channel(e.getAsJsonObject()));
            }
        }
        return out;
    }

    List<JsonObject> svdItems(Iterable<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject sv = store.svds.get(id);
            if (sv != null) {
                out.add(store.svdItem(sv));
            }
        }
        return out;
    }

    List<JsonObject> videoItems(Iterable<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject v = store.videos.get(id);
            if (v != null) {
                out.add(store.listItem(v));
            }
        }
        return out;
    }

    JsonObject userInfo(String authid, boolean login) {
        return obj("userid", login ? "u" + Math.abs(authid.hashCode()) : "", "nickname", login ? "测试用户" : "",
                "headimgurl", login ? img("avatar") : "", "login", login, "isLogin", login, "is_login", login ? 1 : 0,
                "msg", login ? "success" : "未登录");
    }

    /** Counts a poll of a login QR code; true from the loginAfterPolls-th poll on (or once marked). */
    boolean pollLogin(String authid) {
        synchronized (store.loginPolls) {
            int n = store.loginPolls.containsKey(authid) ? store.loginPolls.get(authid) + 1 : 1;
            store.loginPolls.put(authid, n);
            if (store.loginAfterPolls > 0 && n >= store.loginAfterPolls) {
                store.loggedIn.put(authid, true);
            }
            return Boolean.TRUE.equals(store.loggedIn.get(authid));
        }
    }

    JsonObject redeem(JsonObject order) {
        return obj("orderno", order.get("orderno"), "cardid", order.get("cardid"), "catename", order.get("cardname"),
                "code", "", "exch5url", "", "paytotal", order.get("paytotal"), "statusNum", "0", "msg", "未支付");
    }

    /** How a card is paid: the label the app writes before a price. */
    static final String PAYMENT = "微信扫码支付";

    JsonObject card(JsonObject c, String cardtypeid) {
        return obj("id", s(c, "id"), "cardid", s(c, "id"), "cardtypeid", cardtypeid, "catename", s(c, "catename"),
                "icon", img("card" + s(c, "id")), "img", img("card" + s(c, "id")), "new_price", s(c, "new_price"),
                "origin_price", s(c, "origin_price"), "payment", PAYMENT, "stock", s(c, "stock"),
                "times", String.valueOf(System.currentTimeMillis()), "uservouchers", null); // PayEntity.uservouchers: the user's applicable CouponEntity; none here
    }

    JsonObject findCard(String id) {
        for (JsonElement t : store.cards.getAsJsonArray("cardtypes")) {
            for (JsonElement c : t.getAsJsonObject().getAsJsonArray("cards")) {
                if (s(c.getAsJsonObject(), "id").equals(id)) {
                    return card(c.getAsJsonObject(), s(t.getAsJsonObject(), "cardtypeid"));
                }
            }
        }
        return null;
    }

    JsonObject newOrder(String user, String cardid, String title, String price) {
        String orderno = "SO" + store.orderSeq.incrementAndGet();
        JsonObject order = obj("orderno", orderno, "order_id", orderno, "user", user, "cardid", cardid,
                "cardname", title, "code", "", "createtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()),
                "exch5url", "", "icon", img("card" + cardid), "payment", PAYMENT, "paytotal", price, "status", "未支付",
                "statusNum", "0", "vouchers", "0", "msg", "未支付");
        synchronized (store.orders) {
            store.orders.put(orderno, order);
        }
        return order;
    }

    int[] lucky(String user) {
        synchronized (store.lucky) {
            int[] l = store.lucky.get(user);
            if (l == null) {
                // checkinCount, drawCount, isCheckin
                l = new int[]{0, 1, 0};
                store.lucky.put(user, l);
            }
            return l;
        }
    }

    JsonObject luckyData(int[] l) {
        return obj("checkinCount", l[0], "drawCount", l[1], "isCheckin", l[2], "downApp", "");
    }

    // ---- the table ------------------------------------------------------------------------------

    private void table() {
        final JsonObject cfg = store.config;

        // start-up, main screen
        on(r -> {
            JsonArray nav = new JsonArray();
            for (JsonElement e : store.tabs.getAsJsonArray("nav")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("icon", img("tab" + s(t, "id")));
                t.addProperty("active_icon", img("tab" + s(t, "id") + "a"));
                t.addProperty("selected_icon", img("tab" + s(t, "id") + "s"));
                t.addProperty("select", false);
                nav.add(t);
            }
            return ok("nav", nav, "data", nav);
        }, "/v2/fastsouhome/nav/", "/os/new/getnav");
        on(r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement id : cfg.getAsJsonArray("exit")) {
                list.add(exitInfo(store.videos.get(id.getAsString())));
            }
            return ok("data", arr(list));
        }, "/v2/fastsouhome/recout/");
        on(r -> {
            List<JsonObject> packs = new ArrayList<>();
            for (JsonObject a : store.apps.values()) {
                packs.add(obj("appid", s(a, "appid"), "packname", s(a, "packname")));
            }
            JsonObject config = cfg.getAsJsonObject("config").deepCopy();
            config.addProperty("draw_pic", img("draw"));
            config.addProperty("draw_icon", img("drawicon"));
            config.addProperty("hot_film_new_ico", img("hotnew"));
            return ok("config", config, "packnameList", arr(packs), "packname", arr(packs));
        }, "/v2/fastsou/config/");
        on(r -> ok("data", obj("timestamp", System.currentTimeMillis() / 1000, "timestamp_16", "")), "/v2/fastsoun/time/");
        on(r -> {
            if (!cfg.has("push")) {
                return fail("no push");
            }
            JsonObject p = cfg.getAsJsonObject("push");
            JsonObject v = store.videos.get(s(p, "aid"));
            return ok("data", obj("id", s(p, "id"), "type", s(p, "type"), "aid", s(v, "aid"), "title", s(v, "title"),
                    "pic", img("v" + s(v, "aid")), "score", s(v, "score"), "allnum", "10000", "desc", s(v, "desc"),
                    "extra", obj("comment", "推荐观看"), "jumpConfig",
                    obj("className", "com.tv.wellavex.ui.video.detail.DetailActivity", "params", obj("id", s(v, "aid")))));
        }, "/v2/fastsoun/pushrec/");
        on(r -> {
            JsonObject a = cfg.getAsJsonObject("agreement");
            return ok("data", obj("serviceVerCode", a.get("serviceVerCode"), "oldServiceUrl",
                    "http://" + r.host + s(a, "oldServiceUrl")));
        }, "/v4/nav/getconfigdata");
        on(r -> {
            JsonObject sp = cfg.getAsJsonObject("splash");
            return ok("data", obj("id", s(sp, "id"), "pic", img("splash"), "start_nav", sp.get("start_nav"), "jumpConfig", sp.get("jumpConfig")));
        }, "/v2/fastsoun/start");
        on(r -> {
            // UpdateUtil's UpdateInfo: type 0 = none, 1 = optional, 2 = forced; an update only when newer than vcode
            JsonObject u = cfg.getAsJsonObject("update");
            int vcode;
            try {
                vcode = Integer.parseInt(r.p("vcode"));
            } catch (NumberFormatException e) {
                vcode = 0;
            }
            if (u == null || u.get("type").getAsInt() == 0 || u.get("versioncode").getAsInt() <= vcode) {
                return obj("type", 0);
            }
            JsonObject out = u.deepCopy();
            byte[] apk = store.apks.computeIfAbsent(r.p("packagename"), p -> Store.makeApk(p, u.get("versioncode").getAsInt()));
            out.addProperty("url", Store.STATIC + "/apk/" + r.p("packagename") + ".apk");
            out.addProperty("md5", Store.md5(apk));
            return out;
        }, "/update/check/");
        on(r -> ok(), "/v2/fastsoun/pushrectj/", "/v2/fastsoun/starttj", "/v2/fastsou/apprectj", "/v2/fastsou/h5rectj");
        on(r -> "<html><body><h3>用户协议</h3><p>本地测试服务器提供的协议页面。</p></body></html>",
                "/v4/h5/servicelist", "/v4/h5/agreement");

        // row feeds
        for (final String feed : new String[]{"hometop", "homerec", "movietop", "movierec", "tvtop", "tvrec",
                "varietytop", "varietyrec"}) {
            String group = feed.startsWith("home") ? "/v3/fastsouhome/" : "/v3/fastsourec/";
            on(r -> ok("rows", store.rows(feed)), group + feed + "/");
        }
        on(r -> ok("rows", store.rows("viprec")), "/v2/fastsouvip/viprec");
        on(r -> top("viptop"), "/v2/fastsouvip/viptop");
        for (final String kind : new String[]{"children", "manga", "fitness", "sport"}) {
            on(r -> top(kind + "top"), "/v2/fastsourec/" + kind + "top/");
            on(r -> ok("rows", store.rows(kind + "rec")), "/v2/fastsourec/" + kind + "rec/");
            final String topId = store.tabs.getAsJsonObject("types").get(kind + "type").getAsString();
            on(r -> classify(topId), "/v2/fastsourec/" + kind + "type/");
        }
        on(r -> ok("data", cfg.get("sportTimeTable")), "/v2/fastsourec/sporttimetable/");
        on(r -> {
            JsonObject row = store.rows("sportrec").get(0).getAsJsonObject();
            JsonObject a = store.apps.values().iterator().next();
            JsonArray items = new JsonArray();
            for (JsonElement d : row.getAsJsonArray("items")) {
                JsonObject item = d.getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
                // the row's items open the partner app
                item.add("jumpConfig", obj("packageName", s(a, "packname")));
                items.add(item);
            }
            JsonObject app = store.appEntity(a);
            return ok("id", "142", "sort", "1", "type", "12", "title", "赛事", "app", app, "items", items);
        }, "/v2/fastsoun/sportnba/");
        on(r -> ok("rows", store.rows("channel")), "/v2/fastsourec/channel/");
        on(r -> ok("rows", store.rows("apptoprec")), "/v3/fastsou/apptoprec");
        on(r -> ok("rows", store.rows("my")), "/v3/fastsou/my");
        on(r -> ok("rows", store.rows("adRec")), "/v2/fastsouhome/adRec");
        on(r -> {
            // NewSearchLikeRecEntity: {title, items:[{aid, pic, title}]}
            JsonArray rows = store.rows("likerec");
            for (JsonElement row : rows) {
                JsonArray items = new JsonArray();
                for (JsonElement i : row.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject v = i.getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
                    items.add(obj("aid", s(v, "id"), "pic", s(v, "pic"), "title", s(v, "title")));
                }
                row.getAsJsonObject().add("items", items);
            }
            return ok("rows", rows);
        }, "/v2/fastsourec/likerec");

        // hot films
        on(r -> {
            List<JsonObject> films = new ArrayList<>();
            for (JsonElement id : cfg.getAsJsonArray("hotfilm")) {
                JsonObject v = store.videos.get(id.getAsString());
                String aid = s(v, "aid");
                films.add(obj("id", aid, "ixid", aid, "aid", aid, "title", s(v, "title"), "score", s(v, "score"),
                        "pic", img("v" + aid), "pic2", img("v" + aid + "b"), "pic3", img("v" + aid + "c")));
            }
            List<JsonObject> players = new ArrayList<>();
            for (JsonObject a : store.apps.values()) {
                JsonObject p = store.appEntity(a);
                p.addProperty("ixid", s(a, "appid"));
                p.addProperty("type", "11");
                p.addProperty("pic", img("a" + s(a, "appid")));
                players.add(p);
                if (players.size() == 3) {
                    break;
                }
            }
            return ok("title", "正在热映", "top", obj("title", "热映", "item", arr(films.subList(0, Math.min(3, films.size())))),
                    "more", obj("title", "更多", "item", arr(films)), "player", obj("title", "购票", "item", arr(players)));
        }, "/v2/fastsouhotfilm/rec/");
        on(r -> {
            JsonObject v = video(r, "fid", "id");
            if (v == null) {
                return fail("影片不存在");
            }
            String aid = s(v, "aid");
            List<JsonObject> photos = new ArrayList<>();
            // the first is the trailer (a picture with its video's url), the others stills
            photos.add(obj("pic", img("v" + aid + "p1"), "summary", s(v, "title") + " 预告片",
                    "url", Store.STATIC + "/video/" + aid + "/prevue.mp4"));
            for (int i = 2; i <= 4; i++) {
                photos.add(obj("pic", img("v" + aid + "p" + i), "summary", s(v, "title") + " 剧照" + (i - 1)));
            }
            List<JsonObject> actors = new ArrayList<>();
            for (String a : s(v, "act").split(",")) {
                actors.add(obj("name", a, "avatar", img("actor" + Math.abs(a.hashCode()))));
            }
            return ok("film", obj("id", aid, "aid", aid, "title", s(v, "title"), "score", s(v, "score"),
                    "cid", s(v, "topId"), "show_btn", "1", "pic", img("v" + aid), "desc", s(v, "desc"),
                    "director", s(v, "director"), "actor", s(v, "act"), "year", s(v, "year"), "area", s(v, "area"), "cat", s(v, "cat"),
                    "photo", arr(photos), "actors", arr(actors)));
        }, "/v2/fastsouhotfilm/detail/");
        on(r -> {
            List<JsonObject> comments = new ArrayList<>();
            for (int i = 1; i <= 25; i++) {
                comments.add(obj("user_name", "观众" + i, "score", String.valueOf(6 + i % 5), "comment", "第" + i + "条影评：值得一看。",
                        "avatar", img("u" + i)));
            }
            List<JsonObject> page = Store.page(comments, r.page(), 10);
            return ok("totalPage", Store.pages(comments.size(), 10), "page", r.page(), "data", arr(page),
                    "items", arr(page), "comment", arr(page), "comments", arr(page));
        }, "/v2/fastsouhotfilm/comment/");

        // album / topic
        on(r -> {
            JsonObject v = video(r, "topicId", "topicid");
            String topId = v != null ? s(v, "topId") : r.p("topId");
            List<JsonObject> list = byTop(topId);
            String topic = v != null ? s(v, "aid") : r.p("topicId");
            boolean collected = Store.set(store.topicCollects, r.user()).contains(topic);
            return ok("topId", topId.isEmpty() ? 0 : Integer.parseInt(topId), "param1", topic, "allnum", list.size(),
                    "bgimg", img("album" + topic), "catName", v != null ? s(v, "catName") + "专题" : "专题",
                    "filmlist", arr(listItems(list)), "iscollection", collected ? 1 : 0, "pagenum", 1,
                    "viewmore", "", "vodid", 0);
        }, "/Admin/FastsouVEncrypt/getTopicList/");
        on(r -> {
            String aid = r.p("aid");
            boolean collected = Store.set(store.collects, r.user()).contains(aid)
                    || Store.set(store.topicCollects, r.user()).contains(aid);
            return ok("items", obj("aid", aid, "pgtype", r.p("pgtype"), "type", collected ? "1" : "0", "uptime", ""));
        }, "/fastsourealtime/pgrealinfo/");
        on(r -> {
            LinkedHashSet<String> set = Store.set(store.topicCollects, r.user());
            synchronized (set) {
                if ("2".equals(r.p("type"))) {
                    set.remove(r.p("topicid"));
                } else {
                    set.add(r.p("topicid"));
                }
            }
            return ok();
        }, "/fastsouevent/topiccollect/");

        // apps, member buy, mine
        on(r -> {
            JsonObject a = store.apps.get(r.p("id"));
            if (a == null) {
                a = store.apps.values().iterator().next();
            }
            JsonObject app = store.appEntity(a);
            return ok("data", obj("bg", img("bg" + s(a, "appid")), "packname", s(a, "packname"), "qr_title", s(a, "apptitle"),
                    "qr_desc", s(a, "desc"), "qr_pic", img("qr" + s(a, "appid")), "qr_url", "http://" + r.host + "/qr/" + s(a, "appid"),
                    "video", Store.STATIC + "/video/app" + s(a, "appid") + ".mp4", "video_mask", img("mask"),
                    "video_pic", img("a" + s(a, "appid") + "v"), "video_title", s(a, "apptitle"), "app", app,
                    "installed_pic", img("btn_open"), "uninstall_pic", img("btn_download")));
        }, "/v2/fastsou/apprec/");
        on(r -> {
            JsonObject a = store.apps.values().iterator().next();
            return ok("data", obj("pic", img("memberbuy" + r.p("id")), "show_qr", "1", "show_btn", "1",
                    "qr_url", "http://app.service.example/v2/wx/buycard?id=" + r.p("id"), "qr_title", "扫码开通会员",
                    "qr_pic", img("qr" + r.p("id")), "app", store.appEntity(a),
                    "jumpConfig", obj("packageName", s(a, "packname"))));
        }, "/v2/fastsou/h5rec");
        on(r -> {
            String packs = r.p("packs");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : store.apps.values()) {
                if (packs.contains(s(a, "packname"))) {
                    list.add(store.appEntity(a));
                }
            }
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject a : store.apps.values()) {
                all.add(store.appEntity(a));
            }
            // the Mine tiles' apps (the market and the assistant), as config.json names them
            JsonObject mine = cfg.getAsJsonObject("mine");
            return ok("allnum", list.size(), "wellavex", all.get(0), "market", store.appEntity(store.apps.get(s(mine, "market"))),
                    "zhushou", store.appEntity(store.apps.get(s(mine, "zhushou"))), "list", arr(list));
        }, "/v2/fastsouhome/checkupdate/");
        on(r -> {
            JsonObject wx = cfg.getAsJsonObject("wx");
            return ok("appid", Des.encrypt(s(wx, "appid")), "appsecret", Des.encrypt(s(wx, "appsecret")));
        }, "/fastsouauth/authconfig/"); // both stacks; the envelope keys are ignored by the callback bean

        // lucky draw
        on(r -> ok("data", luckyData(lucky(r.user()))), "/v2/fastsoudraw/getinfo");
        on(r -> {
            JsonObject l = cfg.getAsJsonObject("lucky");
            List<JsonObject> rewards = new ArrayList<>();
            int i = 0;
            for (JsonElement e : l.getAsJsonArray("rewards")) {
                rewards.add(obj("name", e.getAsString(), "pic", img("reward" + i), "type", String.valueOf(i++ % 3)));
            }
            List<JsonObject> apps = new ArrayList<>();
            for (JsonObject a : store.apps.values()) {
                if (apps.size() < 4) {
                    apps.add(store.appEntity(a));
                }
            }
            return ok("data", obj("log", "观众1 抽中 会员月卡|观众2 抽中 优惠券|观众3 抽中 积分50", // DrawInfoDataEntity.log: "|"-separated
                    "app", arr(apps), "rewards", arr(rewards)));
        }, "/v2/fastsoudraw/getdrawinfo");
        on(r -> {
            int[] l = lucky(r.user());
            synchronized (l) {
                l[1]++;
            }
            return ok("data", luckyData(l));
        }, "/v2/fastsoudraw/downapp");
        on(r -> {
            int[] l = lucky(r.user());
            synchronized (l) {
                if (l[2] == 0) {
                    l[2] = 1;
                    l[0]++;
                    l[1]++;
                }
            }
            return ok("data", luckyData(l));
        }, "/v2/fastsoudraw/checkin");
        on(r -> {
            int[] l = lucky(r.user());
            JsonArray rewards = cfg.getAsJsonObject("lucky").getAsJsonArray("rewards");
            synchronized (l) {
                if (l[1] <= 0) {
                    return fail("抽奖次数不足");
                }
                l[1]--;
                // The reward is picked from System.nanoTime() modulo the number of rewards, and
                // Math.abs keeps the index in range. Every reward is therefore drawn by the clock,
                // with no weighting, and the draw count drops by one before the pick.
                int pos = (int) (System.nanoTime() % rewards.size());
                String reward = rewards.get(Math.abs(pos)).getAsString();
                return ok("data", obj("drawCount", l[1], "position", Math.abs(pos), "reward", reward,
                        "reward_txt", "恭喜获得" + reward, "pic", img("reward" + Math.abs(pos))));
            }
        }, "/v2/fastsoudraw/draw");
        on(r -> ok("data", obj("id", "1", "user_id", r.user(), "nickname", "", "reward_id", 0, "reward", "",
                "reward_txt", "暂无奖品", "create_time", "", "type", "0", "device_id", r.p("device_id"), "pic", img("reward0"))),
                "/v2/fastsoudraw/myreward");
        on(r -> ok("data", obj("rule", cfg.getAsJsonObject("lucky").get("rule"))), "/v2/fastsoudraw/drawrule");

        // short videos
        on(r -> {
            List<JsonObject> all = new ArrayList<>(svdItems(store.svds.keySet()));
            int page = 1;
            try {
                page = Math.max(1, Integer.parseInt(r.p("index")));
            } catch (NumberFormatException ignored) {
                // first page
            }
            int pages = Store.pages(all.size(), 8);
            return ok("error_code", "0", "exptime", String.valueOf(System.currentTimeMillis() / 1000 + 3600),
                    "num", all.size(), "items", arr(Store.page(all, page, 8)), "totalPage", pages,
                    "index", String.valueOf(page < pages ? page + 1 : 1), "xsp", arr(Store.page(all, 1, 4)));
        }, "/v2/fastsousvd/svdtop");
        on(r -> {
            String subs = store.subscribedTags.get(r.user());
            List<String> mine = subs == null ? new ArrayList<String>() : Arrays.asList(subs.split(","));
            List<JsonObject> tags = new ArrayList<>();
            for (JsonElement t : store.shortVideos.getAsJsonArray("tags")) {
                String id = s(t.getAsJsonObject(), "id");
                tags.add(obj("id", id, "name", s(t.getAsJsonObject(), "name"), "is_sub", mine.contains(id) ? "1" : "0"));
            }
            return ok("error_code", "0", "items", arr(tags));
        }, "/v2/fastsousvd/getmytags/");
        on(r -> {
            String subs = store.subscribedTags.get(r.user());
            List<JsonObject> groups = new ArrayList<>();
            for (JsonElement t : store.shortVideos.getAsJsonArray("tags")) {
                String tid = s(t.getAsJsonObject(), "id");
                if (subs != null && !Arrays.asList(subs.split(",")).contains(tid)) {
                    continue;
                }
                List<String> ids = new ArrayList<>();
                for (JsonObject sv : store.svds.values()) {
                    if (s(sv, "tag").equals(tid)) {
                        ids.add(s(sv, "id"));
                    }
                }
                groups.add(obj("id", tid, "name", s(t.getAsJsonObject(), "name"), "vlist", arr(svdItems(ids))));
            }
            return ok("error_code", "0", "items", arr(groups), "index", "1");
        }, "/v2/fastsousvd/getmysubscribe/");
        on(r -> {
            List<String> ids = new ArrayList<>();
            for (JsonObject sv : store.svds.values()) {
                if (r.p("tid").isEmpty() || s(sv, "tag").equals(r.p("tid"))) {
                    ids.add(s(sv, "id"));
                }
            }
            return ok("num", ids.size(), "tid", r.p("tid"), "maxcount", Store.pages(ids.size(), 6),
                    "items", arr(Store.page(svdItems(ids), r.page(), 6)));
        }, "/v2/fastsousvd/svdlistbytag/");
        on(r -> ok("data", obj("a", arr(Store.page(svdItems(store.svds.keySet()), r.page(), 10)))), "/v2/fastsoun/xsp/");

        // detail
        on(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : store.videos.values()) {
                if (s(v, "act").contains(r.p("actor"))) {
                    out.add(obj("id", s(v, "aid"), "img", img("v" + s(v, "aid")), "title", s(v, "title"),
                            "info", s(v, "year") + " " + s(v, "catName"), "packname", ""));
                }
            }
            return ok("items", arr(out));
        }, "/v2/fastsou/getbyactor");
        on(r -> {
            JsonObject v = video(r, "aid");
            List<JsonObject> out = new ArrayList<>();
            if (v != null) {
                for (JsonElement e : v.getAsJsonArray("players")) {
                    JsonObject p = e.getAsJsonObject();
                    JsonObject info = obj("apptitle", s(p, "title"), "packname", s(p, "packname"), "apptype", "1", "ku", "",
                            "xiao", "", "playervisit", 0);
                    for (JsonObject a : store.apps.values()) {
                        if (s(a, "packname").equals(s(p, "packname"))) {
                            for (Map.Entry<String, JsonElement> en : store.appEntity(a).entrySet()) {
                                info.add(en.getKey(), en.getValue());
                            }
                            info.addProperty("content_length", store.apks.get(s(a, "packname")).length);
                        }
                    }
                    // DetailEpisodeEntity of each episode (vip "1" = paid, prevue "1" = trailer)
                    List<JsonObject> eps = new ArrayList<>();
                    for (JsonElement ep : v.getAsJsonArray("episodes")) {
                        eps.add(obj("type", "1", "ep_id", s(ep.getAsJsonObject(), "epid"), "vip", s(ep.getAsJsonObject(), "is_vip"),
                                "prevue", "0", "ep_title", s(ep.getAsJsonObject(), "epname"), "uuid", s(v, "aid"), "extra", new JsonArray()));
                    }
                    out.add(obj("vip", store.vip(v) ? "1" : "0", "uuid", s(v, "aid"), "id", s(p, "id"), "prevue", "0",
                            "title", s(p, "title"), "info", info, "drm_info", "", "type", s(p, "packname").isEmpty() ? 0 : 2, // 0 = the app's own player
                            // a source with its own jumpConfig (the partner app opens the film itself) has no episode list
                            "episode", p.has("jumpConfig") ? null : arr(Collections.singletonList(obj("name", "1-" + eps.size(), "items", arr(eps)))),
                            "jumpConfig", p.has("jumpConfig") ? p.get("jumpConfig") : s(p, "packname").isEmpty() ? null : obj("packageName", s(p, "packname"))));
                }
            }
            return ok("items", arr(out));
        }, "/v2/fastsou/getplayers/");
        on(r -> {
            JsonObject v = video(r, "aid");
            JsonArray eps = v == null ? new JsonArray() : arr(store.episodes(v));
            return ok("item", eps, "data", eps);
        }, "/v2/fastsou/episodes/");
        on(r -> {
            JsonObject v = video(r, "pgid", "aid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : byTop(v == null ? "" : s(v, "topId"))) {
                if (v == null || !s(o, "aid").equals(s(v, "aid"))) {
                    out.add(store.listItem(o));
                }
            }
            return ok("item", arr(out.subList(0, Math.min(8, out.size()))));
        }, "/fsrecommend/pgrecommend/");
        on(r -> {
            JsonObject v = video(r, "id", "aid");
            if (v == null) {
                return fail("影片不存在");
            }
            String aid = s(v, "aid");
            int eps = v.getAsJsonArray("episodes").size();
            JsonObject info = obj("id", aid, "aid", aid, "uptime", s(v, "uptime"), "title", s(v, "title"),
                    "desc", s(v, "desc"), "pic", img("v" + aid), "img", img("v" + aid), "cid", s(v, "topId"),
                    "cat", s(v, "cat"), "area", s(v, "area"), "status", "1", "score", s(v, "score"),
                    "eptotal", String.valueOf(eps), "year", s(v, "year"), "epupdnum", String.valueOf(eps),
                    "act", s(v, "act"), "thumb", img("v" + aid + "t"), "director", s(v, "director"),
                    "allnum", "10000", "epmax", String.valueOf(eps));
            List<JsonObject> actors = new ArrayList<>();
            for (String a : s(v, "act").split(",")) {
                actors.add(obj("name", a, "image", img("actor" + Math.abs(a.hashCode()))));
            }
            List<JsonObject> vd = new ArrayList<>();
            for (JsonObject sv : svdItems(store.svds.keySet())) {
                if (vd.size() < 4) {
                    vd.add(sv);
                }
            }
            return ok("info", info, "actors", arr(actors), "vdlist", arr(vd));
        }, "/v2/fastsou/detail/");
        on(r -> {
            List<JsonObject> list = new ArrayList<>();
            for (int i = 1; i <= 8; i++) {
                list.add(obj("avatar", img("u" + i), "content", "弹幕" + i));
            }
            return ok("data", obj("list", arr(list)));
        }, "/v2/fastsou/pagecomment/");

        // mall (VIP cards): orders stay unpaid
        on(r -> {
            List<JsonObject> list = new ArrayList<>();
            synchronized (store.orders) {
                for (JsonObject o : store.orders.values()) {
                    if (s(o, "user").equals(r.user()) && o.has("cardtypeid")) { // the cards' orders, not the films'
                        list.add(o);
                    }
                }
            }
            Collections.reverse(list);
            return ok("data", arr(list));
        }, "/v2/mall/orderlist");
        on(r -> {
            synchronized (store.orders) {
                JsonObject o = store.orders.get(r.p("orderno"));
                if (o == null) {
                    return fail("请求参数错误");
                }
                o.addProperty("status", "已取消");
                o.addProperty("statusNum", "3"); // the number the purchase records leave out
            }
            return obj("code", 0, "message", "取消成功", "msg", "取消成功"); // the text BuyRecordActivity matches
        }, "/v2/mall/cancelOrder");
        on(r -> {
            JsonObject o;
            synchronized (store.orders) {
                o = store.orders.get(r.p("orderno"));
            }
            if (o == null && !r.p("cardtypeid").isEmpty()) {
                // the pay screen's poll: the newest order that the phone made by scanning this user's pay code of a
                // card of the type since the screen's time (the poll's times; the code's times is later)
                synchronized (store.orders) {
                    for (JsonObject x : store.orders.values()) {
                        if (s(x, "user").equals(r.user()) && s(x, "cardtypeid").equals(r.p("cardtypeid"))
                                && Long.parseLong(s(x, "times")) >= Long.parseLong(r.p("times"))) {
                            o = x;
                        }
                    }
                }
                if (o == null) {
                    return fail("未扫码");
                }
            }
            if (o == null) {
                return fail("请求参数错误");
            }
            if ("3".equals(s(o, "statusNum"))) {
                JsonObject r2 = fail("已取消");
                r2.add("data", redeem(o));
                return r2;
            }
            // This stub has no payment step: an order found here is reported as cancelled when
            // statusNum is "3" and as unpaid (code 0, "未支付") otherwise, so a paid status is never
            // returned.
            JsonObject unpaid = obj("code", 0, "message", "未支付", "msg", "未支付");
            unpaid.add("data", redeem(o));
            return unpaid;
        }, "/v2/mall/orderstatus");
        on(r -> {
            // the phone's side of a card's pay code (QrCodeUtils.buildBuyCardQr): scanning it makes the order for
            // the code's card, which stays unpaid
            JsonObject c = findCard(r.p("cardid"));
            if (c == null || r.p("times").isEmpty()) {
                return fail("请求参数错误");
            }
            JsonObject o = newOrder(r.user(), s(c, "id"), s(c, "catename"), s(c, "origin_price")); // no voucher: the price the TV shows
            o.addProperty("cardtypeid", s(c, "cardtypeid"));
            o.addProperty("times", r.p("times"));
            return ok("data", redeem(o));
        }, "/v2/wx/buycard");
        on(r -> ok("data", store.cards.get("coupons")), "/v2/mall/userVouchers");
        on(r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : store.cards.getAsJsonArray("cardtypes")) {
                JsonObject t = e.getAsJsonObject();
                List<JsonObject> cards = new ArrayList<>();
                for (JsonElement c : t.getAsJsonArray("cards")) {
                    cards.add(card(c.getAsJsonObject(), s(t, "cardtypeid")));
                }
                List<JsonObject> entries = Collections.singletonList(obj("cardtypeid", s(t, "cardtypeid"),
                        "img", img("cardtype" + s(t, "cardtypeid")), "items", arr(cards), "mark", s(t, "mark")));
                list.add(obj("cardtypeid", s(t, "cardtypeid"), "items", arr(entries), "mark", s(t, "mark"),
                        "position", s(t, "position")));
            }
            return ok("data", arr(list));
        }, "/v2/mall/index");
        on(r -> {
            String month = new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date());
            LinkedHashSet<String> got = Store.set(store.vouchers, r.user());
            synchronized (got) {
                if (!got.add(month)) {
                    String m = "本月已经领取过了，请不要重复领取！";
                    return obj("code", 0, "message", m, "msg", m);
                }
            }
            return ok();
        }, "/v2/mall/addvouchers");
        on(r -> ok("data", arr(Arrays.asList(obj("img", img("coupon_get"), "imgtype", "1"),
                obj("img", img("coupon_ok"), "imgtype", "2")))), "/v2/mall/popvouchers");
        on(r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : store.cards.getAsJsonArray("cardtypes")) {
                JsonObject t = e.getAsJsonObject();
                if (r.p("cardtypeid").isEmpty() || s(t, "cardtypeid").equals(r.p("cardtypeid"))) {
                    for (JsonElement c : t.getAsJsonArray("cards")) {
                        list.add(card(c.getAsJsonObject(), s(t, "cardtypeid")));
                    }
                }
            }
            return ok("data", arr(list));
        }, "/v2/mall/cardlist/");

        // login: the QR code counts as scanned from the loginAfterPolls-th poll of its authid
        on(r -> {
            String authid = r.p("authid");
            boolean login = "2".equals(r.p("getwx")) ? Boolean.TRUE.equals(store.loggedIn.get(authid)) : pollLogin(authid);
            return ok("data", userInfo(authid, login));
        }, "/v2/wx/login/");
        on(r -> {
            String authid = "a" + Long.toHexString(System.nanoTime());
            return obj("msg", "success", "authid", authid,
                    "redirecturl", "http://" + r.host + "/fastsouauth/qrpage?authid=" + authid);
        }, "/fastsouauth/loginurl/");
        on(r -> "<html><body><img src=\"/qr/" + r.p("authid") + ".png\"/></body></html>", "/fastsouauth/qrpage");
        on(r -> {
            String authid = r.p("authid");
            return obj("info", pollLogin(authid) ? arr(Collections.singletonList(userInfo(authid, true))) : new JsonArray());
        }, "/fastsouauth/userinfo/");
        // This stub answers every check with errcode 40001 and a null info, whatever parameters
        // are sent.
        on(r -> obj("errcode", 40001, "info", null), "/fastsouauth/chkwxuser/");

        // e-sports and live
        on(r -> {
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonElement e : store.channels.getAsJsonArray("rooms")) {
                rooms.add(liveRoom(e.getAsJsonObject()));
            }
            return ok("data", arr(rooms));
        }, "/v2/fastsoun/gametop");
        on(r -> {
            // ESportsRecommendResponse: rows of ModuleEntity {title, type, items:[LiveRoomEntity]}
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonElement e : store.channels.getAsJsonArray("rooms")) {
                rooms.add(liveRoom(e.getAsJsonObject()));
            }
            List<JsonObject> modules = new ArrayList<>();
            for (JsonElement def : store.tabs.getAsJsonObject("feeds").getAsJsonArray("gamerec")) {
                modules.add(obj("title", s(def.getAsJsonObject(), "title"), "type", s(def.getAsJsonObject(), "type"),
                        "items", arr(rooms)));
            }
            return ok("rows", arr(modules));
        }, "/v2/fastsoun/gamerec");
        on(r -> {
            List<JsonObject> cates = new ArrayList<>();
            for (JsonElement e : store.channels.getAsJsonArray("rooms")) {
                String id = e.getAsJsonObject().get("id").getAsString();
                cates.add(obj("id", id, "pic", img("cate" + id), "name", s(e.getAsJsonObject(), "gameName")));
            }
            return ok("data", arr(cates));
        }, "/v2/fastsoun/gametype");
        on(r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String id : r.p("roomIds").split(",")) {
                if (!id.trim().isEmpty()) {
                    list.add(obj("roomId", id.trim(), "online", true));
                }
            }
            return ok("data", arr(list));
        }, "/v2/fastsoun/getChuShouRoomStatus");
        on(r -> {
            for (JsonElement e : store.channels.getAsJsonArray("rooms")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.p("roomId"))) {
                    return ok("data", liveRoom(e.getAsJsonObject()));
                }
            }
            return fail("房间不存在");
        }, "/v2/fastsoun/getChuShouRoomDetails");
        on(r -> {
            for (JsonElement e : store.channels.getAsJsonArray("rooms")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.p("roomId"))) {
                    return ok("data", liveRoom(e.getAsJsonObject()).get("room_urls"));
                }
            }
            return fail("房间不存在");
        }, "/v2/fastsoun/getChuShouVideoStreaming");
        on(r -> {
            JsonArray items = store.rows("livetop").get(0).getAsJsonObject().getAsJsonArray("items");
            JsonArray right = new JsonArray();
            for (JsonElement d : items) {
                right.add(d.getAsJsonObject().getAsJsonArray("data").get(0));
            }
            // the left tile: a live topic (type 7, view id = the topic's tid), which opens the topic's channels
            JsonObject topic = obj("id", "zbtopic1", "ixId", "zbtopic1", "title", "直播专题", "pic", img("zbtopic"),
                    "type", "7", "view", obj("id", "1", "type", "7", "name", "直播专题"));
            return ok("id", "live", "items", arr(Arrays.asList(obj("data", arr(Collections.singletonList(topic))), obj("data", right))));
        }, "/v2/fastsoun/livetop");
        on(r -> {
            List<JsonObject> cats = new ArrayList<>();
            for (JsonElement e : store.channels.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject ch : channels(s(c, "catid"))) {
                    items.add(obj("id", ch.get("id"), "albums", ch.get("name"), "pic", ch.get("pic"), "topid", s(c, "catid"),
                            "ixid", ch.get("id"), "param", ch.get("link"), "vod_type", "2", "view", obj("app", channelApps(ch.get("id"), store.apps.get("503")))));
                }
                cats.add(obj("id", s(c, "catid"), "title", s(c, "catname"), "cid", s(c, "catid"), "items", arr(items),
                        "vod", arr(items)));
            }
            return ok("data", arr(cats));
        }, "/v2/fastsourec/livetype");
        on(r -> {
            // the TV-shopping row (type 19) first: one item holding the shopping channels, each with its stream and
            // the programme list (LiveBuyData) that the shopping screen loads
            List<JsonObject> shop = new ArrayList<>();
            for (JsonObject ch : channels("8")) {
                ch.addProperty("url", "http://" + r.host + "/v2/fastsoun/live/");
                shop.add(obj("id", ch.get("id"), "ixId", ch.get("id"), "title", ch.get("name"), "pic", ch.get("pic"),
                        "type", "6", "view", ch));
            }
            JsonArray rows = new JsonArray();
            rows.add(obj("id", "279", "title", "电视购物", "sort", "0", "type", "19",
                    "items", arr(Collections.singletonList(obj("data", arr(shop))))));
            rows.addAll(store.rows("liverec"));
            return ok("rows", rows);
        }, "/v2/fastsourec/liverec");
        on(r -> {
            // NewLiveExtraResponse: one row per channel category, its channels as ItemsBean
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : store.channels.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject ch : channels(s(c, "catid"))) {
                    items.add(obj("title", ch.get("name"), "name", ch.get("name"), "short_name", ch.get("name"),
                            "pic", ch.get("pic"), "ixId", ch.get("id"), "type", 1, "is_gif", 0, "is_more", 0,
                            "catid", s(c, "catid"), "catname", s(c, "catname"), "url", "http://" + r.host + "/v2/fastsoun/live/",
                            "param1", ch.get("id"), "app", channelApps(ch.get("id"), null), "view1", obj("id", ch.get("id"), "catid", s(c, "catid"))));
                }
                // the row's id is its type code, which routes its last tile, "more": the category's whole channel list,
                // or the list its data names (the shopping row's: the programme list that ShoppingActivity loads)
                String more = c.has("more") ? s(c, "more") : "/admin/fastsou/indexb_list?catid=" + s(c, "catid");
                items.add(obj("title", "更多", "is_more", 1, "type", 1, "ixId", s(c, "catid"), "catid", s(c, "catid"),
                        "catname", s(c, "catname"), "url", "http://" + r.host + more));
                rows.add(obj("id", s(c, "row"), "title", s(c, "catname"), "type", "1", "items", arr(items),
                        "app", store.appEntity(store.apps.values().iterator().next())));
            }
            return ok("rows", arr(rows));
        }, "/v2/fastsoun/getlivebottom");
        on(r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : store.channels.getAsJsonArray("categories")) {
                rows.add(obj("cateId", s(e.getAsJsonObject(), "catid"), "name", s(e.getAsJsonObject(), "catname"), "type", "1"));
            }
            return ok("rows", arr(rows));
        }, "/v2/fastsourec/getlivecategory");

        // search
        on(r -> {
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject v : store.videos.values()) {
                if ("1".equals(s(v, "hot"))) {
                    hot.add(obj("id", s(v, "aid"), "title", s(v, "title"), "type", "1"));
                }
            }
            return ok("data", arr(hot));
        }, "/Admin/AppsouVEncrypt/sou_top");
        on(r -> {
            List<JsonObject> found = store.search(r.p("sokey"), r.p("topId"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject v : Store.page(found, r.page(), PAGE)) {
                JsonObject item = store.listItem(v);
                item.addProperty("aid", Integer.parseInt(s(v, "aid")));
                item.addProperty("topId", Integer.parseInt(s(v, "topId")));
                item.addProperty("is_hot", Integer.parseInt(s(v, "hot")));
                items.add(item);
            }
            List<JsonObject> nav = new ArrayList<>();
            nav.add(obj("id", "0", "title", "全部", "type", "0", "cateName", "全部"));
            for (JsonElement c : store.videoData.getAsJsonArray("categories")) {
                JsonObject cat = c.getAsJsonObject();
                if (!store.search(r.p("sokey"), s(cat, "topId")).isEmpty()) {
                    nav.add(obj("id", s(cat, "topId"), "title", s(cat, "catName"), "type", "1", "cateName", s(cat, "catName")));
                }
            }
            return ok("data", arr(items), "nav", arr(nav), "total", found.size());
        }, "/Admin/AppsouVEncrypt/sou_new");
        on(r -> {
            // the old search numbers the categories its own way (its search_category list): each category names its searchType
            String type = r.p("topId");
            String topId = type.isEmpty() || "0".equals(type) ? "" : "-";
            for (JsonElement c : store.videoData.getAsJsonArray("categories")) {
                if (s(c.getAsJsonObject(), "searchType").equals(type)) {
                    topId = s(c.getAsJsonObject(), "topId");
                }
            }
            List<JsonObject> found = store.search(r.p("sokey"), topId);
            JsonObject out = new JsonObject();
            int i = 1;
            for (JsonObject v : Store.page(found, r.page(), PAGE)) {
                out.add(String.valueOf(i++), store.listItem(v));
            }
            out.addProperty("total", found.size());
            List<JsonObject> sub = new ArrayList<>();
            for (JsonElement c : store.videoData.getAsJsonArray("categories")) {
                int n = store.search(r.p("sokey"), s(c.getAsJsonObject(), "topId")).size();
                if (n > 0) {
                    sub.add(obj("videoType", s(c.getAsJsonObject(), "searchType"), "videoCount", n));
                }
            }
            out.add("subtotal", arr(sub));
            return out;
        }, "/Admin/AppsouVEncrypt/sou/");
        on(r -> {
            JsonArray out = new JsonArray();
            for (JsonObject v : store.videos.values()) {
                if ("1".equals(s(v, "hot"))) {
                    out.add(obj("title", s(v, "title")));
                }
            }
            return out;
        }, "/Admin/AppsouVEncrypt/top/");

        // stack B: lists and classification
        on(this::videosList, "/admin/fastsouVEncrypt/getVodList/");
        on(r -> {
            List<JsonObject> all = new ArrayList<>(store.videos.values());
            JsonObject out = videosList(new Req(r.host, r.path, r.method, new HashMap<String, String>()));
            out.add("filmlist", arr(listItems(Store.page(all, r.page(), PAGE))));
            out.addProperty("pagenum", Store.pages(all.size(), PAGE));
            out.addProperty("allnum", all.size());
            return out;
        }, "/v2/fastsou/getsyncclass");
        on(r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement c : store.videoData.getAsJsonArray("categories")) {
                JsonObject cat = c.getAsJsonObject();
                list.add(obj("css_type", "1", "ixId", "t" + s(cat, "topId"), "movie_title", s(cat, "catName"),
                        "param1", "video_cate_" + s(cat, "topId"), "param2", "", "pic", img("cate" + s(cat, "topId")),
                        "position", "", "type", "1", "short_name", s(cat, "catName"),
                        "cate", s(cat, "topId"), "catname", s(cat, "catName"), "url", s(cat, "topId")));
            }
            // a topic (album) tile: the album of a video's category (topicId = that video's aid)
            JsonObject first = store.videos.values().iterator().next();
            list.add(obj("css_type", "1", "ixId", "a" + s(first, "aid"), "movie_title", s(first, "catName") + "专题",
                    "param1", "album_" + s(first, "aid"), "param2", "", "pic", img("album" + s(first, "aid")), "position", "",
                    "type", "3", "short_name", s(first, "catName") + "专题", "view3", obj("topicId", s(first, "aid"), "topId", s(first, "topId"))));
            int i = 0;
            for (JsonObject v : store.videos.values()) {
                if (i >= 4) {
                    break;
                }
                list.add(obj("css_type", "2", "ixId", "v" + s(v, "aid"), "movie_title", s(v, "title"),
                        "param1", "video_" + s(v, "aid"), "param2", "video_" + s(v, "aid"), "pic", img("v" + s(v, "aid")),
                        "position", i++ % 2 == 0 ? "upper" : "lower", "type", "2", "short_name", s(v, "title"),
                        "view1", store.listItem(v)));
            }
            return obj("data", arr(list));
        }, "/FastsouVEncrypt/page_indextop/");
        on(r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : store.apps.values()) {
                if (list.size() < 4) {
                    JsonObject e = store.appEntity(a);
                    e.addProperty("title", s(a, "apptitle"));
                    e.addProperty("apptype", list.size() + 1); // the source id the list filter sends (0 = "all")
                    list.add(e);
                }
            }
            return obj("item", arr(list));
        }, "/Admin/FastsouVEncrypt/getplayers/");

        // stack B: paid playback (orders never get paid)
        on(r -> {
            String orderId = s(newOrder(r.user(), r.p("busi_id"), r.p("busi_title"), r.p("price")), "orderno");
            return obj("order_id", orderId);
        }, "/v2/fastsoupay/createorder/");
        on(r -> {
            JsonObject[] found = store.findEpisode(r.p("id"));
            if (found == null) {
                JsonObject v = video(r, "id");
                if (v == null) {
                    v = store.videos.values().iterator().next();
                }
                found = new JsonObject[]{v, v.getAsJsonArray("episodes").get(0).getAsJsonObject()};
            }
            if ("1".equals(s(found[1], "is_vip"))) {
                return obj("error_code", "1", "info", "未购买");
            }
            return obj("error_code", "0", "info", "success", "link", link(found[0], found[1]));
        }, "/v2/fastsou/playepisode/");
        on(r -> {
            JsonObject v = video(r, "busi_id");
            if (v != null && store.vip(v)) {
                return obj("error_code", "1", "info", "未购买");
            }
            if (v == null) {
                v = store.videos.values().iterator().next();
            }
            return obj("error_code", "0", "info", "success", "link", link(v, v.getAsJsonArray("episodes").get(0).getAsJsonObject()));
        }, "/v2/fastsou/playvideo");
        on(r -> {
            JsonObject v = video(r, "busi_id");
            if (v == null || !store.vip(v)) {
                return obj("error_code", "1");
            }
            if ("0".equals(s(v, "prevue"))) {
                // no prevue clip: type "0" (log in, then payment info)
                return obj("error_code", "0", "type", "0");
            }
            return obj("error_code", "0", "type", "2", "link", Store.STATIC + "/video/" + s(v, "aid") + "/prevue.mp4");
        }, "/v2/fastsou/vipprevue/");

        // stack B: misc
        on(r -> obj("nowtime", System.currentTimeMillis() / 1000, "recommend_onoff", 0), "/fastsoucom/nowtime/");
        on(r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement id : cfg.getAsJsonArray("hotfilm")) {
                JsonObject v = store.videos.get(id.getAsString());
                list.add(obj("id", s(v, "aid"), "title", s(v, "title"), "name", s(v, "title"), "pic", img("v" + s(v, "aid")),
                        "url", Store.STATIC + "/video/" + s(v, "aid") + "/prevue.mp4"));
            }
            return obj("title", "预告片", "url", Store.STATIC + "/video/prevues.mp4", "item", arr(list));
        }, "/fastsoucom/pageprevues/", "/v2/fastsouhome/movieticket/");
        on(r -> new JsonObject(), "/v2/fastsouad/ad");
        on(r -> {
            List<JsonObject> items = channels(r.p("catid"));
            return obj("error_code", "0", "items", arr(items), "cat", obj("catid", r.p("catid")),
                    "app", store.appEntity(store.apps.values().iterator().next()));
        }, "/v2/fastsoulive/livelist/");
        on(r -> {
            String catid = r.p("catid");
            String name = "";
            for (JsonElement e : store.channels.getAsJsonArray("categories")) {
                if (s(e.getAsJsonObject(), "catid").equals(catid)) {
                    name = s(e.getAsJsonObject(), "catname");
                }
            }
            // LiveChannelsData: strlist = channels (catid, catname, icon, image, app list), areslist = areas
            List<JsonObject> strlist = new ArrayList<>();
            for (JsonObject c : channels(catid)) {
                strlist.add(obj("catid", s(c, "id"), "catname", s(c, "name"), "icon", s(c, "pic"), "image", s(c, "pic"),
                        "app", channelApps(c.get("id"), store.apps.values().iterator().next())));
            }
            List<JsonObject> areas = new ArrayList<>();
            for (JsonElement e : store.channels.getAsJsonArray("categories")) {
                String id = s(e.getAsJsonObject(), "catid");
                areas.add(obj("catid", id, "catname", s(e.getAsJsonObject(), "catname"),
                        "url", "http://" + r.host + "/admin/fastsou/indexb_list?catid=" + id));
            }
            return obj("catid", catid, "catname", name, "url", "http://" + r.host + "/Fastsouzhibo/channel?catid=" + catid
                    + "&amp;date=", "strlist", arr(strlist), "areslist", arr(areas),
                    "app", store.appEntity(store.apps.values().iterator().next()));
        }, "/admin/fastsou/indexb_list");
        on(r -> {
            // LiveSubjectData: items = one subject {img, channels:[{pid, pname, iconImg, link, app}]}
            List<JsonObject> subject = new ArrayList<>();
            for (JsonObject c : channels("")) {
                c.add("link", new com.google.gson.JsonPrimitive("http://" + r.host + "/Fastsouzhibo/channel?catid="
                        + s(c, "catid") + "&amp;date="));
                c.add("app", channelApps(c.get("id"), store.apps.values().iterator().next()));
                subject.add(c);
            }
            return obj("items", obj("img", img("zbtopic"), "channels", arr(subject)));
        }, "/Fastsouzhibo/zbtopic/");
        on(r -> {
            // LiveBuyData: item = groups {name, zhibo:[programmes {id, name, bannar, play_url}]}
            List<JsonObject> groups = new ArrayList<>();
            for (JsonElement e : store.channels.getAsJsonArray("categories")) {
                JsonObject cat = e.getAsJsonObject();
                groups.add(obj("name", s(cat, "catname"), "zhibo", arr(channels(s(cat, "catid")))));
            }
            return obj("item", arr(groups));
        }, "/v2/fastsoun/live/");
        on(r -> obj("result", arr(channels(r.p("catid")))), "/Fastsouzhibo/channel");
        on(r -> {
            // LiveJumps: for each asked appid ({appid, uuid} list in "data") that the store knows, the app and its launch config
            List<JsonObject> list = new ArrayList<>();
            JsonElement asked = r.p("data").isEmpty() ? null : new com.google.gson.JsonParser().parse(r.p("data"));
            for (JsonElement e : asked != null && asked.isJsonArray() ? asked.getAsJsonArray() : new JsonArray()) {
                JsonObject a = store.apps.get(s(e.getAsJsonObject(), "appid"));
                if (a != null) {
                    list.add(obj("app", store.appEntity(a), "jumpConfig", obj("packageName", s(a, "packname"))));
                }
            }
            return obj("data", arr(list), "error_code", "0", "message", "success");
        }, "/v2/fastsou/jumpapp");

        // stack B: collections and history, kept per user (or device)
        on(r -> {
            List<String> ids = Store.newestFirst(Store.set(store.collects, r.user()));
            return history(videoItems(Store.page(ids, r.page(), PAGE)), r.page(), ids.size());
        }, "/fastsourealtime/pagecollectlist/");
        on(r -> {
            List<String> ids = Store.newestFirst(Store.set(store.topicCollects, r.user()));
            return history(videoItems(Store.page(ids, r.page(), PAGE)), r.page(), ids.size());
        }, "/fastsourealtime/topiccollectlist/");
        on(r -> {
            LinkedHashSet<String> set = Store.set("2".equals(r.p("type")) ? store.topicCollects : store.collects, r.user());
            synchronized (set) {
                set.clear();
            }
            return obj("code", 6200);
        }, "/fastsourealtime/delcollectlist/");
        on(r -> {
            LinkedHashSet<String> set = Store.set(store.collects, r.user());
            synchronized (set) {
                if ("2".equals(r.p("type"))) {
                    set.remove(r.p("vid"));
                } else {
                    set.add(r.p("vid"));
                }
            }
            return obj("result", true);
        }, "/fastsouevent/pagecollect/");
        on(r -> {
            List<String> ids = Store.newestFirst(Store.set(store.svdCollects, r.user()));
            return history(svdItems(Store.page(ids, r.page(), PAGE)), r.page(), ids.size());
        }, "/v2/fastsousvd/getcollectionlist/");
        on(r -> {
            List<String> ids = Store.newestFirst(Store.set(store.svdHistory, r.user()));
            return history(svdItems(Store.page(ids, r.page(), PAGE)), r.page(), ids.size());
        }, "/v2/fastsousvd/gethistorylist/");
        on(r -> {
            LinkedHashSet<String> set = Store.set(store.svdCollects, r.user());
            synchronized (set) {
                set.clear();
            }
            return obj("error_code", "0");
        }, "/v2/fastsousvd/cleancollectionlist/");
        on(r -> {
            LinkedHashSet<String> set = Store.set("2".equals(r.p("type")) ? store.svdHistory : store.history, r.user());
            synchronized (set) {
                set.clear();
            }
            return obj("error_code", "0");
        }, "/v2/fastsou/cleanhistory/");
        on(r -> {
            store.subscribedTags.put(r.user(), r.p("tids"));
            return obj("error_code", "0");
        }, "/v2/fastsousvd/subscribe/");
        on(r -> {
            JsonObject sv = store.svds.get(r.p("vid"));
            if (sv == null) {
                return obj("msg", "fail");
            }
            Store.touch(Store.set(store.svdHistory, r.user()), s(sv, "id"));
            JsonObject item = store.svdItem(sv);
            // the related videos are films (the series page opens them in the film detail): its tag's films
            List<JsonObject> rel = new ArrayList<>();
            for (JsonElement t : store.shortVideos.getAsJsonArray("tags")) {
                if (s(t.getAsJsonObject(), "id").equals(s(sv, "tag"))) {
                    for (JsonElement aid : t.getAsJsonObject().getAsJsonArray("films")) {
                        JsonObject v = store.videos.get(aid.getAsString());
                        rel.add(obj("id", s(v, "aid"), "img", img("v" + s(v, "aid")), "title", s(v, "title"), "tagtype", "1",
                                "score", s(v, "score")));
                    }
                }
            }
            return obj("msg", "success", "exptime", String.valueOf(System.currentTimeMillis() / 1000 + 3600),
                    "info", obj("allnum", "1000", "share_link", "http://app.service.example/svd/" + s(sv, "id"),
                            "pic", item.get("pic"), "title", item.get("title"), "video", item.get("video"), "vid", s(sv, "id"),
                            "description", s(sv, "title"), "tag1", store.tagName(s(sv, "tag")), "uptime", "2020-06-01",
                            "score", s(sv, "score"), "relvideo_title", "相关视频", "relvideo_list", arr(rel),
                            "publisher", obj("userId", "p1", "nickName", s(sv, "publisher"), "avatarUrl", img("pub"),
                                    "sex", "1", "country", "", "province", "", "city", "", "description", "")));
        }, "/fastsousvd/svddetail/");
        on(r -> {
            JsonObject sv = store.svds.get(r.p("vid"));
            String sid = sv == null ? r.p("serieid") : s(sv, "sid");
            List<String> ids = new ArrayList<>();
            for (JsonObject o : store.svds.values()) {
                if (s(o, "sid").equals(sid)) {
                    ids.add(s(o, "id"));
                }
            }
            boolean fav = Store.set(store.svdCollects, r.user()).contains(r.p("vid"));
            List<JsonObject> recom = new ArrayList<>();
            for (JsonObject o : store.svds.values()) {
                if (!s(o, "sid").equals(sid) && recom.size() < 4) {
                    recom.add(obj("id", s(o, "sid"), "vid", s(o, "id"), "pic", img("s" + s(o, "id")), "title", s(o, "title")));
                }
            }
            return obj("error_code", "0", "info", "success", "favorited", fav, "items", arr(Store.page(svdItems(ids), r.page(), 10)),
                    "totalPage", Store.pages(ids.size(), 10), "serie", obj("id", sid, "title", "系列" + sid, "pic", img("serie" + sid)),
                    "recom_series", arr(recom));
        }, "/v2/fastsousvd/getserievideo/");
        on(r -> {
            boolean fav = Store.set(store.svdCollects, r.user()).contains(r.p("vid"));
            return obj("error_code", "0", "info", "success", "is_collect", fav ? "1" : "0", "isFavorited", fav);
        }, "/v2/fastsousvd/getcollection/");
        on(r -> {
            stat(r);
            return obj("error_code", "0", "info", "success");
        }, "/v2/fastsousvd/ding");
        on(r -> {
            LinkedHashSet<String> set = Store.set(store.svdCollects, r.user());
            synchronized (set) {
                if ("1".equals(r.p("action")) || "true".equals(r.p("action"))) {
                    set.add(r.p("vid"));
                } else {
                    set.remove(r.p("vid"));
                }
            }
            return obj("error_code", "0");
        }, "/v2/fastsousvd/collect/");

        // play history (records host) and short-video history (stats host)
        on(r -> {
            if (store.videos.containsKey(r.p("pgid"))) {
                Store.touch(Store.set(store.history, r.user()), r.p("pgid"));
            }
            return stat(r);
        }, "/user/watch");
        on(r -> {
            List<String> ids = Store.newestFirst(Store.set(store.history, r.user()));
            return history(videoItems(Store.page(ids, r.page(), PAGE)), r.page(), ids.size());
        }, "/user/downwatchrecds");
        on(r -> {
            if (store.svds.containsKey(r.p("vid"))) {
                Store.touch(Store.set(store.svdHistory, r.user()), r.p("vid"));
            }
            return stat(r);
        }, "/svd/svdrcds");

        on(r -> {
            if (store.videos.containsKey(r.p("aid"))) {
                Store.touch(Store.set(store.history, r.user()), r.p("aid"));
            }
            return stat(r);
        }, "/fastsoucom/episodeskey/");

        // message centre
        on(r -> {
            List<JsonObject> list = new ArrayList<>();
            int i = 0;
            for (JsonElement e : store.messages) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                JsonObject a = store.apps.get(s(m, "appid"));
                JsonObject app = store.appEntity(a);
                m.addProperty("pic", img("msg" + i));
                m.addProperty("small", img("msg" + i + "s"));
                m.addProperty("litpic", img("msg" + i + "l"));
                m.addProperty("baoming", s(a, "packname"));
                m.addProperty("appname", s(a, "apptitle"));
                m.addProperty("appcode", s(a, "banben"));
                m.addProperty("download_url", app.get("downurl").getAsString());
                m.addProperty("download_reurl", app.get("reurl").getAsString());
                m.addProperty("download_reurl2", app.get("reurl2").getAsString());
                m.addProperty("content_length", app.get("content_length").getAsString());
                m.addProperty("md5v", app.get("md5v").getAsString());
                m.addProperty("isSave", false);
                m.addProperty("isRead", "read_no");
                list.add(m);
                i++;
            }
            // dalviNo: the market app (DalviNo) that type "4" messages open at their typeId, as config.json names it
            JsonObject market = store.appEntity(store.apps.get(s(cfg.getAsJsonObject("mine"), "market")));
            return obj("messageList", arr(list), "messageOff", "0", "switchTime", "30", "switchOn", "1", "dalviNo", market);
        }, "/v9/mlst");
        // the statistics methods the app may post to /tongji
        on(r -> {
            JsonArray methods = new JsonArray();
            for (String m : new String[]{"svd_hit", "svd_time", "page_hit", "rec_hit", "download", "xsp_hit"}) {
                methods.add(m);
            }
            return obj("data", methods);
        }, "/getmethods");

        // statistics the app's API host receives (fire-and-forget)
        on(this::stat, "/Admin/AppsouVEncrypt/soukey/", "/Admin/AppsouVEncrypt/livekey/", "/fastsouevent/zbtopickey/",
                "/admin/fastsouVEncrypt/vodkey/", "/Admin/FastsouVEncrypt/topickey/", "/v2/fastsouhome/viewinc/",
                "/v2/fastsourec/viewinc/", "/v2/fastsoulive/viewinc/", "/v2/fastsousvd/sharelog/",
                "/v2/appsou/downapplog/", "/v2/fastsouad/tj", "/v2/appsou/dianbocount/", "/v2/appsou/searchnullcount/",
                "/v2/appsou/searchcount/", "/v2/searchcount/", "/os/tong/deviceappopen/", "/fastsoucom/pagerecommend/",
                "/Fastsou/ptkey", "/v2/downnum", "/tongji", "/mdata/msgtj", "/mdata/errtj", "/v3/public/tj_message",
                "/v3/public/tj_success", "/v3/public/devtag", "/page/rcmdrcds", "/page/viewrcds");
    }
}
