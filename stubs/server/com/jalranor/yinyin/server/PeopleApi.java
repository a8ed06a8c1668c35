/*
 * Registers handlers on the BackendServer for user search, profile views and their unlocks,
 * favorites, blacklist, visitors, appraisal labels, reports, notices, the caller's album and
 * invite sharing. Each handler is a lambda that reads the Req form and the calling User (r.me) and
 * returns a JSON value or null. All state lives in the shared Store: per-user sets such as viewed,
 * unlocked, favorites and blacklist, counters such as freeLooksUsed and remoteUsed, and the
 * store's users, orders, plazas and reports, which handlers change in place. Refusals are thrown
 * as Fail with a numeric code and a message. Unlocks are strings in User.unlocked, such as
 * "<uid>:<type>" and "fire:<photoId>", which detail reads back to decide what the viewer sees, so
 * the key formats that are written and read must stay in step.
 */
package com.jalranor.yinyin.server;

import static com.jalranor.yinyin.server.Store.obj;
import static com.jalranor.yinyin.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import com.jalranor.yinyin.server.BackendServer.Fail;
import com.jalranor.yinyin.server.BackendServer.Req;
import com.jalranor.yinyin.server.Store.Order;
import com.jalranor.yinyin.server.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Users: lists and search, profiles and their unlocks, favorites, blacklist, visitors, appraisals, reports,
 * notices, the album and sharing. */
class PeopleApi {

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("/e3/slnv/orhg", r -> {
            User me = r.me;
            if (r.has("latitude") && r.has("longitude") && (r.f("latitude") != 0 || r.f("longitude") != 0)) {
                me.info.addProperty("latitude", r.s("latitude"));
                me.info.addProperty("longitude", r.s("longitude"));
            }
            int gender = r.form.containsKey("gender") && (r.i("gender") == 0 || r.i("gender") == 1) ? r.i("gender")
                    : 1 - me.info.get("gender").getAsInt();
            String kw = r.s("keyword").trim(), city = r.s("searchCity").trim().replaceAll("市$", "");
            int type = r.i("type");
            List<User> all = st.users.values().stream()
                    .filter(u -> u != me && u.info.get("isComplete").getAsInt() == 1)
                    .filter(u -> u.info.get("privacyStatus").getAsInt() != 4)
                    .filter(u -> !me.blacklist.contains(u.uid) && !u.blacklist.contains(me.uid))
                    .filter(u -> u.info.get("gender").getAsInt() == gender)
                    .filter(u -> kw.isEmpty() || str(u.info, "nickname").contains(kw) || String.valueOf(u.uid).equals(kw))
                    .filter(u -> city.isEmpty() || city.equals(str(u.info, "loginCityName").replaceAll("市$", "")))
                    .filter(u -> r.i("isOnline") != 1 || st.online(u))
                    .filter(u -> (r.i("isVip") != 1 && type != 4) || st.vip(u))
                    .filter(u -> type != 3 || st.verified(u))
                    .collect(Collectors.toList());
            if (type == 2 || type == 5) all.sort(Comparator.comparing((User u) -> str(u.info, "registerTime")).reversed());
            else all.sort(Comparator.comparingDouble(u -> km(st, u, me)));
            JsonArray list = new JsonArray();
            Store.page(all, r.i("page")).forEach(u -> list.add(st.card(u, me)));
            return obj("list", list, "next", Store.next(all, r.i("page")));
        });
        s.on("/e3/slnv/tvg-olxzgrlm-hvzixs-kldvi", r -> {
            int left = st.vip(r.me) ? -1 : Math.max(0, st.limit("remoteSearch") - r.me.remoteUsed);
            return obj("count", left, "num", left);
        });
        s.on("/e3/slnv/fhv-olxzgrlm-hvzixs-kldvi", r -> {
            if (st.vip(r.me)) return null;
            if (r.me.remoteUsed >= st.limit("remoteSearch")) throw new Fail(5010, "体验次数已用完");
            r.me.remoteUsed++;
            return null;
        });

        // ---- profiles and unlocks ----
        s.on("/e3/slnv/wvgzro", r -> {
            User u = st.user(r.l("uid"));
            User me = r.me;
            if (u.blacklist.contains(me.uid)) throw new Fail(5006, "对方已将你拉黑");
            if (u != me && !viewsFree(st, me) && !me.viewed.contains(u.uid)) {
                if (me.viewed.size() >= st.limit("detailViewsPerDay")) throw new Fail(5001, "今日查看次数已用完，开通会员可无限查看");
                me.viewed.add(u.uid);
            }
            if (u != me) {
                u.visitors.removeIf(v -> v[0] == me.uid);
                u.visitors.add(0, new long[]{me.uid, Store.now()});
            }
            return detail(st, u, me);
        });
        s.on("/e3/slnv/xszg-wvgzro", r -> detail(st, st.user(r.l("uid")), r.me));
        s.on("/e3/slnv/wvgzro-erk-ollp", r -> {
            User u = st.user(r.l("uid"));
            String key = u.uid + ":" + r.i("type");
            if (!r.me.unlocked.contains(key)) {
                if (st.freeLooks(r.me) - r.me.freeLooksUsed <= 0) throw new Fail(5002, "今日免费次数已用完");
                r.me.freeLooksUsed++;
                r.me.unlocked.add(key);
                st.message(u, r.me, Store.LOOK[r.i("type") % 8], str(r.me.info, "nickname") + " 查看了你的资料", "");
            }
            return detail(st, u, r.me);
        });
        s.on("/e3/slnv/wvgzro-kzb-ollp", r -> {
            Order o = st.orders.get(r.s("orderId"));
            if (o == null || o.uid != r.me.uid || o.buid != r.l("uid") || o.used) throw new Fail(5004, "请求不合法");
            if (!o.paid) throw new Fail(5003, "订单未支付");
            o.used = true;
            User u = st.user(o.buid);
            JsonObject d = detail(st, u, r.me);
            u.photos.stream().filter(p -> o.type == 4 && p.get("photoId").getAsLong() == o.photoId).findFirst()
                    .ifPresent(p -> d.add("url", st.photo(p, u, r.me).get("url"))); // the red-packet photo bought
            return d;
        });
        s.on("/e3/slnv/zkkob-kslgl", r -> {
            User u = st.user(r.l("uid"));
            JsonObject p = u.photos.stream().filter(x -> x.get("photoId").getAsLong() == r.l("photoId")).findFirst()
                    .orElseThrow(() -> new Fail(5007, "照片不存在"));
            JsonObject view = st.photo(p, u, r.me);
            if (p.get("fire").getAsInt() == 1 && u != r.me) r.me.unlocked.add("fire:" + r.l("photoId"));
            return obj("photoInfo", view);
        });
        s.on("/e3/slnv/wvgzro-zkkob", r -> {
            User u = st.user(r.l("uid"));
            if (r.s("img").isEmpty()) throw new Fail(5008, "请上传照片");
            st.message(u, r.me, 10201, str(r.me.info, "nickname") + " 申请查看你的相册", st.url(r.s("img")));
            return null;
        });
        s.on("/e3/slnv/hvmw-xlmgzxg", r -> {
            User u = st.user(r.l("uid"));
            if (r.s("content").trim().isEmpty()) throw new Fail(5009, "请填写联系方式");
            st.message(u, r.me, 10103, str(r.me.info, "nickname") + " 给你发送了联系方式：" + r.s("content").trim(), "");
            return null;
        });

        s.on("/e3/fhvi/tvg-xszg-grnvh", r -> {
            User u = st.user(r.l("buid"));
            boolean open = u == r.me || r.me.unlocked.contains(u.uid + ":5") || u.unlocked.contains(r.me.uid + ":5");
            int left = Math.max(0, st.freeLooks(r.me) - r.me.freeLooksUsed);
            return obj("isPopup", open ? 0 : 1, "onOff", 1, "count", left,
                    "incompleteVerify", st.woman(r.me) && !st.verified(r.me) ? 1 : 0, "title", open ? "" : "解锁私聊",
                    "content", open ? "" : String.format(str(st.cfg.getAsJsonObject("unlockDesc"),
                            left <= 0 ? "unlockChatMan" : st.vip(r.me) ? "unlockChatVip" : "unlockChatWomanPower"),
                            left > 0 ? left : st.price("contact")));
        });
        s.on("/e3/fhvi/hvg-wvozb-xszg-grkh", r -> {
            r.me.unlocked.add("delayTips:" + st.user(r.l("uid")).uid);
            return null;
        });

        // ---- favorites, blacklist, visitors ----
        s.on("/e3/fhvi/uzelirgv", r -> favorite(st, r, true));
        s.on("/e3/fhvi/uzelirgv-wvo", r -> favorite(st, r, false));
        s.on("/e3/fhvi/uzelirgv-orhg", r -> {
            JsonArray a = new JsonArray();
            r.me.favorites.stream().map(st.users::get).filter(u -> u != null).forEach(u -> a.add(st.card(u, r.me)));
            return a;
        });
        s.on("/e3/fhvi/yozxp", r -> {
            User u = st.user(r.l("uid"));
            if (u == r.me) throw new Fail(5011, "不能拉黑自己");
            r.me.blacklist.add(u.uid);
            r.me.favorites.remove(u.uid);
            return null;
        });
        s.on("/e3/fhvi/yozxp-wvo", r -> {
            r.me.blacklist.remove(r.l("uid"));
            return null;
        });
        s.on("/e3/fhvi/yozxp-orhg", r -> {
            JsonArray a = new JsonArray();
            r.me.blacklist.stream().map(st.users::get).filter(u -> u != null).forEach(u -> a.add(st.userInfo(u, r.me)));
            return a;
        });
        s.on("/e3/fhvi/erhrgli-orhg", r -> {
            List<long[]> all = new ArrayList<>(r.me.visitors);
            r.me.visitorsRead = Store.now();
            int size = r.i("pageSize") > 0 ? r.i("pageSize") : Store.PAGE;
            int from = Math.max(0, (Math.max(1, r.i("page")) - 1) * size);
            JsonArray list = new JsonArray();
            for (long[] v : all.subList(Math.min(from, all.size()), Math.min(all.size(), from + size))) {
                User u = st.users.get(v[0]);
                if (u == null) continue;
                JsonObject c = st.card(u, r.me);
                c.getAsJsonObject("homeInfo").addProperty("onlineString", java.time.Instant.ofEpochSecond(v[1]).toString()
                        .substring(0, 16).replace('T', ' '));
                list.add(c);
            }
            long near = st.users.values().stream().filter(u -> u != r.me
                    && str(u.info, "loginCityName").equals(str(r.me.info, "loginCityName"))).count();
            return obj("distance", 0, "nearbyCount", near, "list", list);
        });

        // ---- appraisals, reports ----
        s.on("/e3/fhvi/hbhgvn-ozyvo", r -> st.cfg.getAsJsonObject("labels").get(String.valueOf(r.i("gender") == 1 ? 1 : 0)));
        s.on("/e3/fhvi/fhvi-zkkizrhv-orhg", r -> st.user(r.l("uid")).labels.stream().distinct().collect(Collectors.toList()));
        s.on("/e3/fhvi/fhvi-zkkizrhv", r -> {
            User u = st.user(r.l("uid"));
            if (!r.me.unlocked.contains(u.uid + ":5")) throw new Fail(5012, "解锁私聊后才能评价");
            JsonArray labels = AccountApi.list(r.s("content"));
            if (labels.size() == 0) throw new Fail(5013, "请选择评价标签");
            if (!r.me.appraised.add(u.uid)) throw new Fail(5016, "你已评价");
            labels.forEach(l -> u.labels.add(l.isJsonObject() ? str(l.getAsJsonObject(), "tab") : l.getAsString()));
            return null;
        });
        s.on("/e3/ivklig/ivklig-orhg", r -> st.cfg.getAsJsonObject("reportReasons").get(r.i("type") == 2 ? "2" : "1"));
        s.on("/e3/ivklig/izwrl-ivklig", r -> {
            JsonArray reasons = st.cfg.getAsJsonObject("reportReasons").getAsJsonArray("1"); // the list ReportActivity is served
            if (r.i("content") < 0 || r.i("content") >= reasons.size()) throw new Fail(5014, "请选择举报原因");
            st.reports.add(obj("from", r.me.uid, "uid", r.l("pid"), "plazaId", r.i("plazaId"),
                    "reason", reasons.get(r.i("content")).getAsString(), "remarks", r.s("remarks")));
            return null;
        });
        s.on("/e3/ivklig/fhvi-ivklig", r -> {
            st.user(r.l("uid"));
            JsonObject e = Store.json(r.form).getAsJsonObject();
            e.addProperty("from", r.me.uid);
            st.reports.add(e);
            return null;
        });

        // ---- notices ----
        s.on("/e3/nht/orhg", r -> {
            JsonArray a = new JsonArray();
            List<JsonObject> mine = r.me.msgs.stream().filter(m -> r.i("type") <= 0 || m.get("type").getAsInt() == r.i("type"))
                    .collect(Collectors.toList());
            Store.page(mine, r.i("page")).forEach(a::add);
            return a;
        });
        s.on("/e3/nht/xszmtv", r -> {
            JsonObject m = r.me.msgs.stream().filter(x -> x.get("msgId").getAsInt() == r.i("msgId")).findFirst()
                    .orElseThrow(() -> new Fail(5015, "消息不存在"));
            m.addProperty("status", r.i("status"));
            if (m.get("user").isJsonObject()) {
                User from = st.users.get(Long.parseLong(str(m.getAsJsonObject("user"), "userID")));
                if (from != null && m.get("actionType").getAsInt() == 10201) {
                    m.addProperty("actionType", r.i("status") == 1 ? 10202 : 10203);
                    if (r.i("status") == 1) from.unlocked.add(r.me.uid + ":3");
                    st.message(from, r.me, r.i("status") == 1 ? 10204 : 10205, str(r.me.info, "nickname")
                            + (r.i("status") == 1 ? " 同意了" : " 拒绝了") + "你查看相册的申请", st.url(r.s("img").split(",")[0]));
                }
            }
            return null;
        });

        // ---- my album ----
        s.on("/e3/fhvi/zoyfn", r -> {
            if (st.woman(r.me) && !st.verified(r.me)) throw new Fail(5020, "认证后才能上传照片");
            JsonArray in = AccountApi.list(r.s("content"));
            if (r.me.photos.size() + in.size() > 16) throw new Fail(5021, "相册最多16张");
            JsonArray out = new JsonArray();
            for (JsonElement e : in) {
                JsonObject p = e.isJsonObject() ? e.getAsJsonObject() : obj("originPath", e.getAsString());
                String origin = str(p, "originPath");
                JsonObject added = st.addPhoto(r.me, origin, p.has("narrowPath") ? str(p, "narrowPath") : origin, 0);
                if (p.has("blurPath")) added.addProperty("imgBlurUrl", str(p, "blurPath"));
                out.add(st.photo(added, r.me, r.me));
            }
            return obj("photoList", out, "photoInfo", out);
        });
        s.on("/e3/fhvi/kslgl-hlig", r -> {
            JsonObject order = JsonParser.parseString(r.s("sort")).getAsJsonObject();
            for (JsonObject p : r.me.photos) {
                String id = p.get("photoId").getAsString();
                if (order.has(id)) p.addProperty("sort", order.get(id).getAsString());
            }
            r.me.photos.sort(Comparator.comparingInt(p -> Integer.parseInt(str(p, "sort"))));
            return null;
        });
        s.on("/e3/fhvi/kslgl-hvg", r -> {
            JsonObject p = myPhoto(r);
            if (r.has("type")) {
                if (r.i("type") == 1 && !(st.woman(r.me) && st.verified(r.me))) throw new Fail(5022, "认证女士才能设置红包照片");
                p.addProperty("type", r.i("type"));
            }
            if (r.has("fire")) p.addProperty("fire", r.i("fire"));
            return null;
        });
        s.on("/e3/fhvi/kslgl-wvo", r -> {
            r.me.photos.remove(myPhoto(r));
            return null;
        });
        s.on("/e3/fhvi/xovzi-uriv-ollp", r -> {
            for (JsonObject p : r.me.photos) {
                st.users.values().forEach(u -> u.unlocked.remove("fire:" + p.get("photoId").getAsLong()));
            }
            return null;
        });

        // ---- sharing ----
        s.on("/e3/fhvi/hsziv-fio", r -> obj("type", 1, "url", s.baseUrl() + "invite.html?code=" + r.me.myCode));
        s.on("/e3/fhvi/zww-hsziv-mfn", r -> null); // a share is counted by no task
        s.on("/e3/hsziv/hsziv-orhg", r -> {
            List<User> all = invitees(st, r.me);
            JsonArray a = new JsonArray();
            for (User u : Store.page(all, r.i("page"))) {
                a.add(obj("account", mask(u.phone), "avatar", st.url(str(u.info, "avatar")), "registerTime",
                        str(u.info, "registerTime"), "nickname", str(u.info, "nickname"), "gender", str(u.info, "gender"),
                        "sid", u.uid, "isValid", u.info.get("isComplete").getAsInt()));
            }
            return a;
        });
        s.on("/e3/hsziv/hsziv-kilurg-orhg", r -> {
            List<User> valid = invitees(st, r.me).stream().filter(u -> u.info.get("isComplete").getAsInt() == 1)
                    .collect(Collectors.toList());
            String each = st.cfg.get("inviteRewardCash").getAsString();
            JsonArray a = new JsonArray();
            for (User u : Store.page(valid, r.i("page"))) {
                a.add(obj("account", mask(u.phone), "avatar", st.url(str(u.info, "avatar")), "createTime",
                        str(u.info, "registerTime"), "nickname", str(u.info, "nickname"), "rewardAmount", each,
                        "gender", str(u.info, "gender")));
            }
            return obj("rewardTotalAmount", String.format("%.2f", valid.size() * Float.parseFloat(each)), "shareList", a);
        });
    }

    static double km(Store st, User a, User b) {
        String d = st.distance(a, b);
        return d.isEmpty() ? 1e9 : Double.parseDouble(d.replace("km", ""));
    }

    static boolean viewsFree(Store st, User me) {
        return st.vip(me) || st.woman(me);
    }

    static JsonObject myPhoto(Req r) {
        long id = r.l(r.form.containsKey("photoId") ? "photoId" : "pid");
        return r.me.photos.stream().filter(p -> p.get("photoId").getAsLong() == id).findFirst()
                .orElseThrow(() -> new Fail(5007, "照片不存在"));
    }

    static Object favorite(Store st, Req r, boolean add) {
        User u = st.user(r.l("uid"));
        if (add) {
            if (u == r.me) throw new Fail(5011, "不能关注自己");
            if (r.me.favorites.add(u.uid)) st.message(u, r.me, 10901, str(r.me.info, "nickname") + " 关注了你", "");
        } else {
            r.me.favorites.remove(u.uid);
        }
        long fans = st.users.values().stream().filter(x -> x.favorites.contains(u.uid)).count();
        return obj("favorNum", fans, "num", fans, "likeNum", fans, "count", r.me.favorites.size());
    }

    static List<User> invitees(Store st, User me) {
        return st.users.values().stream().filter(u -> u.parentId == me.uid).collect(Collectors.toList());
    }

    static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    /** A profile as the viewer may see it (DetailBean): what is unlocked, what it costs, free looks left. */
    static JsonObject detail(Store st, User u, User me) {
        boolean self = u == me;
        int free = Math.max(0, st.freeLooks(me) - me.freeLooksUsed);
        boolean contact = self || me.unlocked.contains(u.uid + ":5");
        boolean hidden = u.info.get("accountStatus").getAsInt() == 0;
        boolean album = self || u.info.get("privacyStatus").getAsInt() == 1 && str(u.info, "photoLookCash").matches("0?")
                || me.unlocked.contains(u.uid + ":3");
        int albumFee = u.info.has("photoLookCash") && u.info.get("photoLookCash").getAsInt() > 0
                ? u.info.get("photoLookCash").getAsInt() : st.price("album");
        int videoFee = u.info.has("videoLookCash") && u.info.get("videoLookCash").getAsInt() > 0
                ? u.info.get("videoLookCash").getAsInt() : st.price("video");
        int views = st.limit("detailViewsPerDay");
        JsonObject look = obj("lookCount", st.freeLooks(me), "useLookCount", free,
                "contactShowStatus", contact ? (hidden ? 2 : 1) : free > 0 ? 3 : 4,
                "accountStatus", hidden ? 2 : 1, "albumUseShowStatus", album ? 1 : 0,
                "videoUseShowStatus", self || me.unlocked.contains(u.uid + ":7") ? 1 : 0,
                "detailCount", views, "useDetailCount", viewsFree(st, me) ? views : Math.max(0, views - me.viewed.size()),
                "contactInfo", contact && !hidden ? obj("weixin", str(u.info, "weixin"), "qq", str(u.info, "qq")) : null);
        Map<String, Integer> appraise = new LinkedHashMap<>();
        u.labels.forEach(l -> appraise.merge(l, 1, Integer::sum));
        JsonArray tabs = new JsonArray();
        appraise.forEach((k, v) -> tabs.add(obj("tab", k, "num", v, "isSelect", false)));
        JsonArray plazaPic = new JsonArray();
        st.plazas.stream().filter(p -> p.uid == u.uid).flatMap(p -> p.imgs.stream()).limit(4).forEach(i -> plazaPic.add(st.url(i)));
        JsonArray photos = st.photos(u, me);
        if (!album) photos.forEach(p -> p.getAsJsonObject().addProperty("url", ""));
        JsonObject auth = u.auth == null ? new JsonObject() : u.auth;
        // The unlock texts with this viewer's numbers: free looks left (or what a VIP has), else the price.
        JsonObject desc = st.cfg.getAsJsonObject("unlockDesc").deepCopy();
        int looks = st.freeLooks(me) > 0 ? free : st.limit("freeLooksVip");
        desc.entrySet().forEach(e -> e.setValue(new JsonPrimitive(String.format(e.getValue().getAsString(),
                e.getKey().contains("Vip") ? looks : e.getKey().contains("Album") ? albumFee : st.price("contact")))));
        long days = java.time.temporal.ChronoUnit.DAYS.between(parseDay(str(u.info, "registerTime")), java.time.LocalDate.now());
        return obj("userInfo", st.userInfo(u, me), "homeInfo", st.homeInfo(u, me), "lookInfo", look,
                "appraiseInfo", appraise,
                "paymentInfo", obj("album", fee(3, albumFee), "photo", fee(4, st.price("album") / 4),
                        "contact", fee(5, st.price("contact")), "goddessVideo", fee(7, videoFee)),
                "photoList", photos, "yunInfo", st.yunInfo(u), "url", "", "commentTab", tabs,
                "video", obj("videoUrl", u.info.get("videoVerifyStatus").getAsInt() == 1 ? st.url(str(auth, "videoPath")) : "",
                        "videoBgimg", st.url(str(auth, "videoImgUrl"))),
                "plazaPic", plazaPic, "registerDays", days + 1,
                "dateStatus", u.info.has("dateStatus") ? u.info.get("dateStatus").getAsInt() : 0,
                "unlockDesc", desc, "lookAccountSwitch", 1, "taskGameSwitch", 1);
    }

    static JsonObject fee(int type, int coins) {
        return obj("type", type, "fee", coins / 10f, "coinFee", coins);
    }

    static java.time.LocalDate parseDay(String s) {
        try {
            return java.time.LocalDate.parse(s);
        } catch (RuntimeException e) {
            return java.time.LocalDate.now();
        }
    }
}
