// Part of the stand-in for the shop backend, which cannot be had here: the HTTP server (JDK only).
// It answers POST /gateway for every method the app calls, serves the images, uploads, the web
// payment page and the APK, and offers a static API for tests running in the same JVM.
package shopstub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * The stand-in shop backend. Run {@code java -cp <classes> shopstub.ShopServer [port]}; tests call
 * {@link #start(int)}, {@link #reset()}, {@link #lastOtp(String)} and {@link #stop()}.
 *
 * <p>System properties: shopstub.data (data directory; default stubs/server/data found from the
 * working directory), shopstub.tokenSeconds (login token lifetime), shopstub.shipSeconds (delay
 * before paid orders ship), shopstub.latestVersionCode / shopstub.latestVersionName (offered
 * update), shopstub.verbose (log each call).
 */
public final class ShopServer {

    /** One gateway method. */
    interface Handler {
        Object handle(Ctx c);
    }

    /** The methods and whether each needs a login. */
    static final class Registry {
        final Map<String, Handler> handlers = new HashMap<String, Handler>();
        final Set<String> open = new HashSet<String>();

        void pub(String method, Handler h) {
            handlers.put(method, h);
            open.add(method);
        }

        void member(String method, Handler h) {
            handlers.put(method, h);
        }
    }

    private static final Object LOCK = new Object();
    private static final Registry METHODS = new Registry();

    static {
        AccountApi.register(METHODS);
        GoodsApi.register(METHODS);
        OrderApi.register(METHODS);
    }

    private static HttpServer server;
    private static ExecutorService executor;
    private static String baseUrl;
    private static File dataDir;
    private static ShopState state;
    private static long clockOffset;
    private static long tokenSecondsOverride = -1;
    private static boolean verbose = Boolean.getBoolean("shopstub.verbose");
    private static final Map<String, byte[]> APKS = new HashMap<String, byte[]>();

    private ShopServer() {
    }

    // ------------------------------------------------------------------ static API

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        verbose = true;
        String url = start(port);
        System.out.println("Shop backend listening on " + url);
        System.out.println("Data: " + dataDir.getAbsolutePath() + " (seed logins: 9000000001 / team1234, 9000000002 / ravi1234)");
        System.out.flush();
        Thread.currentThread().join();
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port) and returns its base URL; a running server is reused. */
    public static String start(int port) {
        synchronized (LOCK) {
            if (server != null) {
                return baseUrl;
            }
            try {
                dataDir = findDataDir();
                if (state == null) {
                    state = new ShopState(Catalog.load(dataDir, now()), now());
                }
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
                s.createContext("/", ShopServer::handle);
                executor = Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "shop-backend");
                    t.setDaemon(true);
                    return t;
                });
                s.setExecutor(executor);
                s.start();
                server = s;
                baseUrl = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
                return baseUrl;
            } catch (IOException e) {
                throw new IllegalStateException("Cannot start the shop backend on port " + port, e);
            }
        }
    }

    /** Stops the server and forgets the state; the next start begins from the data file again. */
    public static void stop() {
        synchronized (LOCK) {
            if (server != null) {
                server.stop(0);
                executor.shutdownNow();
            }
            server = null;
            executor = null;
            baseUrl = null;
            state = null;
        }
    }

    /** Back to the initial data: catalogue, stock and seed members; all other state is dropped. */
    public static void reset() {
        synchronized (LOCK) {
            if (dataDir == null) {
                dataDir = findDataDir();
            }
            clockOffset = 0;
            state = new ShopState(Catalog.load(dataDir, now()), now());
        }
    }

    /** The base URL of the running server, or null. */
    public static String baseUrl() {
        synchronized (LOCK) {
            return baseUrl;
        }
    }

    /** The last OTP code sent to a mobile number (any purpose), or null. */
    public static String lastOtp(String mobile) {
        synchronized (LOCK) {
            return state == null ? null : state.lastOtp.get(mobile);
        }
    }

    /** The last OTP code for a purpose: "register", "3" (login password), "4" (phone), "5" (pay password). */
    public static String lastOtp(String mobile, String purpose) {
        synchronized (LOCK) {
            return state == null ? null : state.lastOtp.get(mobile + "|" + purpose);
        }
    }

    /** Sets the lifetime of newly issued tokens in seconds; a negative value restores the default. */
    public static void setTokenSeconds(long seconds) {
        synchronized (LOCK) {
            tokenSecondsOverride = seconds;
        }
    }

    /** Moves the server's clock forward (tokens expire, orders ship, ...). */
    public static void advanceClock(long seconds) {
        synchronized (LOCK) {
            clockOffset += seconds;
        }
    }

    /** Ships a paid order now; false if there is no such paid order. */
    public static boolean shipOrder(String orderId) {
        synchronized (LOCK) {
            ShopState.Order o = state == null ? null : state.orders.get(orderId);
            if (o == null || o.state != 20) {
                return false;
            }
            state.shipOrder(o, now());
            return true;
        }
    }

    /** The seller's decision on a pending refund. */
    public static boolean decideRefund(String refundId, boolean approve) {
        synchronized (LOCK) {
            ShopState.Refund r = state == null ? null : state.refunds.get(refundId);
            if (r == null || r.state >= 3) {
                return false;
            }
            OrderApi.decideRefund(state, r, approve, now());
            return true;
        }
    }

    /** Pays out (or declines) a pending withdrawal. */
    public static boolean settleWithdrawal(String pdcId, boolean pay) {
        synchronized (LOCK) {
            ShopState.Withdrawal w = state == null ? null : state.withdrawals.get(pdcId);
            if (w == null || !"0".equals(w.state)) {
                return false;
            }
            AccountApi.settleWithdrawal(state, w, pay, now());
            return true;
        }
    }

    /** Completes a web payment as its page's buttons do (pay_unique_id of buy.pay.v2 / user.recharge.pay). */
    public static boolean confirmPayment(String payUniqueId, boolean success) {
        synchronized (LOCK) {
            ShopState.WebPayment p = state == null ? null : state.webPayments.get(payUniqueId);
            return p != null && state.completeWebPayment(p, success, now());
        }
    }

    /** The statistics the app reported (user.visit.add, user.share.id), oldest first. */
    public static List<Map<String, Object>> events() {
        synchronized (LOCK) {
            return state == null ? new ArrayList<Map<String, Object>>() : new ArrayList<Map<String, Object>>(state.events);
        }
    }

    /** The push token registered for a member (by mobile or name), or null for no such member. */
    public static String fcmToken(String login) {
        synchronized (LOCK) {
            ShopState.Member m = state == null ? null : state.memberByMobileOrName(login);
            return m == null ? null : m.fcmToken;
        }
    }

    /** The feedback members sent (member_id, type, content, images, platform, time), oldest first. */
    public static List<Map<String, Object>> feedback() {
        synchronized (LOCK) {
            return state == null ? new ArrayList<Map<String, Object>>() : new ArrayList<Map<String, Object>>(state.feedback);
        }
    }

    // ------------------------------------------------------------------ helpers used by the API classes

    static long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    static long tokenSeconds(Catalog cat) {
        if (tokenSecondsOverride >= 0) {
            return Math.max(1, tokenSecondsOverride);
        }
        return Long.getLong("shopstub.tokenSeconds", (long) cat.configNum("token_seconds", 604800));
    }

    /** A small APK-shaped zip for the version download. */
    static byte[] apk(String versionName) {
        synchronized (APKS) {
            byte[] bytes = APKS.get(versionName);
            if (bytes == null) {
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    ZipOutputStream zip = new ZipOutputStream(out);
                    zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                    zip.write(("<manifest package=\"com.welvozo\" android:versionName=\"" + versionName + "\"/>\n")
                            .getBytes(StandardCharsets.UTF_8));
                    zip.putNextEntry(new ZipEntry("META-INF/README.txt"));
                    zip.write(("Part of the stand-in for the shop backend, which cannot be had here: a placeholder"
                            + " update package, version " + versionName + ". It installs nothing.\n").getBytes(StandardCharsets.UTF_8));
                    zip.close();
                    bytes = out.toByteArray();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                APKS.put(versionName, bytes);
            }
            return bytes;
        }
    }

    private static File findDataDir() {
        String prop = System.getProperty("shopstub.data");
        if (prop != null) {
            return new File(prop);
        }
        File dir = new File("").getAbsoluteFile();
        while (dir != null) {
            for (String sub : new String[] {"stubs/server/data", "server/data", "data"}) {
                File candidate = new File(dir, sub);
                if (new File(candidate, "shop.json").isFile()) {
                    return candidate;
                }
            }
            dir = dir.getParentFile();
        }
        throw new IllegalStateException("Cannot find stubs/server/data/shop.json; set -Dshopstub.data=<dir>");
    }

    /** Applies what time brings: cancellations and shipping, then refunds and withdrawals that are due. */
    private static void tick(long now) {
        state.tick(now);
        long refundAfter = (long) state.catalog.configNum("refund_after_seconds", -1);
        if (refundAfter >= 0) {
            for (ShopState.Refund r : state.refunds.values()) {
                if (r.state == 1 && now >= r.addTime + refundAfter) {
                    OrderApi.decideRefund(state, r, true, now);
                }
            }
        }
        long withdrawAfter = (long) state.catalog.configNum("withdraw_after_seconds", -1);
        if (withdrawAfter >= 0) {
            for (ShopState.Withdrawal w : state.withdrawals.values()) {
                if ("0".equals(w.state) && now >= w.addTime + withdrawAfter) {
                    AccountApi.settleWithdrawal(state, w, true, now);
                }
            }
        }
    }

    // ------------------------------------------------------------------ HTTP

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null || host.isEmpty() ? baseUrl : "http://" + host + "/";
            byte[] body = readAll(ex.getRequestBody());
            if (path.equals("/gateway") || path.equals("/gateway/")) {
                sendText(ex, 200, "application/json; charset=utf-8", gateway(ex, base, body));
            } else if (path.startsWith("/images/")) {
                serveImage(ex, path.substring("/images/".length()));
            } else if (path.startsWith("/uploads/")) {
                byte[] data;
                synchronized (LOCK) {
                    data = state.uploads.get(path.substring(1));
                }
                send(ex, data == null ? 404 : 200, data == null ? "text/plain" : contentType(path), data == null ? "not found".getBytes() : data);
            } else if (path.equals("/upload")) {
                sendText(ex, 200, "application/json; charset=utf-8", upload(ex, base, body));
            } else if (path.startsWith("/pay/")) {
                payment(ex, path, base, body);
            } else if (path.startsWith("/download/") && path.endsWith(".apk")) {
                String name = path.substring("/download/shop-".length(), path.length() - 4);
                send(ex, 200, "application/vnd.android.package-archive", apk(name));
            } else if (path.startsWith("/admin/")) {
                sendText(ex, 200, "application/json; charset=utf-8", admin(path, params(ex, body)));
            } else if (path.startsWith("/share/") || path.startsWith("/www/") || path.startsWith("/mall/")) {
                sendText(ex, 200, "text/html; charset=utf-8", webPage(path, params(ex, body)));
            } else if (path.equals("/")) {
                sendText(ex, 200, "text/plain; charset=utf-8", "Stand-in shop backend. POST /gateway with a form field 'method'.\n");
            } else {
                sendText(ex, 404, "text/plain; charset=utf-8", "not found\n");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendText(ex, 500, "text/plain; charset=utf-8", "server error: " + e + "\n");
        } finally {
            ex.close();
        }
    }

    private static String gateway(HttpExchange ex, String base, byte[] body) {
        Map<String, String> params = params(ex, body);
        Map<String, String> headers = new HashMap<String, String>();
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            if (!e.getValue().isEmpty()) {
                headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().get(0));
            }
        }
        String method = params.containsKey("method") ? params.get("method") : headers.get("method");
        method = method == null ? "" : method.trim();
        Map<String, Object> envelope = new LinkedHashMap<String, Object>();
        synchronized (LOCK) {
            long now = now();
            tick(now);
            Ctx c = new Ctx(state, method, params, headers, base, now);
            c.token = headers.containsKey("authorization") ? headers.get("authorization") : params.get("authorization");
            ShopState.Session session = state.session(c.token, now);
            c.member = session == null ? null : state.members.get(session.memberId);
            Handler h = METHODS.handlers.get(method);
            int code = 200;
            String msg = "ok";
            Object data = null;
            if (h == null) {
                code = 404;
                msg = "Unknown method " + method;
            } else if (c.member == null && !METHODS.open.contains(method)) {
                boolean none = c.token == null || c.token.isEmpty();
                code = none ? -910 : 901;
                msg = none ? "Please log in" : "Your login has expired, please log in again";
            } else {
                if (c.member != null && "1".equals(headers.get("refresh-token"))) {
                    c.newToken = state.issueToken(c.member, now, tokenSeconds(state.catalog));
                }
                try {
                    data = h.handle(c);
                } catch (Ctx.ApiError e) {
                    code = e.code;
                    msg = e.getMessage();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    code = 500;
                    msg = "Server error: " + e;
                }
            }
            envelope.put("code", code);
            envelope.put("msg", msg);
            envelope.put("data", code == 200 ? data : null);
            if (c.newToken != null) {
                envelope.put("token", c.newToken);
            }
            if (verbose) {
                System.out.println("[shop backend] " + method + " -> " + code + (code == 200 ? "" : " " + msg));
            }
        }
        return Json.write(envelope);
    }

    private static String upload(HttpExchange ex, String base, byte[] body) {
        Map<String, String> fields = new HashMap<String, String>();
        byte[] file = null;
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        for (Multipart.Part part : Multipart.parse(contentType, body)) {
            if (part.filename != null || "file".equals(part.name)) {
                file = part.data;
            } else {
                fields.put(part.name, new String(part.data, StandardCharsets.UTF_8));
            }
        }
        String key = fields.get("key");
        if (key == null || file == null) {
            return Json.write(Json.obj("code", 400, "msg", "A key and a file are required"));
        }
        if (file.length > 10 * 1024 * 1024) {
            return Json.write(Json.obj("code", 413, "msg", "The file is larger than 10 MB"));
        }
        int slash = key.lastIndexOf('/');
        int dot = key.lastIndexOf('.');
        String issued = dot > slash ? key.substring(0, dot) : key;
        synchronized (LOCK) {
            if (!state.uploadNames.contains(issued)) {
                return Json.write(Json.obj("code", 403, "msg", "This upload name was not issued"));
            }
            state.uploads.put(key, file);
        }
        return Json.write(Json.obj("code", 200, "msg", "ok", "file_name", key.substring(slash + 1), "file_url", base + key));
    }

    private static void payment(HttpExchange ex, String path, String base, byte[] body) throws IOException {
        Map<String, String> p = params(ex, body);
        String html;
        synchronized (LOCK) {
            ShopState.WebPayment wp = state.webPayments.get(p.get("id"));
            if (wp == null) {
                sendText(ex, 404, "text/html; charset=utf-8", "<p>Unknown payment</p>");
                return;
            }
            if (path.equals("/pay/confirm")) {
                boolean ok = state.completeWebPayment(wp, "success".equals(p.get("result")), now());
                ex.getResponseHeaders().set("Location", base + "pay/result?id=" + wp.id + "&status=" + (ok ? "success" : "fail"));
                send(ex, 302, "text/plain", new byte[0]);
                return;
            }
            if (path.equals("/pay/result")) {
                html = PayPage.resultHtml(wp, "paid".equals(wp.status));
            } else {
                html = PayPage.html(base, wp, state.members.get(wp.memberId));
            }
        }
        sendText(ex, 200, "text/html; charset=utf-8", html);
    }

    private static String admin(String path, Map<String, String> p) {
        boolean ok;
        if (path.equals("/admin/reset")) {
            reset();
            ok = true;
        } else if (path.equals("/admin/ship")) {
            ok = shipOrder(p.get("order_id"));
        } else if (path.equals("/admin/refund")) {
            ok = decideRefund(p.get("refund_id"), !"reject".equals(p.get("action")));
        } else if (path.equals("/admin/withdraw")) {
            ok = settleWithdrawal(p.get("pdc_id"), !"decline".equals(p.get("action")));
        } else if (path.equals("/admin/pay")) {
            ok = confirmPayment(p.get("id"), !"fail".equals(p.get("result")));
        } else {
            return Json.write(Json.obj("code", 404, "msg", "unknown admin action"));
        }
        return Json.write(Json.obj("code", ok ? 200 : 409, "msg", ok ? "ok" : "nothing to do"));
    }

    private static String webPage(String path, Map<String, String> p) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset='utf-8'><title>Shop</title></head><body>");
        synchronized (LOCK) {
            Catalog.Sku sku = state.catalog.skus.get(String.valueOf(p.get("goods_id")));
            if (path.startsWith("/share/product") && sku != null) {
                sb.append("<h2>").append(PayPage.esc(sku.spu.name)).append("</h2><p>Rs ").append(PayPage.amount(sku.sale))
                        .append("</p><img src='/images/").append(PayPage.esc(sku.cover)).append("' width='64' height='64'>");
            } else if (path.startsWith("/share/store") && state.storeOwner(p.get("store_id")) != null) {
                sb.append("<h2>").append(PayPage.esc(state.storeOwner(p.get("store_id")).storeName)).append("</h2>");
            } else {
                sb.append("<h2>Shop</h2><p>").append(PayPage.esc(path)).append("</p>");
            }
        }
        return sb.append("</body></html>").toString();
    }

    private static void serveImage(HttpExchange ex, String name) throws IOException {
        File f = new File(new File(dataDir, "images"), name);
        if (name.contains("/") || name.contains("..") || !f.isFile()) {
            sendText(ex, 404, "text/plain", "not found\n");
            return;
        }
        send(ex, 200, contentType(name), Files.readAllBytes(f.toPath()));
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".gif")) {
            return "image/gif";
        }
        if (n.endsWith(".webp")) {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    /** Query-string and form (or JSON object) fields of a request. */
    private static Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> out = new LinkedHashMap<String, String>();
        decodeForm(ex.getRequestURI().getRawQuery(), out);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8);
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            for (Multipart.Part part : Multipart.parse(type, body)) {
                if (part.filename == null) {
                    out.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                }
            }
        } else if (text.trim().startsWith("{")) {
            for (Map.Entry<String, Object> e : Json.map(Json.tryParse(text)).entrySet()) {
                Object v = e.getValue();
                if (v != null) {
                    out.put(e.getKey(), v instanceof Map || v instanceof List ? Json.write(v) : Json.str(v, ""));
                }
            }
        } else {
            decodeForm(text, out);
        }
        return out;
    }

    private static void decodeForm(String form, Map<String, String> out) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                out.put(k, v);
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // a malformed pair is skipped
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendText(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(data);
            out.close();
        }
    }
}
