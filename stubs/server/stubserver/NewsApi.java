/*
 * Part of the stand-in for the jx app's HTTP backend (http://<host>/HomeJX/index.php?s=API), which cannot be had.
 * NewsApi: channel lists, article detail, comments, praise, favourites, search, reports, the quiz, sharing and messages.
 */
package stubserver;

import com.google.gson.*;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.stream.Collectors;

/**
 * Handles the article, comment, praise, favourite, search, report, quiz, share and message actions
 * over the shared tables of Store. Article lists are paged with skip and limit, 10 rows at a time
 * (PAGE), and comment lists 5 at a time (COMMENT_PAGE), starting at the request's pos. Comments
 * form threads: cId holds the thread's top comment and rId the comment answered, and root and com
 * turn these into reply rows. The helpers after handle build the JSON rows shared by several
 * actions. Any action name not matched here goes on to super.handle.
 */
class NewsApi extends Store {
    static final int PAGE = 10, COMMENT_PAGE = 5;

    NewsApi(JsonObject seed) { super(seed); }

    @Override JsonObject handle(String a, Req r) {
        int mid = r.mid();
        JsonObject u = user(mid);
        switch (a) {
            case "api_indus_info_list": case "api_art_ajax_list": {
                int type = r.i("indusTypeId"), pos = a.equals("api_indus_info_list") ? 0 : r.i("pos");
                List<JsonObject> all = newest(rows("articles", x -> i(x, "typeId") == type));
                JsonArray page = new JsonArray();
                all.stream().skip(pos).limit(PAGE).forEach(x -> page.add(artRow(x, mid)));
                JsonArray lun = new JsonArray();
                for (JsonObject b : rows("banners", b -> i(art(i(b, "artId")), "typeId") == type)) {
                    JsonObject x = art(i(b, "artId"));
                    lun.add(o("id", i(x, "id"), "title", s(x, "title"), "imgPath", s(b, "imgPath"), "url", url(x), "contStatus", i(x, "contStatus"),
                            "indusTypeId", type, "moneyStatus", money(x, mid)));
                }
                return ok(o("imgadLun", lun, "indusArtList", page.size() == 0 && pos > 0 ? null : page));
            }
            case "api_art_content_detail": {
                JsonObject x = art(r.i("artId"));
                if (x == null) return fail(1002, "文章不存在");
                x.addProperty("readSum", i(x, "readSum") + 1);
                int id = i(x, "id");
                String src = s(x, "source");
                JsonObject info = o("id", id, "title", s(x, "title"), "olTypeId", i(x, "olTypeId"), "rlsDate", s(x, "time"),
                        "bySource", src, "bySourceUrl", src.isEmpty() ? "" : "/page/src" + id + ".html", "moneyStatus", money(x, mid),
                        "contStatus", i(x, "contStatus"), "url", url(x), "artContent", URLEncoder.encode(html(x, r.base), StandardCharsets.UTF_8),
                        "praise", i(x, "praise"), "isPraise", has(arr(x, "praisers"), mid) ? 1 : 0,
                        "isFavorites", fav(mid, id) != null ? 1 : 0, "comment", rows("comments", c -> i(c, "artId") == id).size());
                JsonObject banner = null;
                for (JsonObject b : rows("banners", b -> i(b, "artId") != id && i(art(i(b, "artId")), "typeId") == i(x, "typeId"))) {
                    JsonObject y = art(i(b, "artId"));
                    banner = o("id", String.valueOf(i(y, "id")), "title", s(y, "title"), "imgPath", s(b, "imgPath"),
                            "contStatus", i(y, "contStatus"), "indusTypeId", i(y, "typeId"));
                    break;
                }
                JsonObject q = find("quiz", "artId", id), answer = null;
                if (q != null) {
                    JsonArray ans = new JsonArray();
                    for (JsonElement e : arr(q, "answers"))
                        ans.add(o("answerId", s(e.getAsJsonObject(), "answerId"), "answerContent", s(e.getAsJsonObject(), "content")));
                    answer = o("artId", id, "question", s(q, "question"), "answer", ans);
                }
                List<JsonObject> roots = roots(id);
                List<JsonObject> good = good(roots);
                roots.removeAll(good);
                return ok(o("BannerInfo", banner, "artContentInfo", info, "answer", answer,
                        "commentInfo", o("comment_good", coms(good, 0), "comment_list", coms(roots, 0))));
            }
            case "api_get_comment": {
                List<JsonObject> roots = roots(r.i("artId"));
                roots.removeAll(good(roots));   // those go to comment_good in the detail
                return ok(orNull(coms(roots, r.i("pos"))));
            }
            case "api_get_comment_detail": {
                if (mid != 0 && u == null) return fail(1002, "用户不存在");
                int root = root(r.i("cId"));
                List<JsonObject> l = rows("comments", c -> i(c, "cId") == root && root != 0);
                Collections.reverse(newest(l));
                return ok(orNull(coms(l, r.i("pos"))));
            }
            case "api_add_comment": {
                if (u == null) return fail(1002, "用户不存在");
                JsonObject x = art(r.i("artId"));
                if (x == null) return fail(801, "数据库错误");
                if (r.s("content").isEmpty()) return fail(1009, "信息不符合相关法律");
                int root = root(r.i("cId")), target = root == 0 ? 0 : r.i("rId") != 0 ? r.i("rId") : root;
                JsonObject c = add("comments", o("id", newId("comments", "id"), "artId", i(x, "id"), "mid", mid, "cId", root,
                        "rId", target, "content", r.s("content"), "praise", 0));
                return ok(com(c));
            }
            case "api_del_comment": {
                if (u == null) return fail(1002, "用户不存在");
                JsonObject c = find("comments", "id", r.i("cId"));
                if (c == null || i(c, "mid") != mid) return fail(1032, "删除失败");
                int id = i(c, "id");
                t("comments").remove(c);
                rows("comments", d -> i(d, "cId") == id).forEach(t("comments")::remove);
                return ok(null);
            }
            case "api_add_praise": case "api_del_praise": {
                boolean add = a.equals("api_add_praise"), onComment = r.i("typeId") == 2;
                JsonObject x = onComment ? find("comments", "id", r.i("cId")) : art(r.i("artId"));
                if (u == null || x == null) return reply(1002, "用户不存在", o("praise", i(x, "praise")));
                JsonArray who = arr(x, "praisers");
                if (add == has(who, mid))
                    return reply(add ? 1007 : 1021, add ? "已经点赞过了" : "未存在对该条目点赞", o("praise", i(x, "praise")));
                if (add) who.add(mid); else remove(who, mid);
                x.addProperty("praise", Math.max(0, i(x, "praise") + (add ? 1 : -1)));
                return reply(1001, add ? "点赞成功" : "取消赞成功", o("praise", i(x, "praise")));
            }
            case "api_user_add_favorites": {
                if (u == null) return fail(1002, "用户不存在");
                JsonObject x = art(r.i("artId"));
                if (x == null) return fail(1002, "文章不存在");
                if (fav(mid, i(x, "id")) != null) return fail(1018, "该文章已经收藏");
                add("favorites", o("id", newId("favorites", "id"), "mid", mid, "artId", i(x, "id")));
                return reply(1001, "收藏成功", null);
            }
            case "api_user_favorites_list": {
                if (u == null) return fail(1002, "用户不存在");
                JsonArray l = new JsonArray();
                for (JsonObject f : newest(rows("favorites", f -> i(f, "mid") == mid))) {
                    JsonObject x = art(i(f, "artId"));
                    l.add(o("id", i(f, "id"), "artId", i(x, "id"), "favDate", s(f, "time"), "title", s(x, "title"),
                            "olTypeId", i(x, "olTypeId"), "indusTypeId", i(x, "typeId"), "contStatus", i(x, "contStatus")));
                }
                return ok(orNull(l));
            }
            case "api_user_del_favorites": {
                if (u == null) return fail(1002, "用户不存在");
                int n = 0;
                for (String id : r.s("artIds").split("[,\\s]+")) {
                    JsonObject f = id.matches("\\d+") ? fav(mid, Integer.parseInt(id)) : null;
                    if (f != null) { t("favorites").remove(f); n++; }
                }
                return n == 0 ? fail(1017, "删除操作失败") : reply(1001, "删除成功", null);
            }
            case "api_user_search_info": {
                String w = r.s("words").toLowerCase();
                if (w.isEmpty()) return fail(1025, "请输入搜索内容");
                List<JsonObject> hits = newest(rows("articles", x -> s(x, "title").toLowerCase().contains(w)));
                Set<Integer> types = hits.stream().map(x -> i(x, "typeId")).collect(Collectors.toSet());
                List<JsonObject> rec = rows("articles", x -> !hits.contains(x) && (types.isEmpty() || types.contains(i(x, "typeId"))));
                rec.sort((x, y) -> i(y, "readSum") - i(x, "readSum"));
                JsonArray arts = new JsonArray(), recs = new JsonArray(), favs = new JsonArray();
                hits.forEach(x -> arts.add(item(x)));
                rec.stream().limit(5).forEach(x -> recs.add(item(x)));
                for (JsonObject f : newest(rows("favorites", f -> i(f, "mid") == mid)))
                    if (s(art(i(f, "artId")), "title").toLowerCase().contains(w)) favs.add(item(art(i(f, "artId"))));
                return ok(o("artList", arts, "recList", recs, "favoritesList", favs));
            }
            case "api_hot_words": return ok(t("hotWords"));
            case "api_get_report_reason": {
                JsonArray l = new JsonArray();
                rows("reasons", x -> i(x, "type") == r.i("type")).forEach(x -> l.add(o("reasonId", i(x, "reasonId"), "message", s(x, "message"))));
                return ok(l);
            }
            case "api_add_report": {
                if (u == null) return fail(1002, "用户不存在");
                int type = r.i("typeId"), id = r.i("id");
                if (!rows("reports", x -> i(x, "mid") == mid && i(x, "typeId") == type && i(x, "id") == id).isEmpty())
                    return fail(1008, "已经举报了");
                add("reports", o("mid", mid, "typeId", type, "id", id, "reasonId", r.i("reasonId")));
                return reply(1001, "举报成功", null);
            }
            case "api_answer_art_question": {
                JsonObject q = find("quiz", "artId", r.i("artId"));
                if (u == null) return reply(1004, "用户不存在", o("score", 0));
                if (q == null) return reply(1005, "答案不存在", o("score", 0));
                if (!rows("answered", x -> i(x, "mid") == mid && i(x, "artId") == i(q, "artId")).isEmpty())
                    return reply(1003, "已回答过该问题", o("score", 0));
                JsonObject pick = null;
                for (JsonElement e : arr(q, "answers")) if (i(e.getAsJsonObject(), "answerId") == r.i("qaId")) pick = e.getAsJsonObject();
                if (pick == null) return reply(1005, "答案不存在", o("score", 0));
                if (!pick.get("right").getAsBoolean()) return reply(1002, "回答错误", o("score", 0));
                add("answered", o("mid", mid, "artId", i(q, "artId")));
                addScore(u, i(q, "score"), "回答文章问题");
                return ok(o("score", i(q, "score")));
            }
            case "api_get_share_info": {
                if (u == null) return fail(1002, "用户不存在");
                JsonObject x = art(r.i("artId"));
                if (x == null) return fail(1002, "文章不存在");
                String link = "/page/share" + i(x, "id") + ".html?mid=" + mid;
                return ok(o("title", s(x, "title"), "content", text(x).split("\n")[0], "oLink", link, "wxLink", link + "&from=wx"));
            }
            case "api_share_success": {
                JsonObject x = art(r.i("artId"));
                if (u == null || x == null) return fail(1002, "用户不存在");
                int id = i(x, "id"), pts = db.getAsJsonObject("reward").get("share").getAsInt();
                boolean shared = !rows("shares", y -> i(y, "mid") == mid && i(y, "artId") == id).isEmpty();
                if (r.i("type") == 1 && i(x, "moneyStatus") == 1) {
                    if (!rows("bags", y -> i(y, "mid") == mid && i(y, "artId") == id).isEmpty())
                        return reply(1012, "已领过红包", o("artId", id, "money", "0.00", "score", 0));
                    if (i(x, "bagLeft") <= 0) return reply(1013, "红包已被抢光", o("artId", id, "money", "0.00", "score", 0));
                    int cents = i(x, "bagMoney");
                    x.addProperty("bagLeft", i(x, "bagLeft") - 1);
                    add("bags", o("mid", mid, "artId", id, "money", cents));
                    addMoney(u, cents, "分享红包");
                    return ok(o("artId", id, "money", String.format("%.2f", cents / 100.0), "score", 0));   // the bag only; "share again" earns the points
                } else if (shared) return reply(1014, "当前文章已经分享过了", o("artId", id, "money", "0.00", "score", 0));
                add("shares", o("mid", mid, "artId", id, "url", r.s("url"), "type", r.i("type")));
                addScore(u, pts, "分享文章");
                return ok(o("artId", id, "money", "0.00", "score", pts));
            }
            case "api_get_message_info": {
                if (u == null) return reply(1002, "用户不存在", null);
                JsonArray l = new JsonArray();
                int type = r.i("typeId");
                if (type == 1) newest(rows("sysMsgs", x -> true)).forEach(x -> l.add(sys(x, mid)));
                else if (type == 2) {
                    for (JsonObject c : newest(rows("comments", c -> i(c, "mid") == mid))) {
                        JsonArray heads = new JsonArray();
                        for (JsonElement e : arr(c, "praisers")) if (e.getAsInt() != mid) heads.add(avatar(e.getAsInt()));
                        if (heads.size() == 0) continue;
                        JsonObject x = art(i(c, "artId"));
                        l.add(o("artId", i(x, "id"), "indusTypeId", i(x, "typeId"), "olTypeId", i(x, "olTypeId"), "praiseSum", heads.size(),
                                "contStatus", i(x, "contStatus"), "cId", i(c, "id"), "nickname", nick(mid), "title", s(x, "title"),
                                "content", s(c, "content"), "headImgPaths", heads));
                    }
                } else {
                    boolean received = r.i("flag") == 1;
                    for (JsonObject c : newest(rows("comments", c -> true))) {
                        JsonObject target = find("comments", "id", i(c, "rId"));
                        if (received ? i(c, "mid") != mid && target != null && i(target, "mid") == mid : i(c, "mid") == mid)
                            l.add(received ? talk(target, c, c) : talk(c, target, c));
                    }
                }
                return ok(orNull(l));
            }
            case "api_get_message_sys_detail": {
                JsonObject x = find("sysMsgs", "sysId", r.i("sysId"));
                if (u == null || x == null) return reply(1002, "用户不存在", null);
                if (rows("sysReads", y -> i(y, "mid") == mid && i(y, "sysId") == r.i("sysId")).isEmpty())
                    add("sysReads", o("mid", mid, "sysId", r.i("sysId")));
                return ok(sys(x, mid));
            }
            default: return super.handle(a, r);
        }
    }

    JsonObject art(int id) { return find("articles", "id", id); }
    JsonObject fav(int mid, int artId) {
        List<JsonObject> l = rows("favorites", f -> i(f, "mid") == mid && i(f, "artId") == artId);
        return l.isEmpty() ? null : l.get(0);
    }
    /** 0 no red bag, 1 a bag to get, 2 this user got it or none is left. */
    int money(JsonObject x, int mid) {
        if (i(x, "moneyStatus") != 1) return 0;
        return i(x, "bagLeft") <= 0 || !rows("bags", b -> i(b, "mid") == mid && i(b, "artId") == i(x, "id")).isEmpty() ? 2 : 1;
    }
    static String url(JsonObject x) { return i(x, "contStatus") == 3 ? "/page/" + i(x, "id") + ".html" : ""; }
    String text(JsonObject x) { return x.has("text") ? s(x, "text") : s(db, "defaultText").replace("{title}", s(x, "title")); }
    String html(JsonObject x, String base) {
        StringBuilder b = new StringBuilder();
        for (String p : text(x).split("\n")) b.append("<p>").append(p).append("</p>");
        return b.append("<p><img src=\"").append(base).append("/img/content.png\"/></p>").toString();
    }
    JsonObject artRow(JsonObject x, int mid) {
        int flag = i(x, "Flag");
        JsonArray extra = new JsonArray();
        if (flag == 3) for (int k = 1; k <= 3; k++) extra.add("/img/multi" + k + ".png");
        return o("id", i(x, "id"), "title", s(x, "title"), "olTypeId", i(x, "olTypeId"), "rlsDate", s(x, "time"), "formatDate", rel(s(x, "time")),
                "readSum", i(x, "readSum"), "praise", i(x, "praise"), "comment", rows("comments", c -> i(c, "artId") == i(x, "id")).size(),
                "imgPath", flag == 2 ? "/img/big.png" : "/img/thumb.png", "moneyStatus", money(x, mid), "contStatus", i(x, "contStatus"),
                "indusTypeId", i(x, "typeId"), "url", url(x), "Flag", flag, "extraImageList", extra);
    }
    static JsonObject item(JsonObject x) {
        return o("id", i(x, "id"), "title", s(x, "title"), "olTypeId", i(x, "olTypeId"), "rlsDate", s(x, "time"), "readSum", i(x, "readSum"),
                "praise", i(x, "praise"), "indusTypeId", i(x, "typeId"), "contStatus", i(x, "contStatus"));
    }

    // ---- comments: cId is the thread's top comment (0 for a top comment), rId the comment answered ----
    /** The hot comments: at most two with 10 or more praises, most praised first. */
    static List<JsonObject> good(List<JsonObject> roots) {
        return roots.stream().filter(c -> i(c, "praise") >= 10)
                .sorted((c, d) -> i(d, "praise") - i(c, "praise")).limit(2).collect(Collectors.toList());
    }

    List<JsonObject> roots(int artId) { return newest(rows("comments", c -> i(c, "artId") == artId && i(c, "cId") == 0)); }
    int root(int cId) { JsonObject c = find("comments", "id", cId); return c == null ? 0 : i(c, "cId") != 0 ? i(c, "cId") : cId; }
    JsonArray coms(List<JsonObject> l, int pos) {
        JsonArray a = new JsonArray();
        l.stream().skip(pos).limit(COMMENT_PAGE).forEach(c -> a.add(com(c)));
        return a;
    }
    JsonObject com(JsonObject c) {
        JsonObject target = i(c, "rId") != i(c, "cId") ? find("comments", "id", i(c, "rId")) : null;
        return o("id", i(c, "id"), "artId", i(c, "artId"), "cId", i(c, "cId"), "nickname", nick(i(c, "mid")), "headSrc", avatar(i(c, "mid")),
                "content", s(c, "content"), "rContent", target == null ? null : "回复@" + nick(i(target, "mid")) + ":",
                "formatDate", rel(s(c, "time")), "comment", rows("comments", d -> i(d, "cId") == i(c, "id")).size(), "praise", i(c, "praise"));
    }
    /** One row of the comment messages: "my" is the current user's comment, "you" the other one (empty when none). */
    JsonObject talk(JsonObject my, JsonObject you, JsonObject c) {
        JsonObject x = art(i(c, "artId"));
        return o("title", s(x, "title"), "formatDate", rel(s(c, "time")), "artId", i(x, "id"), "contStatus", i(x, "contStatus"),
                "indusTypeId", i(x, "typeId"), "myHeadImgPath", avatar(i(my, "mid")), "mynickname", nick(i(my, "mid")), "myId", i(my, "id"),
                "myContent", s(my, "content"), "myStatus", 1, "younickname", you == null ? "" : nick(i(you, "mid")), "youId", i(you, "id"),
                "youContent", s(you, "content"), "youHeadImgPath", you == null ? "" : avatar(i(you, "mid")),
                "youCid", you == null ? 0 : i(you, "cId") == 0 ? i(you, "id") : i(you, "cId"));
    }
    JsonObject sys(JsonObject x, int mid) {
        boolean read = !rows("sysReads", y -> i(y, "mid") == mid && i(y, "sysId") == i(x, "sysId")).isEmpty();
        return o("sysId", i(x, "sysId"), "title", s(x, "title"), "content", s(x, "content"), "formatDate", rel(s(x, "time")),
                "headImgPath", s(x, "headImgPath"), "status", read ? 0 : 1);
    }
}
