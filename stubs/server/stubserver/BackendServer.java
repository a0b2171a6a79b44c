/*
 * Stand-in for the jx app's HTTP backend, which cannot be had: a JDK HttpServer on 127.0.0.1 that answers
 * POST/GET form fields at /HomeJX/index.php?s=API (field "Action" names the call) from in-memory state seeded by
 * stubs/server/seed.json, and serves the placeholder images (/img/<kind>.png) and web pages (/page/<name>.html)
 * that its replies point at. Every reply is JSON; success is backcode 1001, an unknown Action gets 1002.
 * Tests: BackendServer s = BackendServer.start(0); ... s.base() ...; s.stop();   Command line: port argument, default 8080.
 */
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import javax.imageio.ImageIO;

/**
 * Requests run on a cached pool of daemon threads, and serve sends each one on by path prefix. For
 * API calls, form fields from the query string are read first and then the body, so a body field
 * replaces a query field of the same name. Every read of store holds its lock: the reply is built
 * and deep-copied under that lock, and only then are its "/img", "/page" and "/files" strings made
 * absolute using the request's Host header, or base() when that header is missing. PNGs are drawn
 * once per name and cached in IMAGES. Any exception is answered with HTTP 500 and backcode 801.
 */
public class BackendServer {
    private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<>();
    private static final Map<String, Color> COLORS = Map.of("banner", new Color(0x3F7FBF), "thumb", new Color(0x6AA84F),
            "big", new Color(0xE69138), "multi", new Color(0x8E7CC3), "avatar", new Color(0xF1C232), "content", new Color(0x999999),
            "product", new Color(0xCC4125), "icon", new Color(0xE06666), "ad", new Color(0x45818E), "way", new Color(0x3D85C6));
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;

    private BackendServer(HttpServer http, ExecutorService pool, Store store) { this.http = http; this.pool = pool; this.store = store; }

    public static BackendServer start(int port) {
        try {
            HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(run -> { Thread t = new Thread(run, "stub-server"); t.setDaemon(true); return t; });
            BackendServer s = new BackendServer(h, pool, new MoneyApi(Store.loadSeed()));
            h.createContext("/", s::serve);
            h.setExecutor(pool);
            h.start();
            return s;
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public int port() { return http.getAddress().getPort(); }
    public String base() { return "http://127.0.0.1:" + port(); }
    public void stop() { http.stop(0); pool.shutdownNow(); }
    /** The last SMS code sent to this phone by api_get_msg_code (null when none is pending). */
    public String lastCode(String phone) { synchronized (store) { return store.codes.get(phone); } }
    /** A copy of one state table, e.g. "coops", "reports", "feedback", "orders", "users", "comments". */
    public JsonArray table(String name) { synchronized (store) { return store.t(name).deepCopy(); } }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("jx backend stand-in: " + s.base() + "/HomeJX/index.php?s=API");
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null ? base() : "http://" + host;
            if (path.startsWith("/img/")) send(ex, 200, "image/png", image(path.substring(5).replace(".png", "")));
            else if (path.startsWith("/page/")) send(ex, 200, "text/html; charset=utf-8", page(path.substring(6).replace(".html", ""), base));
            else if (path.startsWith("/files/")) send(ex, 200, "application/vnd.android.package-archive", "jx stand-in package".getBytes());
            else if (path.equals("/HomeJX/index.php")) send(ex, 200, "application/json; charset=utf-8", api(ex, base).getBytes(StandardCharsets.UTF_8));
            else send(ex, 404, "application/json; charset=utf-8", "{\"backcode\":1002,\"backmsg\":\"not found\",\"backdata\":null}".getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", Store.GSON.toJson(Store.fail(801, "数据库错误: " + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String api(HttpExchange ex, String base) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        String action = p.getOrDefault("Action", "");
        JsonObject out;
        synchronized (store) {
            out = store.handle(action, new Store.Req(p, base));
            out = out == null ? Store.fail(1002, "未知的接口: " + action) : out.deepCopy();
        }
        return Store.GSON.toJson(absolute(out, base));
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int k = kv.indexOf('=');
            if (k > 0) p.put(URLDecoder.decode(kv.substring(0, k), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(k + 1), StandardCharsets.UTF_8));
        }
    }

    /** Image and page paths in replies ("/img/..", "/page/..", "/files/..") become URLs of this server. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(absolute(m.getValue(), base));
        else if (e.isJsonArray()) { JsonArray a = e.getAsJsonArray(); for (int k = 0; k < a.size(); k++) a.set(k, absolute(a.get(k), base)); }
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("/(img|page|files)/.*"))
            return new JsonPrimitive(base + e.getAsString());
        return e;
    }

    /** A solid-colour PNG, one colour per kind (the name without digits or "_n"). */
    private static byte[] image(String name) {
        return IMAGES.computeIfAbsent(name, n -> {
            String kind = n.replaceAll("[_\\d]+", "");
            boolean wide = kind.equals("banner") || kind.equals("big") || kind.equals("ad") || kind.equals("content") || kind.equals("product");
            BufferedImage img = new BufferedImage(wide ? 400 : 160, wide ? 200 : 120, BufferedImage.TYPE_INT_RGB);
            Color c = COLORS.getOrDefault(kind, new Color(kind.hashCode() & 0xFFFFFF));
            for (int k = n.length() - kind.length(); k > 0; k--) c = c.darker();   // a shade per number
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(c);
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new UncheckedIOException(e); }
            return out.toByteArray();
        });
    }

    /** /page/<id> an article's web page, /page/src<id> its source, /page/share<id> its share page, /page/app the download page. */
    private byte[] page(String name, String base) {
        String title = "阅享", body = "阅享，读懂身边事。";
        synchronized (store) {
            JsonObject a = name.matches("\\D*\\d+") ? store.find("articles", "id", Integer.parseInt(name.replaceAll("\\D", ""))) : null;
            if (a != null) {
                title = Store.s(a, "title");
                body = name.startsWith("src") ? "来源：" + Store.s(a, "source") + "。" + title : ((NewsApi) store).text(a).replace("\n", "</p><p>");
            } else if (name.equals("app")) { title = "下载阅享"; body = "阅享客户端下载：<a href=\"" + base + "/files/jx.apk\">点击下载</a>"; }
        }
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + body + "</p><p><img src=\"" + base + "/img/content.png\"/></p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }
}
