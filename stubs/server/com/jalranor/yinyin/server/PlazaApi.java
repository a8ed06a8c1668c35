/*
 * Registers handlers on the BackendServer for the posts kept in Store.plazas, where type 1 is a
 * dynamic, 2 a program and 3 a broadcast. plaza() finds a post by plazaId and keeps broadcasts
 * apart from the rest by the boolean the route passes. mine() then limits changes to the author,
 * and info() renders a post for the viewer. publish() puts each new post at the front of the list
 * and marks it pending when fee() gives a price above zero. list() and the per-user list hide
 * pending posts from everyone but their author, who gets his own pending posts in selfList on the
 * first page. Likes, comments and applications send a notice to the author through Store.message.
 */
package com.jalranor.yinyin.server;

import static com.jalranor.yinyin.server.Store.obj;
import static com.jalranor.yinyin.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.jalranor.yinyin.server.BackendServer.Fail;
import com.jalranor.yinyin.server.BackendServer.Req;
import com.jalranor.yinyin.server.Store.Comment;
import com.jalranor.yinyin.server.Store.Plaza;
import com.jalranor.yinyin.server.Store.User;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The square: dynamics, official broadcasts (type 3), likes, comments, publishing, banners, and the programs
 * (type 2) of the older screens on their /e9/… paths. */
class PlazaApi {

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("/e3/kozaz/xsvxp-zxxlfmg", r -> checkAccount(st, r));
        s.on("/e3/fhvi/xsvxp-zxxlfmg", r -> checkAccount(st, r));
        s.on("/e3/yzmmvi/orhg", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : st.cfg.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                b.addProperty("bannerUrl", st.url(str(b, "bannerUrl")));
                b.addProperty("jumpUrl", str(b, "jumpUrl").isEmpty() ? "" : s.baseUrl() + str(b, "jumpUrl"));
                b.addProperty("createTime", java.time.LocalDate.now().toString());
                a.add(b);
            }
            return obj("bannerList", a);
        });
        s.on("/e3/kozaz/tvg-klkfk-xlmurt", r -> obj("desc", st.cfg.get("plazaPopup")));
        s.on("/e3/kozaz/kozaz-orhg", r -> {
            int g = r.i("gender");
            String city = r.s("meetCityName").trim();
            return list(st, r, p -> p.type == 1 && (g != 0 && g != 1 || gender(st, p) == g)
                    && (city.isEmpty() || city.equals(p.city)));
        });
        s.on("/e3/fhvi/kozaz-zoo-orhg", r -> {
            long uid = r.l("uid") > 0 ? r.l("uid") : r.me.uid;
            List<Plaza> all = st.plazas.stream().filter(p -> p.uid == uid && p.type != 3 && (!p.pending || uid == r.me.uid))
                    .collect(Collectors.toList());
            JsonArray a = new JsonArray();
            Store.page(all, r.i("page")).forEach(p -> a.add(info(st, p, r.me)));
            return a;
        });
        s.on("/e3/kozaz/wvgzro", r -> info(st, plaza(st, r, false), r.me));
        s.on("/e3/kozaz/yilzw-wvgzro", r -> info(st, plaza(st, r, true), r.me));
        s.on("/e3/kozaz/orpv", r -> like(st, plaza(st, r, false), r.me, true));
        s.on("/e3/kozaz/yilzw-orpv", r -> like(st, plaza(st, r, true), r.me, true));
        s.on("/e3/kozaz/ivnlev-orpv", r -> like(st, plaza(st, r, false), r.me, false));
        s.on("/e3/kozaz/ivnlev-yilzw-orpv", r -> like(st, plaza(st, r, true), r.me, false));
        s.on("/e3/kozaz/xlnnvmg", r -> comment(st, plaza(st, r, false), r));
        s.on("/e3/kozaz/yilzw-xlnnvmg", r -> comment(st, plaza(st, r, true), r));
        s.on("/e3/kozaz/xlnnvmg-wvo", r -> uncomment(st, plaza(st, r, false), r));
        s.on("/e3/kozaz/yilzw-xlnnvmg-wvo", r -> uncomment(st, plaza(st, r, true), r));
        s.on("/e3/kozaz/xlnnvmg-hvg", r -> {
            mine(plaza(st, r, false), r).commentStatus = r.i("type");
            return null;
        });
        s.on("/e3/kozaz/wvo", r -> {
            st.plazas.remove(mine(plaza(st, r, false), r));
            return null;
        });
        s.on("/e3/kozaz/fhvi-wbmznrx", r -> {
            int fee = fee(st, r.me, 1);
            return obj("publishStatus", fee == 0 ? 1 : 2, "coin", fee, "fee", fee,
                    "msg", fee == 0 ? "" : "今日免费发布次数已用完，发布需支付" + fee + "Seek币");
        });
        s.on("/e3/kozaz/wbmznrx", r -> {
            if (r.s("content").trim().isEmpty() && r.s("img").isEmpty()) throw new Fail(6007, "请填写内容");
            Plaza p = publish(st, r.me, 1, r.s("content"), r.s("img"));
            p.commentStatus = r.i("commentStatus");
            p.genderStatus = r.i("genderStatus");
            return publishBean(st, r.me, p, 1);
        });
        s.on("/e3/kozaz/zkkob-orhg", r -> applicants(st, mine(plaza(st, r, false), r), r.me));

        // ---- programs of the older screens ----
        s.on("/e9/kozaz/kfyorhs", r -> {
            if (r.s("content").trim().isEmpty()) throw new Fail(6007, "请填写内容");
            Plaza p = publish(st, r.me, 2, r.s("content"), r.s("img"));
            p.meetTime = r.i("meetTime");
            p.duration = r.i("duration");
            if (r.has("meetCityName")) p.city = r.s("meetCityName");
            p.genderStatus = r.i("type");
            return publishBean(st, r.me, p, 2);
        });
        s.on("/e9/kozaz/kfyorhs-wvgzro", r -> info(st, plaza(st, r, false), r.me));
        s.on("/e9/kozaz/zkkob-hglk", r -> {
            mine(plaza(st, r, false), r).applyStatus = 0;
            return null;
        });
        s.on("/e9/kozaz/wvo", r -> {
            st.plazas.remove(mine(plaza(st, r, false), r));
            return null;
        });
        s.on("/e9/kozaz/kozaz-orhg-e9", r -> {
            long uid = r.l("uid");
            String kw = r.s("keyword").trim();
            return list(st, r, p -> p.type == 2 && (uid == 0 || p.uid == uid) && (uid != 0 || p.applyStatus == 1)
                    && (kw.isEmpty() || p.content.contains(kw) || p.city.contains(kw)));
        });
        s.on("/e9/kozaz/zkkob", r -> {
            Plaza p = plaza(st, r, false);
            if (p.uid == r.me.uid) throw new Fail(6010, "不能报名自己的节目");
            if (p.applyStatus == 0) throw new Fail(6011, "报名已结束");
            if (!st.woman(r.me) && !st.vip(r.me)) throw new Fail(6012, str(st.cfg.getAsJsonObject("plazaPopup"), "applyMan"));
            if (st.woman(r.me) && !st.verified(r.me)) throw new Fail(6013, "认证后才能报名");
            if (p.applies.containsKey(r.me.uid)) throw new Fail(6014, "你已报名");
            p.applies.put(r.me.uid, r.s("img"));
            st.message(st.users.get(p.uid), r.me, 10303, str(r.me.info, "nickname") + " 报名了你的节目", st.url(r.s("img")));
            return null;
        });
    }

    static Object checkAccount(Store st, Req r) {
        User u = r.l("uid") > 0 ? st.user(r.l("uid")) : r.me;
        if (u.info.get("isComplete").getAsInt() == 0) throw new Fail(13021, "请先完善资料");
        return null;
    }

    static int gender(Store st, Plaza p) {
        User u = st.users.get(p.uid);
        return u == null ? -1 : u.info.get("gender").getAsInt();
    }

    static Plaza plaza(Store st, Req r, boolean broadcast) {
        int id = r.i("plazaId");
        return st.plazas.stream().filter(p -> p.id == id && (p.type == 3) == broadcast).findFirst()
                .orElseThrow(() -> new Fail(6000, "内容不存在或已删除"));
    }

    static Plaza mine(Plaza p, Req r) {
        if (p.uid != r.me.uid) throw new Fail(6008, "无权操作");
        return p;
    }

    /** A paged list (AppointmentRespondBean); broadcasts go in noticeList on the first page. */
    static JsonObject list(Store st, Req r, Predicate<Plaza> which) {
        List<Plaza> all = st.plazas.stream().filter(p -> !p.pending && which.test(p))
                .filter(p -> !r.me.blacklist.contains(p.uid)).collect(Collectors.toList());
        JsonArray list = new JsonArray(), notices = new JsonArray(), self = new JsonArray();
        Store.page(all, r.i("page")).forEach(p -> list.add(info(st, p, r.me)));
        if (r.i("page") <= 1) {
            st.plazas.stream().filter(p -> p.type == 3).forEach(p -> notices.add(info(st, p, r.me)));
            st.plazas.stream().filter(p -> p.uid == r.me.uid && p.pending).forEach(p -> self.add(info(st, p, r.me)));
        }
        return obj("next", Store.next(all, r.i("page")), "list", list, "noticeList", notices, "selfList", self);
    }

    static JsonObject brief(Store st, long uid) {
        User u = st.users.get(uid);
        if (u == null) return obj("uid", uid, "nickname", "官方", "avatar", st.url("seed/notice.png"), "gender", 0);
        return obj("uid", uid, "nickname", str(u.info, "nickname"), "avatar", st.url(str(u.info, "avatar")),
                "gender", u.info.get("gender").getAsInt());
    }

    /** A dynamic as the viewer sees it (AppointmentInfo with its PlazaInfo). */
    static JsonObject info(Store st, Plaza p, User me) {
        JsonArray imgs = new JsonArray(), likes = new JsonArray(), comments = new JsonArray();
        p.imgs.forEach(i -> imgs.add(st.url(i)));
        p.likes.forEach(uid -> likes.add(brief(st, uid)));
        for (Comment c : p.comments) {
            comments.add(obj("commentId", c.id, "content", c.content, "createTime", c.time, "userInfo", brief(st, c.uid),
                    "bUserInfo", c.buid > 0 ? brief(st, c.buid) : new JsonObject()));
        }
        User author = st.users.get(p.uid);
        JsonObject plaza = obj("uid", p.uid, "plazaId", p.id, "type", p.type, "ptype", p.type, "imgList", imgs,
                "typeName", p.type == 3 ? "官方广播" : p.type == 2 ? "节目" : "动态", "content", p.content,
                "applyStatus", p.applyStatus, "applyNum", p.applies.size(), "commentNum", p.comments.size(),
                "likeNum", p.likes.size(), "createTime", p.time,
                "latitude", author == null ? "" : str(author.info, "latitude"),
                "longitude", author == null ? "" : str(author.info, "longitude"),
                "meetCity", p.city, "meetCityName", p.city, "meetTime", p.meetTime,
                "meetTimeName", p.meetTime == 0 ? "" : java.time.Instant.ofEpochSecond(p.meetTime).toString().substring(0, 10),
                "meetDate", p.meetTime, "isApply", p.applies.containsKey(me.uid) ? 1 : 0,
                "isComment", p.comments.stream().anyMatch(c -> c.uid == me.uid) ? 1 : 0, "likeList", likes,
                "commentList", comments, "likeStatus", p.likes.contains(me.uid) ? 1 : 0, "commentStatus", p.commentStatus);
        return obj("plazaInfo", plaza, "type", p.uid == me.uid ? 1 : 0, "taskGameSwitch", 1,
                "userInfo", author == null ? brief(st, p.uid) : st.userInfo(author, me));
    }

    static JsonObject like(Store st, Plaza p, User me, boolean on) {
        if (on && p.likes.add(me.uid) && p.uid != me.uid) {
            st.message(st.users.get(p.uid), me, 10801, str(me.info, "nickname") + " 赞了你的动态", "");
        }
        if (!on) p.likes.remove(me.uid);
        return obj("like_num", p.likes.size(), "comment_num", p.comments.size());
    }

    static JsonObject comment(Store st, Plaza p, Req r) {
        User me = r.me;
        String text = r.s("content").trim();
        if (text.isEmpty()) throw new Fail(6009, "请输入评论内容");
        if (p.commentStatus == 0 && p.uid != me.uid) throw new Fail(6003, "作者已关闭评论");
        if (p.uid != me.uid && !st.woman(me) && !st.vip(me)) {
            throw new Fail(6001, str(st.cfg.getAsJsonObject("plazaPopup"), "dynamicCommentMan"));
        }
        if (st.woman(me) && !st.verified(me)) throw new Fail(6002, "认证后才能评论");
        long to = r.l("uid") > 0 && r.l("uid") != me.uid ? r.l("uid") : 0;
        st.comment(p, me.uid, to, text);
        if (p.uid != me.uid) st.message(st.users.get(p.uid), me, 10802, str(me.info, "nickname") + " 评论了你的动态：" + text, "");
        return obj("like_num", p.likes.size(), "comment_num", p.comments.size());
    }

    static Object uncomment(Store st, Plaza p, Req r) {
        Comment c = p.comments.stream().filter(x -> x.id == r.i("commentId")).findFirst()
                .orElseThrow(() -> new Fail(6000, "评论不存在"));
        if (c.uid != r.me.uid && p.uid != r.me.uid) throw new Fail(6008, "无权操作");
        p.comments.remove(c);
        return null;
    }

    /** Coins due to publish one more: free for women and VIPs, a daily free quota for other men. */
    static int fee(Store st, User u, int type) {
        if (type == 2) return st.woman(u) ? (st.verified(u) ? 0 : st.price("publishFee")) : st.vip(u) ? 0 : st.price("publishFee");
        return st.woman(u) || st.vip(u) || u.dynamicsToday < st.limit("freeDynamicsPerDay") ? 0 : st.price("publishFee");
    }

    /** A new dynamic or program; one that costs a fee waits (pending) until its type-6 order is paid. */
    static Plaza publish(Store st, User u, int type, String content, String imgs) {
        Plaza p = new Plaza();
        p.id = st.id();
        p.uid = u.uid;
        p.type = type;
        p.content = content.trim();
        p.time = Store.now();
        p.city = str(u.info, "loginCityName");
        AccountApi.list(imgs).forEach(i -> p.imgs.add(i.getAsString()));
        p.pending = fee(st, u, type) > 0;
        if (type == 1) u.dynamicsToday++;
        st.plazas.add(0, p);
        return p;
    }

    static JsonObject publishBean(Store st, User u, Plaza p, int type) {
        int fee = p.pending ? st.price("publishFee") : 0;
        return obj("plazaId", p.id, "pay", p.pending ? 1 : 0, "balanceStatus", u.coins >= fee ? 1 : 0,
                "msg", p.pending ? "支付后发布" : "发布成功",
                "paymentInfo", obj("coin", fee, "fee", fee / 10f, "type", 6),
                "content", obj("buttonDesc", "支付" + fee + "Seek币发布", "payButton", "去支付"));
    }

    static JsonArray applicants(Store st, Plaza p, User me) {
        JsonArray a = new JsonArray();
        p.applies.forEach((uid, img) -> {
            User u = st.users.get(uid);
            if (u != null) {
                a.add(obj("createTime", (int) p.time, "img", st.url(img), "userInfo", st.userInfo(u, me), "yunInfo", st.yunInfo(u)));
            }
        });
        return a;
    }
}
