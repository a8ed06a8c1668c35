/*
 * Registers, on the BackendServer, the handlers for the open and signed-in calls of sign-in, SMS
 * codes, passwords, profile and privacy settings, push switches, invitation codes, upload
 * credentials and identity verification. Each handler reads the form through Req and reads and
 * changes the shared Store (users, tokens, codes, events and config). It then returns a JsonObject
 * payload or throws Fail, which the server turns into the reply envelope. The server runs the
 * handlers one at a time under its lock on the store. The helpers at the end check phones and
 * codes and build the login and profile replies from Store.userInfo, yunInfo and photos.
 */
package com.jalranor.yinyin.server;

import static com.jalranor.yinyin.server.Store.obj;
import static com.jalranor.yinyin.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.jalranor.yinyin.server.BackendServer.Fail;
import com.jalranor.yinyin.server.BackendServer.Req;
import com.jalranor.yinyin.server.Store.User;

import java.time.Instant;
import java.util.Map;
import java.util.UUID;

/** Sign-in, profile, settings, invitation, verification, config and tracking endpoints. */
class AccountApi {
    static final String[] PROFILE_KEYS = {"nickname", "age", "height", "weight", "profession", "meetCity", "meetScene",
            "meetCondition", "signature", "weixin", "qq", "bust", "shape", "marriage", "language", "temperament", "adorn",
            "label", "backgroundImage", "avatar", "blurAvatar", "voice", "dateStatus", "loginCityName"};

    static void register(BackendServer s) {
        Store st = s.store;

        s.open("/e3/tolyzo/rmwvc", r -> global(s, r));
        s.open("/e3/tolyzo/gzy", r -> obj("middleTab", st.cfg.get("tab")));
        s.open("/e3/tolyzo/klk-fk", r -> {
            JsonObject v = st.cfg.getAsJsonObject("version").deepCopy();
            String mine = r.headers.getOrDefault("versioncode", r.headers.getOrDefault("version", ""));
            boolean old = !mine.isEmpty() && (mine.matches("\\d+") ? Integer.parseInt(mine) < v.get("versionCode").getAsInt()
                    : mine.compareTo(str(v, "versionName")) < 0);
            v.addProperty("downloadURL", s.baseUrl() + "download/app.apk");
            v.addProperty("marketPackage", "");
            return obj("versionData", old ? obj("version", v) : new JsonObject());
        });
        for (String p : new String[]{"/e3/yvszerli/yvszerli", "/e3/yvszerli/yvszerli-hzb-svool", "/e3/yvszerli/irhp-wverxv",
                "/e3/yvszerli/zxgrezgrlm", "/e3/tolyzo/zxgrev"}) {
            s.open(p, r -> {
                JsonObject e = Store.json(r.form).getAsJsonObject();
                e.addProperty("path", p);
                st.events.add(e);
                return null;
            });
        }

        // ---- codes and sign-in ----
        for (String p : new String[]{"/e3/oltrm/hvmw-oltrm-xlwv", "/e3/oltrm/hvmw-hnh"}) s.open(p, r -> sendCode(st, r));
        s.on("/e3/fhvi/hvmw-hnh", r -> sendCode(st, r));
        s.open("/e3/oltrm/hnh", r -> {
            String phone = phone(r);
            checkCode(st, phone, r.s("smsCode", "code"));
            User u = byPhone(st, phone);
            boolean fresh = u == null;
            if (fresh) {
                u = st.newUser(phone, obj("nickname", "", "gender", 0, "age", 0, "avatar", "", "isComplete", 0,
                        "isVerifyCode", 0, "isNew", 1, "registerTime", java.time.LocalDate.now().toString()));
                u.parentId = r.l("parentId");
            }
            return loginBean(st, u, fresh);
        });
        s.open("/e3/oltrm/hvxivg-uivv", r -> {
            User u = byPhone(st, phone(r));
            if (u == null || u.passwd.isEmpty() || !u.passwd.equals(r.s("passwd", "password"))) throw new Fail(1003, "账号或密码错误");
            return loginBean(st, u, false);
        });
        // The WeChat authorization code is not exchanged for an identity here: the code itself is
        // kept as the account's wx value, so only a repeat of the very same code finds the same
        // user again.
        s.open("/e3/oltrm/dvrcrm", r -> {
            String code = r.s("code");
            if (code.isEmpty()) throw new Fail(1004, "微信授权失败");
            User u = st.users.values().stream().filter(x -> x.wx.equals(code)).findFirst().orElse(null);
            boolean fresh = u == null;
            if (fresh) {
                u = st.newUser("", obj("nickname", "", "gender", 0, "age", 0, "avatar", "", "isComplete", 0, "isVerifyCode", 0,
                        "isNew", 1));
                u.wx = code;
            }
            return loginBean(st, u, fresh);
        });
        // Signing in by the device's own number is always refused here with 1005, so a phone
        // sign-in only goes through the SMS code path.
        s.open("/e3/oltrm/nlyrov", r -> {
            throw new Fail(1005, "本机号码校验失败，请使用验证码登录");
        });
        s.open("/e3/oltrm/ivhvg-kdw", r -> {
            String phone = phone(r);
            checkCode(st, phone, r.s("smsCode"));
            User u = byPhone(st, phone);
            if (u == null) throw new Fail(1006, "该手机号未注册");
            if (r.s("passwd").length() < 6) throw new Fail(1007, "密码至少6位");
            u.passwd = r.s("passwd");
            return null;
        });
        s.on("/e3/fhvi/yrmw-nlyrov", r -> {
            String phone = phone(r);
            checkCode(st, phone, r.s("smsCode"));
            User other = byPhone(st, phone);
            if (other != null && other != r.me) throw new Fail(1008, "该手机号已绑定其他账号");
            r.me.phone = phone;
            return st.userInfo(r.me, r.me);
        });
        s.on("/e3/fhvi/xszmtv-kzhhdw", r -> {
            if (r.i("passwdType") == 0 && !r.me.passwd.equals(r.s("oldPasswd"))) throw new Fail(1009, "原密码错误");
            if (!r.s("newPasswd").equals(r.s("checkNewPasswd"))) throw new Fail(1010, "两次输入的密码不一致");
            if (r.s("newPasswd").length() < 6) throw new Fail(1007, "密码至少6位");
            r.me.passwd = r.s("newPasswd");
            return null;
        });
        s.on("/e3/oltrm/lfg", r -> {
            st.tokens.values().removeIf(uid -> uid == r.me.uid);
            r.me.lastSeen = 0;
            return null;
        });
        s.on("/e3/fhvi/zxxlfmg-olt-lfg", r -> {
            st.tokens.values().removeIf(uid -> uid == r.me.uid);
            st.users.remove(r.me.uid);
            st.plazas.removeIf(p -> p.uid == r.me.uid);
            return null;
        });
        s.on("/e3/fhvi/xsvxp-oltrm", r -> {
            if (r.f("latitude") != 0 || r.f("longitude") != 0) {
                r.me.info.addProperty("latitude", r.s("latitude"));
                r.me.info.addProperty("longitude", r.s("longitude"));
            }
            if (r.has("loginCity")) r.me.info.addProperty("loginCityName", r.s("loginCity"));
            JsonObject b = loginBean(st, r.me, false);
            b.addProperty("token", r.headers.get("token"));
            if (r.headers.get("token").equals(r.me.faceToken)) b.addProperty("oneselfSwitch", 0);
            return b;
        });
        s.on("/e3/wvozb/zxxlnkzmb-xszg", r -> {
            if (r.has("login_city")) r.me.info.addProperty("loginCityName", r.s("login_city"));
            return null;
        });

        // ---- profile ----
        s.on("/e3/fhvi/xlnkovgv", r -> {
            if (r.s("nickname").trim().isEmpty()) throw new Fail(1101, "请填写昵称");
            if (r.s("avatar").isEmpty()) throw new Fail(1102, "请上传头像");
            User u = r.me;
            u.info.addProperty("nickname", r.s("nickname").trim());
            u.info.addProperty("gender", r.i("gender"));
            u.info.addProperty("age", r.i("age"));
            u.info.addProperty("avatar", r.s("avatar"));
            u.info.addProperty("blurAvatar", r.s("blurAvatar"));
            u.info.addProperty("isComplete", 1);
            if (u.parentId == 0 && r.l("shareUid") > 0) u.parentId = r.l("shareUid");
            if (st.cfg.getAsJsonObject("global").get("needVerifyCode").getAsInt() == 0) u.info.addProperty("isVerifyCode", 1);
            return profileBean(st, r);
        });
        s.on("/e3/fhvi/fkwzgv", r -> {
            for (String k : PROFILE_KEYS) {
                boolean keep = r.s(k).isEmpty() && (k.contains("vatar") || k.equals("nickname") || k.equals("voice"));
                if (r.form.containsKey(k) && !keep) r.me.info.addProperty(k, r.s(k));
            }
            for (String k : new String[]{"age", "dateStatus"}) {
                if (r.has(k)) r.me.info.addProperty(k, r.i(k));
            }
            if (r.form.containsKey("voice_duration")) r.me.info.addProperty("voiceDuration", r.i("voice_duration"));
            for (String k : new String[]{"tag", "character"}) {
                if (r.form.containsKey(k)) r.me.info.add(k, list(r.s(k)));
            }
            if (r.me.info.has("nickname") && str(r.me.info, "nickname").trim().isEmpty()) throw new Fail(1101, "请填写昵称");
            return profileBean(st, r);
        });
        s.on("/e3/fhvi/xvmgvi", r -> {
            User u = r.me;
            JsonArray tabs = new JsonArray();
            java.util.Map<String, Integer> counts = new java.util.LinkedHashMap<>();
            u.labels.forEach(l -> counts.merge(l, 1, Integer::sum));
            counts.forEach((k, v) -> tabs.add(obj("tab", k, "num", v)));
            JsonObject auth = u.auth == null ? new JsonObject() : u.auth;
            return obj("userInfo", st.userInfo(u, u), "likeNum", u.favorites.size(), "historyLookNum", u.visitors.size(),
                    "visitorUnread", u.visitors.stream().filter(v -> v[1] > u.visitorsRead).count(),
                    "firePhotoLookNum", st.users.values().stream().filter(x -> u.photos.stream()
                            .anyMatch(p -> x.unlocked.contains("fire:" + p.get("photoId").getAsLong()))).count(),
                    "taskSwitch", 1, "taskUnread", tasksClaimable(st, u), "commentTab", tabs,
                    "verifyShow", st.verified(u) ? "已认证" : "未认证",
                    "video", obj("videoUrl", st.url(str(auth, "videoPath")), "videoBgimg", st.url(str(auth, "videoImgUrl"))),
                    "vipBannerDesc", obj("content", st.vip(u) ? str(st.userInfo(u, u), "vipExpiredText") : "开通会员，畅享特权", "icon", st.vip(u) ? "续费会员" : "开通会员"),
                    "partner", obj("switch", 0, "url", "", "title", ""),
                    "activityH5", obj("switch", 0, "title", "", "content", "", "url", ""),
                    "contacts", new JsonArray());
        });
        s.on("/e3/slnv/hvou-wvgzro", r -> PeopleApi.detail(st, r.me, r.me));
        s.on("/e3/fhvi/kirezxb", r -> {
            JsonObject i = r.me.info;
            if (r.has("status")) i.addProperty("privacyStatus", r.i("status"));
            if (r.has("photoLookCash")) i.addProperty("photoLookCash", r.i("photoLookCash"));
            if (r.has("videoLookCash")) i.addProperty("videoLookCash", r.i("videoLookCash"));
            if (r.has("hideDistance")) i.addProperty("locationStatus", r.i("hideDistance"));
            if (r.has("hideAccount")) i.addProperty("accountStatus", r.i("hideAccount"));
            if (r.has("hideVerifyVideo")) {
                if (!st.verified(r.me)) throw new Fail(1103, "请先完成认证");
                i.addProperty("videoVerifyStatus", r.i("hideVerifyVideo"));
            }
            return null;
        });
        s.on("/e3/fhvi/kfhs-orhg", r -> {
            JsonArray a = new JsonArray();
            r.me.push.forEach((t, v) -> a.add(obj("type", t, "status", v)));
            return a;
        });
        s.on("/e3/fhvi/kfhs-hvg", r -> {
            if (!r.me.push.containsKey(r.i("type"))) throw new Fail(1104, "参数错误");
            r.me.push.put(r.i("type"), r.i("status") == 0 ? 0 : 1);
            return null;
        });
        s.on("/e3/fhvi/girttvi-klkfk", r -> {
            boolean pop = r.me.phone.isEmpty();
            return obj("isPopup", pop ? 1 : 0, "content", pop ? str(st.cfg.getAsJsonObject("popups"), "2") : "");
        });

        // ---- invitation ----
        s.on("/e3/fhvi/evirub-uivv-xlwv", r -> {
            String code = r.s("inviteCode").trim().toUpperCase();
            User owner = st.users.values().stream().filter(x -> x.myCode.equals(code)).findFirst().orElse(null);
            if (!st.inviteCodes.contains(code) && (owner == null || owner == r.me)) throw new Fail(3001, "邀请码无效");
            st.inviteCodes.remove(code);
            if (owner != null) r.me.parentId = owner.uid;
            r.me.info.addProperty("isVerifyCode", 1);
            return null;
        });
        s.on("/e3/fhvi/zkkob-uivv-xlwv", r -> {
            JsonObject e = Store.json(r.form).getAsJsonObject();
            e.addProperty("uid", r.me.uid);
            e.addProperty("path", "apply-code");
            st.events.add(e);
            return null;
        });
        s.on("/e3/fhvi/ivxvrev-uivv-xlwv", r -> {
            if (!r.me.claimed.contains("codeApproved")) throw new Fail(3003, "");
            if (r.me.claimed.contains("freeCode")) throw new Fail(3002, "你已领取过邀请码");
            String code = "F" + (1000 + st.random.nextInt(9000));
            st.inviteCodes.add(code);
            r.me.claimed.add("freeCode");
            return obj("inviteCode", code);
        });

        // ---- uploads and verification ----
        s.on("/e3/fhvi/lhh-tvghgh", r -> obj("url", s.ossBase(), "Credentials", obj("AccessKeyId", "STS.yy" + r.me.uid,
                "AccessKeySecret", UUID.randomUUID().toString().replace("-", ""), "SecurityToken", r.headers.get("token"),
                "Expiration", Instant.now().plusSeconds(3600).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString())));
        s.on("/e3/zfgsvmgrxzgv/zfgsvmgrxzgv-wvgzroh", r -> {
            JsonObject a = st.cfg.getAsJsonObject("auth").deepCopy();
            JsonObject mine = r.me.auth == null ? new JsonObject() : r.me.auth;
            mine.entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
            a.addProperty("uid", r.me.uid);
            a.addProperty("isVerified", st.verified(r.me) ? 1 : 0);
            a.addProperty("isGoddess", Store.num(r.me.info, "goddessStatus", st.woman(r.me) ? 3 : -1));
            a.addProperty("verifyCode", String.valueOf(r.me.uid % 10000));
            a.addProperty("videoPath", st.url(str(a, "videoPath")));
            a.addProperty("videoImgUrl", st.url(str(a, "videoImgUrl")));
            a.addProperty("host", "");
            return a;
        });
        // No face-verification service is called: the order only records which uid started it, and
        // sign is a hash of order and uid rather than a signature. facePassed then decides the
        // result from that order and the client's own success field alone.
        s.on("/e3/zfgsvmgrxzgv/tvg-zfgs-uzxvrw", r -> {
            String order = "FACE" + System.currentTimeMillis() + st.random.nextInt(1000);
            st.faceOrders.put(order, r.me.uid);
            JsonObject f = st.cfg.getAsJsonObject("face").deepCopy();
            f.addProperty("userId", String.valueOf(r.me.uid));
            f.addProperty("orderNo", order);
            f.addProperty("faceId", UUID.randomUUID().toString());
            f.addProperty("nonce", UUID.randomUUID().toString().replace("-", ""));
            f.addProperty("sign", Integer.toHexString((order + r.me.uid).hashCode()));
            return f;
        });
        s.on("/e3/zfgsvmgrxzgv/lmvhvou-xzooyzxp", r -> {
            if (!facePassed(st, r)) throw new Fail(4001, "人脸核验未通过");
            r.me.faceToken = r.headers.get("token");
            return null;
        });
        s.on("/e3/zfgsvmgrxzgv/zfgsvmgrxzgv-xzooyzxp", r -> {
            boolean ok = facePassed(st, r);
            if (ok) {
                r.me.info.addProperty("verifyStatus", 2);
                st.message(r.me, null, 10605, "你的真人认证已通过", "");
            }
            return obj("isSuccess", ok ? 1 : 0);
        });
        s.on("/e3/fhvi/fkolzw-ivzo-kslgl", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list(r.s("content"))) {
                String key = e.isJsonObject() ? str(e.getAsJsonObject(), "originPath") : e.getAsString();
                out.add(obj("photoId", (long) st.id(), "url", st.url(key), "imgNarrowUrl", st.url("thumbnail/" + key),
                        "imgBlurUrl", st.url("blur/" + key), "isVerified", 0, "createTime", Store.now(), "updateTime", Store.now()));
            }
            auth(r.me).add("realPhotos", out);
            return obj("photoList", out);
        });
        s.on("/e3/fhvi/zkkob-tlwwvhh-e2", r -> {
            if (!st.verified(r.me)) throw new Fail(1103, "请先完成认证");
            if (r.s("videoPath", "video").isEmpty()) throw new Fail(4002, "请上传视频");
            JsonObject a = auth(r.me);
            a.addProperty("videoPath", r.s("videoPath", "video"));
            a.addProperty("videoImgUrl", r.s("videoImgUrl", "thumb"));
            a.addProperty("auditContent", r.s("content", "input"));
            a.addProperty("reviewStatus", 1);
            a.addProperty("addTime", java.time.LocalDate.now().toString());
            r.me.info.addProperty("goddessStatus", 0);
            return null;
        });
    }

    static JsonObject global(BackendServer s, Req r) {
        Store st = s.store;
        JsonObject g = st.cfg.getAsJsonObject("global").deepCopy();
        String base = s.baseUrl();
        g.addProperty("url", base);
        g.addProperty("urlMic", base + "mic.html");
        g.addProperty("urlInvite", base + "invite.html");
        g.addProperty("urlPact", base + "privacyyy/privacy-useryy.html");
        g.addProperty("urlPolicy", base + "privacyyy/privacy-policyyy.html");
        g.addProperty("ossImageUrl", s.ossBase());
        g.addProperty("loginBackgroundImg", "");
        g.getAsJsonObject("shareConfig").addProperty("url", base + "invite.html");
        g.getAsJsonObject("shareConfig").addProperty("img_url", st.url("seed/b1.png"));
        g.add("ossSts", obj("endPoint", "http://127.0.0.1:" + s.port(), "bucket", BackendServer.BUCKET));
        JsonObject open = g.getAsJsonObject("openConfig");
        open.addProperty("img_url", st.url(str(open, "img_url")));
        User u = st.byToken(r.headers.get("token"));
        g.addProperty("nextPage", u == null ? 0 : u.info.get("isComplete").getAsInt() == 0 ? 3
                : u.info.get("isVerifyCode").getAsInt() == 0 && !st.vip(u) ? 4 : 1);
        return g;
    }

    /**
     * No message is sent: the six-digit code (100000 to 999999) is only stored in st.codes,
     * replacing any earlier one for that phone, and BackendServer.lastCode reads it where a user
     * would read the SMS.
     */
    static Object sendCode(Store st, Req r) {
        String phone = phone(r);
        String code = String.valueOf(100000 + st.random.nextInt(900000));
        st.codes.put(phone, code);
        r.msg = "验证码已发送";
        return null;
    }

    static String phone(Req r) {
        String p = r.s("mobile", "phone").trim();
        if (!p.matches("1\\d{10}")) throw new Fail(1001, "请输入正确的手机号");
        return p;
    }

    static void checkCode(Store st, String phone, String code) {
        if (code.isEmpty() || !code.equals(st.codes.get(phone))) throw new Fail(1002, "验证码错误");
        st.codes.remove(phone);
    }

    static User byPhone(Store st, String phone) {
        return st.users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    static JsonObject loginBean(Store st, User u, boolean fresh) {
        JsonObject b = obj("token", st.login(u), "isRegister", fresh ? 1 : 0, "oneselfSwitch", Store.num(u.info, "oneselfSwitch", 0),
                "userInfo", st.userInfo(u, u), "yunInfo", st.yunInfo(u), "photoInfo", st.photos(u, u));
        return b;
    }

    /** The reply of the profile calls: both RegisterBean and LoginBean read it. */
    static JsonObject profileBean(Store st, Req r) {
        return obj("token", r.headers.get("token"), "isRegister", 0, "content", "", "userInfo", st.userInfo(r.me, r.me),
                "yunInfo", st.yunInfo(r.me), "photoInfo", st.photos(r.me, r.me));
    }

    static boolean facePassed(Store st, Req r) {
        Long uid = st.faceOrders.get(r.s("orderNo"));
        String ok = r.s("success", "ok");
        return uid != null && uid == r.me.uid && ("1".equals(ok) || "true".equalsIgnoreCase(ok));
    }

    static JsonObject auth(User u) {
        if (u.auth == null) u.auth = new JsonObject();
        return u.auth;
    }

    /** A JSON array, or a comma list, as a JsonArray. */
    static JsonArray list(String v) {
        try {
            JsonElement e = JsonParser.parseString(v);
            if (e.isJsonArray()) return e.getAsJsonArray();
        } catch (RuntimeException ignored) {
            // not JSON: a comma list
        }
        JsonArray a = new JsonArray();
        for (String x : v.split("[,，]")) {
            if (!x.trim().isEmpty()) a.add(x.trim());
        }
        return a;
    }

    static int tasksClaimable(Store st, User u) {
        int n = 0;
        for (Map.Entry<String, JsonElement> e : WalletApi.tasks(st, u).entrySet()) {
            for (JsonElement t : e.getValue().getAsJsonArray()) {
                if (t.getAsJsonObject().get("status").getAsInt() == 2) n++;
            }
        }
        return n;
    }
}
