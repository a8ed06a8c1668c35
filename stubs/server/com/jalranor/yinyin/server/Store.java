package com.jalranor.yinyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.netease.nimlib.sdk.NimServerApi;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import javax.imageio.ImageIO;

/** The backend's data: users, dynamics, plays, orders, codes and config, seeded from seed.json. */
class Store {
    static final int PAGE = 10;

    static class User {
        long uid;
        JsonObject info;
        String phone = "", passwd = "", wx = "", alipay = "", alipayName = "", myCode = "", day = "", faceToken = "";
        int coins, freeLooksUsed, remoteUsed, dynamicsToday, chatsToday;
        float cash;
        long vipUntil, lastSeen, visitorsRead;
        long parentId;
        JsonObject auth;
        final Set<Long> favorites = new LinkedHashSet<>(), blacklist = new LinkedHashSet<>(), viewed = new HashSet<>(),
                appraised = new HashSet<>();
        final List<long[]> visitors = new ArrayList<>();
        final List<JsonObject> photos = new ArrayList<>(), bills = new ArrayList<>(), msgs = new ArrayList<>();
        final Set<String> unlocked = new HashSet<>(), claimed = new HashSet<>();
        final List<String> labels = new ArrayList<>();
        final Map<Integer, Integer> push = new TreeMap<>();
    }

    static class Comment {
        int id;
        long uid, buid, time;
        String content;
    }

    static class Plaza {
        int id, type, commentStatus = 1, genderStatus, applyStatus = 1, meetTime, duration;
        long uid, time;
        boolean pending;
        String content = "", city = "";
        List<String> imgs = new ArrayList<>();
        final Set<Long> likes = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
        final Map<Long, String> applies = new LinkedHashMap<>();
    }

    static class Play {
        int id;
        long uid;
        JsonObject info;
        boolean granted;
        final Map<Long, String> works = new LinkedHashMap<>();
        final Map<Long, Integer> seconds = new HashMap<>(), workIds = new HashMap<>(); // by player: her voice's length, her work's row id
        final Set<Long> thanked = new HashSet<>(), awarded = new HashSet<>(), claimed = new HashSet<>(),
                invited = new LinkedHashSet<>();
    }

    static class Order {
        String id, key = "", channel;
        long uid, buid;
        int type, photoId, plazaId, videoId;
        float amount;
        boolean paid, used;
    }

    final BackendServer server;
    final JsonObject cfg, cities;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Long> faceOrders = new HashMap<>();
    final List<Plaza> plazas = new ArrayList<>();
    final List<Play> plays = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Set<String> inviteCodes = new HashSet<>();
    final List<JsonObject> reports = new ArrayList<>(), events = new ArrayList<>();
    final Random random = new Random();
    long nextUid = 20001;
    int nextId = 1;

    Store(BackendServer server) {
        this.server = server;
        JsonObject seed = JsonParser.parseString(readSeed()).getAsJsonObject();
        cfg = seed.getAsJsonObject("config");
        cities = seed.getAsJsonObject("cities");
        seed.getAsJsonArray("inviteCodes").forEach(e -> inviteCodes.add(e.getAsString()));
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject s = e.getAsJsonObject();
            User u = newUser(s.get("phone").getAsString(), s.getAsJsonObject("info"));
            u.passwd = s.get("passwd").getAsString();
            u.coins = s.has("coins") ? s.get("coins").getAsInt() : 0;
            u.vipUntil = s.has("vipDays") ? now() + s.get("vipDays").getAsLong() * 86400 : 0;
            u.info.addProperty("isComplete", 1);
            u.info.addProperty("isVerifyCode", 1);
            s.getAsJsonArray("labels").forEach(l -> u.labels.add(l.getAsString()));
            for (JsonElement p : s.getAsJsonArray("photos")) addPhoto(u, p.getAsString(), p.getAsString(), 0);
            // The IM account the backend registered for the user, as the others see it before she signs in.
            NimServerApi.createUser(str(yunInfo(u), "accid"), str(u.info, "nickname"), url(str(u.info, "avatar")),
                    obj("uid", u.uid, "verifyStatus", verified(u) ? 1 : 0).toString());
        }
        for (JsonElement e : seed.getAsJsonArray("plazas")) {
            JsonObject s = e.getAsJsonObject();
            Plaza p = new Plaza();
            p.id = nextId++;
            p.uid = s.get("uid").getAsLong();
            p.type = s.get("type").getAsInt();
            p.content = s.get("content").getAsString();
            p.time = now() - s.get("ago").getAsLong();
            s.getAsJsonArray("imgList").forEach(i -> p.imgs.add(i.getAsString()));
            s.getAsJsonArray("likes").forEach(i -> p.likes.add(i.getAsLong()));
            User author = users.get(p.uid);
            p.city = author == null ? "" : str(author.info, "loginCityName");
            for (JsonElement c : s.getAsJsonArray("comments")) {
                comment(p, c.getAsJsonArray().get(0).getAsLong(), 0, c.getAsJsonArray().get(1).getAsString());
            }
            plazas.add(0, p);
        }
        plazas.sort((a, b) -> Long.compare(b.time, a.time));
        for (JsonElement e : seed.getAsJsonArray("plays")) {
            JsonObject s = e.getAsJsonObject();
            newPlay(users.get(s.get("uid").getAsLong()), s);
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject s = e.getAsJsonObject();
            message(users.get(s.get("to").getAsLong()), users.get(s.get("from").getAsLong()), s.get("actionType").getAsInt(),
                    s.get("title").getAsString(), "");
        }
        seedImages(seed);
        seedImages(new JsonPrimitive("seed/notice.png"));
        NOTICE_SENDERS.forEach((type, name) -> NimServerApi.createUser("yy_sys" + type, name, url("seed/notice.png"), null));
        for (JsonElement e : cfg.getAsJsonObject("global").getAsJsonArray("yunXinService")) {
            NimServerApi.createUser(str(e.getAsJsonObject(), "accid"), str(e.getAsJsonObject(), "title"), url("seed/notice.png"), null);
        }
        NimServerApi.copyMessagesTo((from, to) -> { // a message a user sends counts toward the day's chats
            synchronized (this) {
                User u = from.matches("yy\\d+") ? users.get(Long.parseLong(from.substring(2))) : null;
                if (u != null) {
                    daily(u);
                    u.chatsToday++;
                }
            }
        });
    }

    static String readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            Path p = Paths.get(System.getProperty("user.dir"), "stubs/server/com/jalranor/yinyin/server/seed.json");
            return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }

    /** Seeded pictures ("seed/…") are put in the bucket as small plain PNGs so the app can load them. */
    void seedImages(JsonElement e) {
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> seedImages(x.getValue()));
        else if (e.isJsonArray()) e.getAsJsonArray().forEach(this::seedImages);
        else if (e.isJsonPrimitive() && e.getAsString().startsWith("seed/")) {
            try {
                BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics g = img.getGraphics();
                g.setColor(new Color(0xFF000000 | e.getAsString().hashCode()));
                g.fillRect(0, 0, 96, 96);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                for (String pre : new String[]{"", "thumbnail/", "blur/"}) {
                    server.objects.put(pre + e.getAsString(), out.toByteArray());
                }
            } catch (Exception ignored) {
                // without an image the app shows its placeholder
            }
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    int id() {
        return nextId++;
    }

    User newUser(String phone, JsonObject info) {
        User u = new User();
        u.uid = info.has("uid") ? info.get("uid").getAsLong() : nextUid++;
        u.phone = phone;
        u.info = info;
        info.addProperty("uid", u.uid);
        JsonObject city = cities.getAsJsonObject(str(info, "loginCityName"));
        if (city != null) {
            info.addProperty("latitude", city.get("latitude").getAsString());
            info.addProperty("longitude", city.get("longitude").getAsString());
        }
        for (String k : new String[]{"locationStatus", "accountStatus", "videoVerifyStatus", "privacyStatus"}) {
            if (!info.has(k)) info.addProperty(k, 1);
        }
        u.myCode = "YY" + u.uid;
        for (JsonElement t : cfg.getAsJsonArray("pushTypes")) u.push.put(t.getAsInt(), 1);
        users.put(u.uid, u);
        return u;
    }

    User byToken(String token) {
        Long uid = token == null || token.isEmpty() ? null : tokens.get(token);
        User u = uid == null ? null : users.get(uid);
        if (u != null) {
            u.lastSeen = now();
            daily(u);
        }
        return u;
    }

    User user(long uid) {
        User u = users.get(uid);
        if (u == null) throw new BackendServer.Fail(1001, "用户不存在");
        return u;
    }

    String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.uid);
        u.lastSeen = now();
        return token;
    }

    /** Daily counters start again on a new day. */
    void daily(User u) {
        String today = LocalDate.now().toString();
        if (!today.equals(u.day)) {
            u.day = today;
            u.freeLooksUsed = u.remoteUsed = u.dynamicsToday = u.chatsToday = 0;
            u.viewed.clear();
            u.claimed.removeIf(k -> k.startsWith("2:"));
        }
    }

    boolean vip(User u) {
        return u.vipUntil > now();
    }

    boolean woman(User u) {
        return u.info.get("gender").getAsInt() == 1;
    }

    boolean verified(User u) {
        return u.info.has("verifyStatus") && u.info.get("verifyStatus").getAsInt() > 0;
    }

    int limit(String k) {
        return cfg.getAsJsonObject("limits").get(k).getAsInt();
    }

    int price(String k) {
        return cfg.getAsJsonObject("prices").get(k).getAsInt();
    }

    /** Free unlocks a day: VIPs and verified women have them, others none. */
    int freeLooks(User u) {
        return vip(u) ? limit("freeLooksVip") : woman(u) && verified(u) ? limit("freeLooksVerifiedWoman") : 0;
    }

    String url(String key) {
        if (key == null || key.isEmpty() || key.startsWith("http")) return key == null ? "" : key;
        return server.ossBase() + key;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static int num(JsonObject o, String k, int dflt) {
        try {
            return o.has(k) && !str(o, k).isEmpty() ? o.get(k).getAsInt() : dflt;
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof String) return new JsonPrimitive((String) v);
        return BackendServer.GSON.toJsonTree(v);
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * PAGE);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    static int next(List<?> all, int page) {
        return Math.max(page, 1) * PAGE < all.size() ? 1 : 0;
    }

    // ---- views: the store's records as the app's beans ----

    JsonObject userInfo(User u, User viewer) {
        JsonObject o = u.info.deepCopy();
        for (String k : new String[]{"avatar", "blurAvatar", "videoPath", "voice", "backgroundImage"}) {
            if (o.has(k)) o.addProperty(k, url(str(o, k)));
        }
        if (!o.has("blurAvatar")) o.addProperty("blurAvatar", url(str(u.info, "avatar")));
        for (String k : new String[]{"character", "tag"}) {
            if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        }
        boolean vip = vip(u), self = viewer == u;
        o.addProperty("isVip", vip ? 1 : 0);
        o.addProperty("vipExpiredTime", vip ? u.vipUntil : 0);
        o.addProperty("vipExpiredText", vip ? LocalDate.ofEpochDay(u.vipUntil / 86400) + "到期" : "");
        o.addProperty("virtualCurrency", self ? u.coins : 0);
        o.addProperty("wallet", self ? u.cash : 0);
        o.addProperty("account", self ? u.phone : "");
        o.addProperty("isSetPasswd", u.passwd.isEmpty() ? 0 : 1);
        o.addProperty("favorNum", users.values().stream().filter(x -> x.favorites.contains(u.uid)).count());
        o.addProperty("dynamicNum", plazas.stream().filter(p -> p.uid == u.uid).count());
        o.addProperty("loginStatus", online(u) ? 1 : 0);
        // meetCity holds city names (the seed) or the ids the app sends, comma separated.
        JsonArray meet = new JsonArray();
        for (String c : str(u.info, "meetCity").split(",")) {
            cities.entrySet().stream().filter(e -> e.getKey().equals(c) || str(e.getValue().getAsJsonObject(), "cityId").equals(c)).findFirst()
                    .ifPresent(e -> meet.add(obj("cityId", str(e.getValue().getAsJsonObject(), "cityId"), "cityName", e.getKey())));
        }
        o.add("meetCityList", meet);
        if (!self && !viewer.unlocked.contains(u.uid + ":5")) {
            o.addProperty("weixin", "");
            o.addProperty("qq", "");
        }
        return o;
    }

    boolean online(User u) {
        return now() - u.lastSeen < 600;
    }

    String distance(User a, User b) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(str(a.info, "latitude")));
            double la2 = Math.toRadians(Double.parseDouble(str(b.info, "latitude")));
            double dl = Math.toRadians(Double.parseDouble(str(a.info, "longitude")) - Double.parseDouble(str(b.info, "longitude")));
            double km = 6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dl)));
            return String.format("%.1fkm", km);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    JsonObject homeInfo(User u, User viewer) {
        long ago = now() - u.lastSeen;
        return obj("distance", u.info.get("locationStatus").getAsInt() == 0 ? "" : distance(u, viewer),
                "favoriteStatus", viewer.favorites.contains(u.uid) ? 1 : 0,
                "cityName", str(u.info, "loginCityName"),
                "onlineStatus", online(u) ? 1 : 0,
                "onlineString", online(u) ? "在线" : u.lastSeen == 0 ? "3天前" : ago < 86400 ? (ago / 3600 + 1) + "小时前" : (ago / 86400) + "天前",
                "showDetailStatus", 1,
                "appraiseStatus", !viewer.unlocked.contains(u.uid + ":5") ? 2 : viewer.appraised.contains(u.uid) ? 1 : 0,
                "blackStatus", viewer.blacklist.contains(u.uid) ? 1 : 0,
                "photoNum", String.valueOf(u.photos.size()));
    }

    /** A user row of the lists (CityForestListBean). */
    JsonObject card(User u, User viewer) {
        return obj("id", u.uid, "userInfo", userInfo(u, viewer), "homeInfo", homeInfo(u, viewer), "itemType", 0,
                "taskGameSwitch", 1);
    }

    JsonObject yunInfo(User u) {
        return obj("uid", u.uid, "accid", "yy" + u.uid, "name", str(u.info, "nickname"), "neteaseToken", "nim" + u.uid);
    }

    JsonObject photo(JsonObject p, User owner, User viewer) {
        JsonObject o = p.deepCopy();
        String key = str(p, "url");
        boolean own = owner == viewer;
        boolean red = p.get("type").getAsInt() == 1;
        boolean look = own || !red || viewer.unlocked.contains(owner.uid + ":4:" + p.get("photoId").getAsLong());
        boolean burned = p.get("fire").getAsInt() == 1 && !own && viewer.unlocked.contains("fire:" + p.get("photoId").getAsLong());
        o.addProperty("url", look && !burned ? url(key) : "");
        o.addProperty("imgNarrowUrl", url(str(p, "imgNarrowUrl")));
        o.addProperty("imgBlurUrl", url(str(p, "imgBlurUrl")));
        o.addProperty("host", "");
        o.addProperty("mySelf", own ? 1 : 0);
        o.addProperty("isLook", burned ? 1 : 0);
        return o;
    }

    JsonArray photos(User owner, User viewer) {
        JsonArray a = new JsonArray();
        owner.photos.forEach(p -> a.add(photo(p, owner, viewer)));
        return a;
    }

    JsonObject addPhoto(User u, String origin, String narrow, int type) {
        boolean video = origin.toLowerCase().endsWith(".mp4");
        String still = video ? origin.substring(0, origin.lastIndexOf('.')) + ".png" : origin;
        JsonObject p = obj("photoId", (long) id(), "type", type, "fire", 0, "fileType", video ? "video" : "image",
                "url", origin, "imgNarrowUrl", narrow.equals(origin) && !origin.startsWith("seed/") ? "thumbnail/" + still : narrow,
                "imgBlurUrl", origin.startsWith("seed/") ? origin : "blur/" + still, "isShow", 1,
                "sort", String.valueOf(u.photos.size()), "createTime", now(), "updateTime", now(), "reviewStatus", 1,
                "isHead", 0, "isAdd", 0);
        u.photos.add(p);
        return p;
    }

    // ---- shared actions ----

    Comment comment(Plaza p, long uid, long buid, String content) {
        Comment c = new Comment();
        c.id = id();
        c.uid = uid;
        c.buid = buid;
        c.content = content;
        c.time = now();
        p.comments.add(c);
        return c;
    }

    /** Notice actions (CustomAttachmentType) of an unlock, by order type: album, photo, contact, video. */
    static final int[] LOOK = {10103, 10103, 10103, 10101, 10102, 10103, 10103, 10107};

    /** The IM accounts the notices come from, one a notice list (its type), with the names the users see. */
    static final Map<Integer, String> NOTICE_SENDERS = Map.of(101, "收益消息", 102, "认证消息", 106, "森林消息",
            107, "账号消息", 108, "点赞消息", 109, "评论消息", 110, "报名消息", 111, "关注消息");

    /**
     * A system message (SystemMessageAttachment) in the user's notice list; its type is the notice list it is in. It
     * reaches the user's app through the IM service, from the system account of that list.
     */
    void message(User to, User from, int actionType, String title, String image) {
        if (to == null) return;
        int group = actionType / 100;
        int type = group == 101 ? 101 : group == 102 ? 102 : group == 103 ? 110 : actionType == 10801 ? 108
                : actionType == 10802 ? 109 : group == 109 ? 111 : 106;
        JsonObject m = obj("msgId", id(), "type", type, "title", title, "time", System.currentTimeMillis(), "actionType", actionType,
                "image", image, "account", "", "status", 0,
                "user", from == null ? null : obj("gender", from.info.get("gender").getAsInt(), "nickName",
                        str(from.info, "nickname"), "userID", String.valueOf(from.uid), "avatar", url(str(from.info, "avatar"))),
                "skip", from == null ? null : obj("title", "", "content", "", "url", "", "internal_url", "detail",
                        "param", obj("uid", from.uid)));
        to.msgs.add(0, m);
        JsonObject data = m.deepCopy();
        data.addProperty("acount", str(m, "account"));
        im("yy_sys" + type, to, type, data);
    }

    /** Hands the IM service a custom message ({"type", "data"}, as the app's CustomAttachParser reads it) for the user. */
    void im(String from, User to, int type, JsonObject data) {
        NimServerApi.sendCustomMessage(from, str(yunInfo(to), "accid"), obj("type", type, "data", data).toString());
    }

    /** The publisher's reward for a finished play: a notice, and the play red packet in their chat for the worker to claim. */
    void reward(Play p, User publisher, User worker) {
        message(worker, publisher, 11007, str(publisher.info, "nickname") + " 给你发放了点玩奖励", "");
        im(str(yunInfo(publisher), "accid"), worker, 6, obj("taskId", String.valueOf(p.id), "actionType", 10005,
                "title", "点玩奖励红包", "coin", p.info.get("coin").getAsInt(), "avatar", url(str(publisher.info, "avatar")),
                "taskType", p.info.get("type").getAsInt()));
    }

    void bill(User u, String title, int type, int amount) {
        u.bills.add(0, obj("title", title, "type", type, "amount", (amount > 0 ? "+" : "") + amount, "createTime",
                LocalDate.now().toString(), "cash", "", "orderId", "", "cashOutStatus", "", "sourceType", type,
                "totalAmount", u.coins, "receiptAmount", amount, "avatar", url(str(u.info, "avatar")), "uid", u.uid));
    }

    Play newPlay(User u, JsonObject s) {
        Play p = new Play();
        p.id = id();
        p.uid = u.uid;
        int hours = num(s, "duration", 24);
        p.info = obj("id", p.id, "uid", u.uid, "type", num(s, "type", 1), "content", str(s, "content"), "works", "",
                "clickType", 0, "cityName", str(s, "cityName"), "duration", hours, "coin", num(s, "coin", 0),
                "createTime", LocalDate.now().toString(), "publishStatus", 1, "publicStatus", num(s, "publicStatus", 1),
                "isGrant", 0, "expireTime", now() + 3600L * hours, "lookStatus", 0, "lookTag", "", "isThanks", 0,
                "awardCoin", 0, "backgroundImg", "", "iconImg", "", "parentId", 0, "playerNum", num(s, "playerNum", 1),
                "completedNum", 0, "playerFUll", 0, "selfLookStatus", 0);
        plays.add(0, p);
        return p;
    }

    Order order(User u, BackendServer.Req r, String channel) {
        Order o = new Order();
        o.id = "YY" + System.currentTimeMillis() + (100 + random.nextInt(900));
        o.uid = u.uid;
        o.type = r.i("type");
        o.key = r.s("key");
        o.buid = r.l("buid");
        o.photoId = r.i("photoId");
        o.plazaId = r.i("plazaId");
        o.videoId = r.i("videoId");
        o.amount = r.f("amount");
        o.channel = channel;
        if (o.amount <= 0) throw new BackendServer.Fail(2001, "订单金额有误");
        orders.put(o.id, o);
        return o;
    }

    /** The payment is confirmed: the order's purchase takes effect. */
    boolean pay(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.paid) return false;
        o.paid = true;
        User u = users.get(o.uid);
        if (o.type == 1) {
            for (JsonElement e : cfg.getAsJsonObject("memberPrice").getAsJsonArray("list")) {
                if (str(e.getAsJsonObject(), "key").equals(o.key)) {
                    u.vipUntil = Math.max(u.vipUntil, now()) + e.getAsJsonObject().get("days").getAsLong() * 86400;
                }
            }
        } else if (o.type == 2) {
            for (JsonElement e : cfg.getAsJsonObject("wallet").getAsJsonArray("coinPriceConfig")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "key").equals(o.key)) {
                    u.coins += c.get("num").getAsInt() + c.get("giftNum").getAsInt();
                    bill(u, "充值", 1, c.get("num").getAsInt() + c.get("giftNum").getAsInt());
                }
            }
        } else if (o.type == 8 || o.type == 9) {
            // A chat red packet (8, in yuan) or coins (9): the partner gets the yuan or the coins.
            User to = users.get(o.buid);
            if (to != null && o.type == 9) {
                to.coins += (int) o.amount;
                bill(to, "收到Seek币", 8, (int) o.amount);
            } else if (to != null) {
                to.cash += o.amount;
            }
        } else if (o.type == 6) {
            plazas.stream().filter(p -> p.uid == o.uid && p.pending && (o.plazaId == 0 || p.id == o.plazaId)).findFirst()
                    .ifPresent(p -> p.pending = false);
        } else {
            u.unlocked.add(o.buid + ":" + o.type + (o.type == 4 ? ":" + o.photoId : ""));
            User seller = users.get(o.buid);
            if (seller != null) {
                seller.cash += o.amount / cfg.getAsJsonObject("wallet").get("coinToCashRate").getAsFloat()
                        * cfg.getAsJsonObject("limits").get("womanCashShare").getAsFloat();
                message(seller, u, LOOK[o.type % 8], str(u.info, "nickname") + " 解锁了你的资料", "");
            }
        }
        return true;
    }
}
