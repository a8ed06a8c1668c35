/*
 * Stands in for the app's backend, which cannot be had here: the API host behind ApiClient2.BASE_URL (every
 * ApiService /e3/… endpoint the app reaches and the /e9/… paths of the older screens, at their paths as written)
 * and the Aliyun OSS bucket the uploads go to. A small HTTP server on the JDK's com.sun.net.httpserver over an
 * in-memory Store seeded from seed.json; replies are the app's envelope, encrypted into the "mxtDl" field.
 */
package com.jalranor.yinyin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {
    static final byte[] KEY = "yinyinmxtDlKey16".getBytes(StandardCharsets.US_ASCII);
    static final String BUCKET = "yinyin";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One endpoint: computes the payload of the envelope from the request and the store. */
    public interface Api {
        Object handle(Req r) throws Exception;
    }

    /** A refused request: becomes an envelope with this ret and msg. */
    public static class Fail extends RuntimeException {
        final int ret;

        public Fail(int ret, String msg) {
            super(msg);
            this.ret = ret;
        }
    }

    final HttpServer http;
    final Store store;
    final Map<String, Api> open = new HashMap<>();
    final Map<String, Api> authed = new HashMap<>();
    final Map<String, byte[]> objects = new HashMap<>();

    BackendServer(int port) throws IOException {
        // Binds to the loopback address only, so only clients on the same machine reach it; port 0
        // lets the system choose a free port, which port() then reports.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(this);
        AccountApi.register(this);
        PeopleApi.register(this);
        PlazaApi.register(this);
        WalletApi.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, run -> {
            Thread t = new Thread(run, "backend-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The last SMS code issued for this phone, as the user would read it from the message. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    /** A test's own call: marks an order paid (as the payment provider's notice would) and applies it. */
    public boolean markPaid(String orderId) {
        synchronized (store) {
            return store.pay(orderId);
        }
    }

    /** A test's own call: the operator publishes a release; apps of an older version are offered it. */
    public void publishVersion(int versionCode, String versionName) {
        synchronized (store) {
            store.cfg.getAsJsonObject("version").addProperty("versionCode", versionCode);
            store.cfg.getAsJsonObject("version").addProperty("versionName", versionName);
        }
    }

    /** An operator's decision, made only by a test: approves the user's application for a free invitation code. */
    public boolean approveInviteCode(long uid) {
        synchronized (store) {
            Store.User u = store.users.get(uid);
            boolean applied = u != null && store.events.stream()
                    .anyMatch(e -> "apply-code".equals(Store.str(e, "path")) && e.get("uid").getAsLong() == uid);
            if (applied) u.claimed.add("codeApproved");
            return applied;
        }
    }

    /** An operator's review, made only by a test: passes (1) or rejects (2) a goddess application under review (0). */
    public boolean reviewGoddess(long uid, boolean pass) {
        synchronized (store) {
            Store.User u = store.users.get(uid);
            if (u == null || Store.num(u.info, "goddessStatus", -1) != 0) return false;
            u.info.addProperty("goddessStatus", pass ? 1 : 2);
            return true;
        }
    }

    void on(String path, Api api) {
        authed.put(path, api);
    }

    void open(String path, Api api) {
        open.put(path, api);
    }

    String ossBase() {
        return baseUrl() + BUCKET + "/";
    }

    /** The request as the endpoint sees it: form fields, headers and the signed-in user (null on open calls). */
    public static class Req {
        final Map<String, String> form;
        final Map<String, String> headers = new HashMap<>();
        Store.User me;
        String msg = "ok";

        Req(Map<String, String> form) {
            this.form = form;
        }

        boolean has(String k) {
            String v = form.get(k);
            return v != null && !v.isEmpty() && !"-1".equals(v);
        }

        String s(String... keys) {
            for (String k : keys) {
                if (form.get(k) != null) return form.get(k);
            }
            return "";
        }

        int i(String... keys) {
            return (int) f(keys);
        }

        long l(String k) {
            String v = s(k).trim();
            try {
                return v.isEmpty() ? 0 : Long.parseLong(v);
            } catch (NumberFormatException e) {
                return (long) f(k);
            }
        }

        float f(String... keys) {
            String v = s(keys).trim();
            try {
                return v.isEmpty() ? 0 : Float.parseFloat(v);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/" + BUCKET + "/")) {
                oss(ex, path.substring(BUCKET.length() + 2));
                return;
            }
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            Map<String, String> form = parseForm(body);
            if (ex.getRequestURI().getRawQuery() != null) form.putAll(parseForm(ex.getRequestURI().getRawQuery()));
            Req r = new Req(form);
            ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            Api api = open.get(path) != null ? open.get(path) : authed.get(path);
            if (api == null) {
                send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject env = new JsonObject();
            synchronized (store) {
                try {
                    r.me = store.byToken(r.headers.get("token"));
                    if (r.me == null && !open.containsKey(path)) throw new Fail(401, "请先登录");
                    Object data = api.handle(r);
                    env.addProperty("ret", 0);
                    env.addProperty("msg", r.msg);
                    env.add("data", data == null ? new JsonObject() : GSON.toJsonTree(data));
                } catch (Fail f) {
                    env.addProperty("ret", f.ret);
                    env.addProperty("msg", f.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    env.addProperty("ret", 500);
                    env.addProperty("msg", "参数错误");
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("mxtDl", encrypt(GSON.toJson(env)));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The bucket: PUT stores an object, POST ?x-oss-process "…|sys/saveas,o_<Base64 key>,b_<Base64 bucket>" copies it,
     * GET serves it. */
    void oss(HttpExchange ex, String rawKey) throws IOException {
        // Unlike Aliyun OSS, this bucket checks no signature or credentials and keeps objects only
        // in memory, so they are gone once the server stops.
        String key = URLDecoder.decode(rawKey, "UTF-8");
        byte[] body = readAll(ex.getRequestBody());
        ex.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
        String method = ex.getRequestMethod();
        synchronized (objects) {
            if ("PUT".equals(method)) {
                objects.put(key, body);
                // The ETag is the hex of Arrays.hashCode of the body, not the MD5 of the content
                // that OSS returns for a simple upload.
                ex.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
                send(ex, 200, "text/plain", new byte[0]);
                return;
            }
            if ("POST".equals(method)) {
                String process = new String(body, StandardCharsets.UTF_8);
                int at = process.lastIndexOf("saveas,o_");
                byte[] src = objects.get(key);
                if (at < 0 || src == null) {
                    send(ex, 404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                // Only the saveas target is used: any processing steps ahead of it in the process
                // string are ignored, so the copy gets the source's bytes unchanged, where OSS
                // would store the processed image.
                String target = process.substring(at + 9).split(",")[0];
                objects.put(new String(Base64.getMimeDecoder().decode(target.replace('-', '+').replace('_', '/')),
                        StandardCharsets.UTF_8), src);
                send(ex, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] data = objects.get(key);
            if (data == null) {
                send(ex, 404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/octet-stream", "HEAD".equals(method) ? new byte[0] : data);
            }
        }
    }

    static String encrypt(String json) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return Base64.getEncoder().encodeToString(c.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            m.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
