/*
 * Part of the stand-in for the jx app's HTTP backend (http://<host>/HomeJX/index.php?s=API), which cannot be had.
 * Store: the in-memory state, seeded from stubs/server/seed.json, and the helpers the Action classes share.
 * The Action classes extend it: NewsApi (articles, comments, messages), UserApi (account, settings), MoneyApi (points, wallet, market).
 */
package stubserver;

import com.google.gson.*;
import java.io.*;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;

class Store {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter F = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final String[] USER_FIELDS = {"uname", "nickname", "userAccount", "phone", "email", "headImgPath",
            "invtCode", "friInvtCode", "userArea", "birthday"};
    private static String seedText;

    final JsonObject db;
    final Map<String, String> codes = new HashMap<>();   // phone -> last SMS code

    Store(JsonObject seed) {
        db = seed;
        LocalDateTime now = LocalDateTime.now();
        for (String k : db.keySet()) {   // seed rows say "ago" (minutes); keep an absolute "time"
            if (!db.get(k).isJsonArray()) continue;
            for (JsonElement e : db.getAsJsonArray(k)) {
                if (!e.isJsonObject()) continue;
                JsonObject o = e.getAsJsonObject();
                if (o.has("ago")) o.addProperty("time", now.minusMinutes(o.remove("ago").getAsLong()).format(F));
                if (o.has("signDaysAgo"))
                    o.addProperty("lastSign", LocalDate.now().minusDays(o.remove("signDaysAgo").getAsLong()).toString());
            }
        }
    }

    /** The seed: stubs/server/seed.json under the working directory. */
    static synchronized JsonObject loadSeed() {
        if (seedText == null)
            try { seedText = Files.readString(Paths.get("stubs/server/seed.json")); } catch (IOException e) { throw new UncheckedIOException(e); }
        return JsonParser.parseString(seedText).getAsJsonObject();
    }

    /** Answers one Action; null when unknown. Subclasses add theirs and fall back to super. */
    JsonObject handle(String action, Req r) { return null; }

    // ---- request ----
    static final class Req {
        final Map<String, String> p; final String base;
        Req(Map<String, String> p, String base) { this.p = p; this.base = base; }
        String s(String k) { String v = p.get(k); return v == null || v.equals("null") ? "" : v.trim(); }
        long l(String k) { try { return Long.parseLong(s(k)); } catch (NumberFormatException e) { return 0; } }
        int i(String k) { return (int) l(k); }
        int mid() { return p.containsKey("mid") ? i("mid") : i("userId"); }
    }

    // ---- JSON helpers ----
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int k = 0; k < kv.length; k += 2)
            j.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : GSON.toJsonTree(kv[k + 1]));
        return j;
    }
    static JsonObject reply(int code, String msg, Object data) { return o("backcode", code, "backmsg", msg, "backdata", data); }
    static JsonObject ok(Object data) { return reply(1001, "操作成功", data); }
    static JsonObject fail(int code, String msg) { return reply(code, msg, null); }
    static int i(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsInt(); }
    static String s(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }
    static JsonArray arr(JsonObject o, String k) { if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray()); return o.getAsJsonArray(k); }
    static boolean has(JsonArray a, int v) { for (JsonElement e : a) if (e.getAsInt() == v) return true; return false; }
    static void remove(JsonArray a, int v) { for (int k = a.size() - 1; k >= 0; k--) if (a.get(k).getAsInt() == v) a.remove(k); }
    /** null for an empty list: the app's "no data" toasts test for a null list. */
    static JsonArray orNull(JsonArray a) { return a.size() == 0 ? null : a; }

    // ---- tables ----
    JsonArray t(String name) { return arr(db, name); }
    List<JsonObject> rows(String table, Predicate<JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : t(table)) if (f.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }
    JsonObject find(String table, String key, long v) {
        for (JsonElement e : t(table)) if (i(e.getAsJsonObject(), key) == v) return e.getAsJsonObject();
        return null;
    }
    int newId(String table, String key) { int m = 0; for (JsonElement e : t(table)) m = Math.max(m, i(e.getAsJsonObject(), key)); return m + 1; }
    JsonObject add(String table, JsonObject row) { row.addProperty("time", now()); t(table).add(row); return row; }
    /** Newest first (by time, then by insertion). */
    static List<JsonObject> newest(List<JsonObject> l) { Collections.reverse(l); l.sort((a, b) -> s(b, "time").compareTo(s(a, "time"))); return l; }

    // ---- time ----
    static String now() { return LocalDateTime.now().format(F); }
    static String rel(String time) {
        if (time.isEmpty()) return "";
        long m = Duration.between(LocalDateTime.parse(time, F), LocalDateTime.now()).toMinutes();
        return m < 1 ? "刚刚" : m < 60 ? m + "分钟前" : m < 1440 ? m / 60 + "小时前" : m / 1440 + "天前";
    }

    // ---- users ----
    JsonObject user(int mid) { return mid == 0 ? null : find("users", "mid", mid); }
    static JsonObject userOut(JsonObject u) {
        JsonObject j = o("mid", String.valueOf(i(u, "mid")));
        for (String k : USER_FIELDS) j.addProperty(k, s(u, k));
        return j;
    }
    String nick(int mid) { JsonObject u = user(mid); return u == null ? "" : s(u, "nickname"); }
    String avatar(int mid) { JsonObject u = user(mid); return u == null || s(u, "headImgPath").isEmpty() ? "/img/avatar.png" : s(u, "headImgPath"); }
    void addScore(JsonObject u, int delta, String content) {
        u.addProperty("score", i(u, "score") + delta);
        add("scoreLog", o("mid", i(u, "mid"), "content", content, "score", Math.abs(delta), "status", delta >= 0 ? "1" : "2", "cScore", i(u, "score")));
    }
    void addMoney(JsonObject u, int delta, String content) {
        u.addProperty("money", i(u, "money") + delta);
        add("moneyLog", o("mid", i(u, "mid"), "content", content, "money", Math.abs(delta), "status", delta >= 0 ? 1 : 2, "giveMoney", i(u, "money")));
    }
    String newCode(String phone) {
        String c = String.format("%06d", new Random().nextInt(1000000));
        codes.put(phone, c);
        System.out.println("[stub-server] SMS code for " + phone + ": " + c);
        return c;
    }
    boolean checkCode(String phone, String code) {
        boolean okCode = !phone.isEmpty() && !code.isEmpty() && code.equals(codes.get(phone));
        if (okCode) codes.remove(phone);
        return okCode;
    }
}
