package com.jalranor.yinyin.server;

import static com.jalranor.yinyin.server.Store.obj;
import static com.jalranor.yinyin.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.jalranor.yinyin.server.BackendServer.Fail;
import com.jalranor.yinyin.server.BackendServer.Req;
import com.jalranor.yinyin.server.Store.Order;
import com.jalranor.yinyin.server.Store.Play;
import com.jalranor.yinyin.server.Store.User;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** Money: wallet and coins, withdrawals, orders (paid only by the coin balance or a test's markPaid), VIP prices,
 * plays (coin-rewarded tasks between users) and the task list. */
class WalletApi {

    static void register(BackendServer s) {
        Store st = s.store;

        for (String p : new String[]{"/e3/fhvi/dzoovg", "/e3/fhvi/drgswizd-kztv", "/e3/fhvi/dzoovg-nzm",
                "/e3/fhvi/rmxlnv-leviervd", "/e3/fhvi/xlrm-yzozmxv"}) {
            s.on(p, r -> wallet(st, r.me));
        }
        s.on("/e9/fhvi/dzoovg", r -> { // the older wallet screen: totals, Alipay and the bills of one page (type 0 cash, 1 coins)
            JsonObject w = wallet(st, r.me);
            w.addProperty("totalWalletAmount", r.me.cash);
            w.addProperty("useWalletAmount", r.me.cash);
            w.addProperty("totalSenlinAmount", r.me.coins);
            w.addProperty("useSenlinAmount", r.me.coins);
            w.add("alipay", w.get("withdrawBind"));
            JsonArray a = new JsonArray();
            r.me.bills.stream().filter(b -> str(b, "cash").isEmpty() == (r.i("type") == 1)).forEach(a::add);
            w.add("detailList", a);
            return w;
        });
        s.on("/e3/fhvi/yzozmxv", r -> obj("available", r.me.cash));
        for (String p : new String[]{"/e3/fhvi/zorkzb-zxxlfmg", "/e9/fhvi/zorkzb-zxxlfmg"}) {
            s.on(p, r -> {
                if (r.s("account").trim().isEmpty() || r.s("accountName").trim().isEmpty()) throw new Fail(7010, "请填写支付宝账号和姓名");
                r.me.alipay = r.s("account").trim();
                r.me.alipayName = r.s("accountName").trim();
                return null;
            });
        }
        s.on("/e3/fhvi/hvmormyr-drgswizd", r -> { // coins out, their cash worth to Alipay
            int amount = (int) r.f("amount"), least = st.cfg.getAsJsonObject("wallet").get("coinWithdrawLimit").getAsInt();
            if (r.me.alipay.isEmpty()) throw new Fail(7011, "请先绑定支付宝");
            if (amount < least) throw new Fail(7012, "单笔提现Seek币数量不得少于" + least + "个");
            if (amount > r.me.coins) throw new Fail(7013, "可提现Seek币不足");
            r.me.coins -= amount;
            r.me.bills.add(0, obj("title", "提现到支付宝", "type", 3, "amount", "-" + amount, "cash", String.format("%.2f", amount / rate(st)),
                    "createTime", java.time.LocalDate.now().toString(), "orderId", "W" + System.currentTimeMillis(),
                    "cashOutStatus", "审核中", "sourceType", 3, "totalAmount", r.me.coins, "receiptAmount", 0,
                    "avatar", "", "uid", r.me.uid));
            return null;
        });
        s.on("/e3/fhvi/yzozmxv-hdrgxs-xlrm", r -> {
            int coins = (int) (r.me.cash * rate(st));
            if (coins <= 0) throw new Fail(7014, "余额不足");
            r.me.cash -= coins / rate(st);
            r.me.coins += coins;
            st.bill(r.me, "余额兑换", 2, coins);
            return obj("num", coins, "count", r.me.coins);
        });
        s.on("/e3/fhvi/xlrm-yroo", r -> {
            JsonArray a = new JsonArray();
            Store.page(r.me.bills, r.i("page")).forEach(a::add);
            return obj("next", Store.next(r.me.bills, r.i("page")), "detailList", a);
        });

        // ---- prices and orders ----
        s.on("/e3/kzbnvmg/kzb-dzb-hdrgxs", r -> st.cfg.get("payWay"));
        s.on("/e3/fhvi/nvnyvi-xvmgvi", r -> {
            JsonObject prices = st.cfg.getAsJsonObject("memberPrice").deepCopy();
            if (st.vip(r.me)) prices.getAsJsonObject("vipBanner").addProperty("content", str(st.userInfo(r.me, r.me), "vipExpiredText"));
            return prices;
        });
        s.on("/e3/fhvi/xsvxp-erk-wrhxlfmg-hgzgfh", r ->
                obj("openStatus", st.cfg.getAsJsonObject("memberPrice").getAsJsonObject("activity").get("status").getAsInt()));
        s.on("/e3/kzbnvmg/dc-liwvi", r -> {
            Order o = order(st, r, "wechat");
            return obj("tradeNo", o.id, "appId", r.s("appid"), "payStr", Store.obj("partnerId", "stand-in",
                    "prepayId", "wx" + o.id, "packageValue", "Sign=WXPay", "nonceStr", UUID.randomUUID().toString().replace("-", ""),
                    "timeStamp", String.valueOf(Store.now()), "sign", Integer.toHexString(o.id.hashCode())).toString());
        });
        s.on("/e3/kzbnvmg/zorkzb-liwvi", r -> {
            Order o = order(st, r, "alipay");
            return obj("tradeNo", o.id, "appId", "", "payStr", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no="
                    + o.id + "&total_amount=" + o.amount + "&sign=" + Integer.toHexString(o.id.hashCode()));
        });
        s.on("/e3/kzbnvmg/bnw-liwvi", r -> {
            Order o = order(st, r, "hc");
            return obj("payData", obj("CompanyNo", "stand-in", "MerchantNo", "stand-in", "UserId", String.valueOf(r.me.uid),
                    "MerchantOrderNo", o.id, "Amount", String.valueOf(o.amount), "PayType", "ALIPAY", "PayWay", "H5",
                    "SubAppid", "", "SubMerchantType", "", "RandomStr", UUID.randomUUID().toString().replace("-", ""),
                    "AdviceUrl", s.baseUrl() + "notify", "Desc", "Seek", "Subject", "Seek", "SignInfo",
                    Integer.toHexString(o.id.hashCode())));
        });
        s.on("/e3/kzbnvmg/hvmorm-xlrm-liwvi", r -> {
            Order o = order(st, r, "balance");
            if (o.type == 1 || o.type == 2) {
                if (r.me.cash < o.amount) throw new Fail(7015, "余额不足");
                r.me.cash -= o.amount;
            } else {
                float coins = o.type == 8 ? (float) Math.ceil(o.amount * rate(st)) : o.amount; // a red packet is in yuan, coins rounded up
                if (r.me.coins < coins) throw new Fail(7016, "Seek币不足，请先充值");
                r.me.coins -= (int) coins;
                st.bill(r.me, o.type >= 8 ? "发红包" : "解锁消费", 4, -(int) coins);
            }
            st.pay(o.id);
            return obj("tradeNo", o.id, "appId", "", "payStr", "");
        });

        // ---- plays ----
        s.on("/e3/gzhp-tznvh/kfyorhs-xlmurt", r -> st.cfg.get("publishConfig"));
        s.on("/e3/gzhp-tznvh/kfyorx-orhg", r -> plays(st, r, p -> p.info.get("publicStatus").getAsInt() == 1));
        s.on("/e3/gzhp-tznvh/ivxvrev-orhg", r -> plays(st, r, p -> p.invited.contains(r.me.uid) || p.works.containsKey(r.me.uid)));
        s.on("/e3/gzhp-tznvh/qlrm-orhg", r -> page(st, r, st.plays.stream().filter(p -> p.uid == r.me.uid) // a row per work sent
                .flatMap(p -> p.works.keySet().stream().map(uid -> work(st, p, uid, r.me))).collect(Collectors.toList())));
        s.on("/e3/gzhp-tznvh/kfyorhs-orhg", r -> plays(st, r, p -> p.uid == r.me.uid));
        s.on("/e3/gzhp-tznvh/wvgzro", r -> row(st, play(st, r), r.me));
        s.on("/e3/gzhp-tznvh/xsvxp-qlrm", r -> {
            Play p = play(st, r);
            canJoin(st, p, r.me);
            return obj("repeatJoin", p.works.containsKey(r.me.uid) ? 1 : 0, "taskId", p.id);
        });
        s.on("/e3/gzhp-tznvh/xlnnrg-dliph", r -> {
            Play p = play(st, r);
            canJoin(st, p, r.me);
            if (r.s("works").isEmpty()) throw new Fail(7020, "请上传作品");
            p.works.put(r.me.uid, r.s("works"));
            p.seconds.put(r.me.uid, r.i("duration"));
            p.workIds.putIfAbsent(r.me.uid, st.id());
            st.message(st.users.get(p.uid), r.me, 11007, str(r.me.info, "nickname") + " 完成了你的点玩", "");
            return row(st, p, r.me);
        });
        s.on("/e3/gzhp-tznvh/kfyorhs", r -> {
            int coin = r.i("coin"), players = Math.max(1, r.i("playerNum"));
            if (coin <= 0) throw new Fail(7021, "请选择奖励");
            if (r.s("content").trim().isEmpty()) throw new Fail(7022, "请填写内容");
            if (r.me.coins < coin * players) throw new Fail(7016, "Seek币不足，请先充值");
            r.me.coins -= coin * players;
            st.bill(r.me, "发布点玩", 5, -coin * players);
            JsonObject in = Store.json(r.form).getAsJsonObject();
            in.addProperty("playerNum", players);
            Play p = st.newPlay(r.me, in);
            return obj("taskId", p.id, "num", r.me.coins, "count", r.me.coins);
        });
        s.on("/e3/gzhp-tznvh/vwrg", r -> {
            Play p = play(st, r);
            if (p.uid != r.me.uid) throw new Fail(6008, "无权操作");
            if (!p.works.isEmpty()) throw new Fail(7023, "已有人完成，不能修改");
            for (String k : new String[]{"type", "publicStatus"}) {
                if (r.form.containsKey(k)) p.info.addProperty(k, r.i(k));
            }
            for (String k : new String[]{"cityName", "content"}) {
                if (r.form.containsKey(k)) p.info.addProperty(k, r.s(k));
            }
            return p.info;
        });
        s.on("/e3/gzhp-tznvh/ivxlnnvmw-fhvi", r -> {
            String city = r.s("cityName");
            JsonArray a = new JsonArray();
            st.users.values().stream().filter(u -> u != r.me && u.info.get("isComplete").getAsInt() == 1
                    && st.woman(u) != st.woman(r.me) && (city.isEmpty() || city.equals(str(u.info, "loginCityName"))))
                    .limit(6).forEach(u -> a.add(obj("uid", u.uid, "avatar", st.url(str(u.info, "avatar")), "isSelect", true)));
            return obj("users", a);
        });
        s.on("/e3/gzhp-tznvh/rmergv", r -> {
            Play p = r.i("taskId") > 0 ? play(st, r) : st.plays.stream().filter(x -> x.uid == r.me.uid).findFirst().orElse(null);
            if (p == null) return obj("todo_publish", 1);
            for (String id : r.s("uid").split(",")) {
                User u = id.trim().isEmpty() ? null : st.users.get(Long.parseLong(id.trim()));
                if (u != null && u != r.me && p.invited.add(u.uid)) {
                    st.message(u, r.me, 11001, str(r.me.info, "nickname") + " 邀请你完成点玩", "");
                }
            }
            return obj("todo_publish", 0, "taskId", p.id);
        });
        s.on("/e3/gzhp-tznv/tizmg", r -> { // taskId: a work's row, its player; or the play, all its players
            int id = r.i("taskId");
            Play p = st.plays.stream().filter(x -> x.id == id || x.workIds.containsValue(id)).findFirst()
                    .orElseThrow(() -> new Fail(7000, "点玩不存在"));
            if (p.uid != r.me.uid) throw new Fail(6008, "无权操作");
            if (p.works.isEmpty()) throw new Fail(7024, "还没有人完成");
            boolean again = true;
            for (long uid : p.works.keySet()) {
                if ((p.id == id || p.workIds.get(uid) == id) && p.awarded.add(uid)) {
                    again = false;
                    st.reward(p, r.me, st.users.get(uid));
                }
            }
            p.granted = p.awarded.containsAll(p.works.keySet());
            return obj("repeatGrant", again ? 1 : 0, "taskId", p.id);
        });
        s.on("/e3/gzhp-tznv/zdziw", r -> {
            Play p = play(st, r);
            if (!p.awarded.contains(r.me.uid)) throw new Fail(7025, "奖励尚未发放");
            boolean again = !p.claimed.add(r.me.uid);
            int coin = p.info.get("coin").getAsInt();
            if (!again) {
                r.me.coins += coin;
                st.bill(r.me, "点玩奖励", 6, coin);
            }
            return obj("repeatAward", again ? 1 : 0, "num", coin, "count", r.me.coins);
        });
        s.on("/e3/gzhp-tznvh/gszmph", r -> {
            Play p = play(st, r);
            if (!p.awarded.contains(r.me.uid)) throw new Fail(7026, "领取奖励后才能感谢");
            if (p.thanked.add(r.me.uid)) st.message(st.users.get(p.uid), r.me, 11007, str(r.me.info, "nickname") + " 感谢了你", "");
            return null;
        });

        // ---- tasks ----
        s.on("/e3/gzhp/orhg", r -> tasks(st, r.me));
        s.on("/e3/gzhp/zdziw", r -> {
            String key = r.i("bigType") + ":" + r.i("type");
            for (java.util.Map.Entry<String, JsonElement> e : tasks(st, r.me).entrySet()) {
                for (JsonElement t : e.getValue().getAsJsonArray()) {
                    JsonObject o = t.getAsJsonObject();
                    if ((o.get("viewType").getAsInt() + ":" + o.get("type").getAsInt()).equals(key)) {
                        if (o.get("status").getAsInt() != 2) throw new Fail(7030, o.get("status").getAsInt() == 3 ? "已领取" : "任务未完成");
                        r.me.claimed.add(key);
                        r.me.coins += o.get("reward").getAsInt();
                        st.bill(r.me, "任务奖励", 7, o.get("reward").getAsInt());
                        return null;
                    }
                }
            }
            throw new Fail(7031, "任务不存在");
        });
    }

    static float rate(Store st) {
        return st.cfg.getAsJsonObject("wallet").get("coinToCashRate").getAsFloat();
    }

    static JsonObject wallet(Store st, User u) {
        JsonObject w = st.cfg.getAsJsonObject("wallet").deepCopy();
        w.add("payTypeSwitch", st.cfg.getAsJsonObject("payWay").get("payTypeSwitch"));
        w.addProperty("available", u.coins);
        w.addProperty("availableCoin", u.coins);
        w.addProperty("totalCoin", u.coins);
        w.addProperty("rechargeBalance", u.coins);
        w.addProperty("availableCash", Math.round(u.cash * 100) / 100f);
        w.addProperty("incomeBalance", (int) u.cash);
        w.addProperty("enableWithdraw", u.coins);
        w.addProperty("unableWithdraw", 0);
        w.add("withdrawBind", obj("account", u.alipay, "fullName", u.alipayName));
        return w;
    }

    static Order order(Store st, Req r, String channel) {
        Order o = st.order(r.me, r, channel);
        String list = o.type == 1 ? "memberPrice" : o.type == 2 ? "wallet" : null;
        if (list != null) {
            JsonArray items = st.cfg.getAsJsonObject(list).getAsJsonArray(o.type == 1 ? "list" : "coinPriceConfig");
            boolean known = false;
            for (JsonElement e : items) {
                JsonObject i = e.getAsJsonObject();
                if (str(i, "key").equals(o.key)) {
                    known = true;
                    o.amount = i.get(o.type == 1 ? "cashPrice" : "price").getAsFloat();
                }
            }
            if (!known) throw new Fail(2002, "商品不存在");
        } else if (o.type == 6) { // the fee of the waiting dynamic or program, whatever the client sends
            if (st.plazas.stream().noneMatch(p -> p.uid == o.uid && p.pending && (o.plazaId == 0 || p.id == o.plazaId))) {
                throw new Fail(2003, "无需支付");
            }
            o.amount = st.price("publishFee");
        } else if (o.buid > 0) {
            st.user(o.buid);
        }
        return o;
    }

    static Play play(Store st, Req r) {
        int id = r.i("taskId");
        return st.plays.stream().filter(p -> p.id == id).findFirst().orElseThrow(() -> new Fail(7000, "点玩不存在"));
    }

    static void canJoin(Store st, Play p, User me) {
        if (p.uid == me.uid) throw new Fail(7027, "不能完成自己的点玩");
        User owner = st.users.get(p.uid);
        if (owner != null && st.woman(owner) == st.woman(me)) throw new Fail(7028, "同性别用户不能完成");
        if (!p.works.containsKey(me.uid) && p.works.size() >= p.info.get("playerNum").getAsInt()) throw new Fail(7029, "名额已满");
    }

    /** A play as the viewer sees it (PlayListBean.ListBean); clickType is the action the viewer has. */
    static JsonObject row(Store st, Play p, User me) {
        JsonObject t = p.info.deepCopy();
        User owner = st.users.get(p.uid);
        int click;
        if (p.uid == me.uid) click = !p.works.isEmpty() && !p.granted ? 3 : p.works.isEmpty() ? 4 : 0;
        else if (owner != null && st.woman(owner) == st.woman(me)) click = 5;
        else click = p.awarded.contains(me.uid) && !p.thanked.contains(me.uid) ? 2 : 1;
        t.addProperty("clickType", click);
        t.addProperty("completedNum", p.works.size());
        t.addProperty("playerFUll", p.works.size() >= t.get("playerNum").getAsInt() ? 1 : 0);
        t.addProperty("works", p.uid == me.uid ? p.works.values().stream().map(st::url).collect(Collectors.joining(","))
                : st.url(p.works.getOrDefault(me.uid, "")));
        t.addProperty("isGrant", (p.uid == me.uid ? p.granted : p.awarded.contains(me.uid)) ? 1 : 0);
        t.addProperty("isThanks", p.thanked.contains(me.uid) ? 1 : 0);
        t.addProperty("awardCoin", t.get("coin").getAsInt());
        // lookStatus: 0 open, 1 ended, 2 work sent and waiting, 3 rewarded; lookTag is its text.
        int look = p.awarded.contains(me.uid) ? 3 : p.works.containsKey(me.uid) ? 2
                : t.get("expireTime").getAsLong() < Store.now() || p.works.size() >= t.get("playerNum").getAsInt() ? 1 : 0;
        t.addProperty("lookStatus", look);
        t.addProperty("lookTag", new String[]{"待完成", "已结束", "待打赏", "已完成"}[look]);
        // publishStatus (the publisher's list): 2 open, 4 ended; a play is public as soon as it is published.
        t.addProperty("publishStatus", look == 1 ? 4 : 2);
        t.addProperty("parentId", p.id);
        t.addProperty("selfLookStatus", p.uid == me.uid ? 1 : 0);
        return obj("userInfo", owner == null ? new JsonObject() : user(st, owner, me), "taskInfo", t);
    }

    /** A work sent to the publisher's play, a row of his 打赏 list: her, her work and its seconds, whether it is rewarded. */
    static JsonObject work(Store st, Play p, long uid, User me) {
        JsonObject row = row(st, p, me), t = row.getAsJsonObject("taskInfo");
        t.addProperty("id", p.workIds.get(uid));
        t.addProperty("works", st.url(p.works.get(uid)));
        t.addProperty("duration", p.seconds.get(uid));
        t.addProperty("isGrant", p.awarded.contains(uid) ? 1 : 0);
        row.add("userInfo", user(st, st.users.get(uid), me));
        return row;
    }

    /** A play's user (PlayListBean.ListBean.UserInfoBean) as the viewer sees her. */
    static JsonObject user(Store st, User owner, User me) {
        return obj("avatar", st.url(str(owner.info, "avatar")), "uid", owner.uid,
                "isVip", st.vip(owner) ? 1 : 0, "verifyStatus", owner.info.get("verifyStatus") == null ? 0
                        : owner.info.get("verifyStatus").getAsInt(), "nickname", str(owner.info, "nickname"),
                "loginCityName", str(owner.info, "loginCityName"), "onlineStatus", st.online(owner) ? "1" : "0",
                "onlineStatusShow", st.homeInfo(owner, me).get("onlineString").getAsString(),
                "gender", owner.info.get("gender").getAsInt(), "age", owner.info.get("age").getAsInt(),
                "goddessStatus", owner.info.has("goddessStatus") ? owner.info.get("goddessStatus").getAsInt() : 0);
    }

    static JsonObject plays(Store st, Req r, Predicate<Play> which) {
        return page(st, r, st.plays.stream().filter(which).map(p -> row(st, p, r.me)).collect(Collectors.toList()));
    }

    static JsonObject page(Store st, Req r, List<JsonObject> all) {
        JsonArray list = new JsonArray();
        Store.page(all, r.i("page")).forEach(list::add);
        long done = st.plays.stream().filter(p -> p.works.containsKey(r.me.uid)).count();
        long award = st.plays.stream().filter(p -> p.claimed.contains(r.me.uid)).mapToLong(p -> p.info.get("coin").getAsInt()).sum();
        long got = st.plays.stream().filter(p -> p.invited.contains(r.me.uid)).count();
        return obj("next", Store.next(all, r.i("page")), "list", list,
                "todayData", obj("todayComplete", done, "todayAward", award, "todayReceive", got));
    }

    /** Users whose profile u has opened today (their visitor lists hold u's latest visit). */
    static int visitedToday(Store st, User u) {
        long from = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        return (int) st.users.values().stream().filter(o -> o.visitors.stream().anyMatch(v -> v[0] == u.uid && v[1] >= from)).count();
    }

    /** The task list (TaskListBean) with each task's progress: 1 to do, 2 reward ready, 3 reward taken; rows are item type 0. */
    static JsonObject tasks(Store st, User u) {
        JsonObject out = new JsonObject();
        for (String list : new String[]{"noviceList", "dailyList"}) {
            JsonArray a = new JsonArray();
            for (JsonElement e : st.cfg.getAsJsonObject("tasks").getAsJsonArray(list)) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                String check = str(t, "check");
                int progress = "complete".equals(check) ? u.info.get("isComplete").getAsInt()
                        : "verify".equals(check) ? (st.verified(u) ? 1 : 0)
                        : "photos".equals(check) ? u.photos.size()
                        : "dynamic".equals(check) ? u.dynamicsToday
                        : "visit".equals(check) ? visitedToday(st, u) : u.chatsToday;
                int need = t.get("overallProgress").getAsInt();
                String key = t.get("viewType").getAsInt() + ":" + t.get("type").getAsInt();
                t.remove("check");
                t.addProperty("currentProgress", Math.min(progress, need));
                t.addProperty("status", u.claimed.contains(key) ? 3 : progress >= need ? 2 : 1);
                t.addProperty("itemType", 0);
                a.add(t);
            }
            out.add(list, a);
        }
        return out;
    }
}
