/*
 * Part of the stand-in for the jx app's HTTP backend (http://<host>/HomeJX/index.php?s=API), which cannot be had.
 * MoneyApi: points and wallet balances and histories, rules, the points market and its orders, points to money, withdrawals.
 * Wallet amounts are whole cents (100 = 1元), as the app's withdrawal rows show money*0.01; 1 point converts to 1 cent.
 */
package stubserver;

import com.google.gson.*;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Handles the money actions against the shared tables it inherits from UserApi, with the caller
 * found through r.mid(). The actions that change data, such as placing an order, converting points
 * to money or withdrawing, check in a fixed order and return the first failing code. Only after
 * those checks do they change balances through addScore or addMoney and append rows. The history
 * lists are built from newest(...) over the caller's rows. Any action name not matched here goes
 * on to super.handle.
 */
class MoneyApi extends UserApi {
    MoneyApi(JsonObject seed) { super(seed); }

    @Override JsonObject handle(String a, Req r) {
        int mid = r.mid();
        JsonObject u = user(mid);
        switch (a) {
            case "api_get_user_money":   // backdata even for an unknown user: GoldActy reads it unchecked
                return reply(u == null ? 1002 : 1001, u == null ? "用户不存在" : "操作成功", o("money", i(u, "money"), "score", i(u, "score")));
            case "api_score_rule_list": return ok(t("scoreRules"));
            case "api_money_rule_list": return ok(t("moneyRules"));
            case "api_get_score_history": {
                JsonArray l = new JsonArray();
                for (JsonObject x : newest(rows("scoreLog", x -> i(x, "mid") == mid)))
                    l.add(o("formatDate", s(x, "time"), "content", s(x, "content"), "score", i(x, "score"), "status", s(x, "status"), "cScore", i(x, "cScore")));
                return u == null ? fail(1002, "用户不存在") : ok(orNull(l));
            }
            case "api_get_money_history": {
                JsonArray l = new JsonArray();
                for (JsonObject x : newest(rows("moneyLog", x -> i(x, "mid") == mid)))
                    l.add(o("formatDate", s(x, "time"), "content", s(x, "content"), "money", i(x, "money"), "status", i(x, "status"), "giveMoney", i(x, "giveMoney")));
                return u == null ? fail(1002, "用户不存在") : ok(orNull(l));
            }
            case "api_withdraw_history": {
                JsonArray l = new JsonArray();
                for (JsonObject x : newest(rows("withdraws", x -> i(x, "mid") == mid)))
                    l.add(o("id", i(x, "id"), "formatDate", s(x, "time"), "money", i(x, "money"), "status", i(x, "status"), "wdName", s(x, "wdName")));
                return u == null ? fail(1002, "用户不存在") : ok(orNull(l));
            }
            case "api_get_product_list": {
                JsonArray l = new JsonArray();
                for (JsonObject p : rows("products", p -> i(p, "status") == 1))
                    l.add(o("proName", s(p, "proName"), "typeId", i(p, "typeId"), "proId", i(p, "proId"), "ttypeId", i(p, "ttypeId"),
                            "imgUrl", "/img/product" + i(p, "proId") + ".png", "score", i(p, "score"), "money", i(p, "money")));
                return ok(l);
            }
            case "api_get_product_detail": {
                JsonObject p = find("products", "proId", r.i("proId"));
                if (p == null) return fail(1026, "商品ID不存在");
                String html = "<p>" + s(p, "content") + "</p><p><img src=\"" + r.base + "/img/product" + i(p, "proId") + ".png\"/></p>";
                JsonArray imgs = new JsonArray();
                for (int k = 1; k <= 2; k++) imgs.add(o("imgUrl", "/img/product" + i(p, "proId") + (k == 1 ? "" : "_" + k) + ".png"));
                return ok(o("proInfo", o("proName", s(p, "proName"), "score", i(p, "score"), "money", i(p, "money"),
                                "proContent", URLEncoder.encode(html, StandardCharsets.UTF_8), "ttypeId", s(p, "ttypeId"), "typeId", s(p, "typeId")),
                        "imgList", imgs, "exchangeRule", s(p, "rule")));
            }
            case "api_get_receipt_addr": {
                if (u == null) return fail(1002, "用户不存在");
                JsonArray l = new JsonArray();
                for (JsonObject x : rows("addresses", x -> i(x, "mid") == mid))
                    l.add(o("addrId", i(x, "addrId"), "status", i(x, "status"), "person", s(x, "person"), "tel", s(x, "tel"),
                            "addrInfo", s(x, "addrInfo"), "mid", mid));
                return ok(orNull(l));   // never [] (the app reads element 0)
            }
            case "api_add_order": {
                JsonObject p = find("products", "proId", r.i("proId"));
                int sum = r.i("sum"), curr = r.i("curr");
                if (u == null) return fail(1002, "用户不存在");
                if (p == null) return fail(1026, "商品ID不存在");
                if (i(p, "status") != 1) return fail(1027, "商品已下架");
                if (sum < 1 || curr < 1 || curr > 2) return fail(1025, "数值参数不合法");
                if (i(p, "proSum") - i(p, "buySum") < sum) return fail(1028, "商品余额不足");
                int cost = sum * i(p, curr == 1 ? "score" : "money");
                if (curr == 1 && i(u, "score") < cost) return fail(1004, "积分不足");
                if (curr == 2 && i(u, "money") < cost) return fail(1005, "金币不足");
                String name = s(p, "proName");
                if (curr == 1) addScore(u, -cost, "兑换商品 " + name); else addMoney(u, -cost, "兑换商品 " + name);
                p.addProperty("buySum", i(p, "buySum") + sum);
                boolean real = i(p, "ttypeId") == 1;
                if (real && r.i("addrId") == 0 && rows("addresses", x -> i(x, "mid") == mid).isEmpty() && !r.s("addrInfo").isEmpty())
                    add("addresses", o("addrId", newId("addresses", "addrId"), "mid", mid, "status", 1, "person", r.s("person"), "tel", r.s("tel"), "addrInfo", r.s("addrInfo")));
                add("orders", o("mid", mid, "proName", name, "sum", sum, "status", 1,
                        "explan", real ? "收货地址：" + r.s("addrInfo") : ("充值号码：" + r.s("tel") + " " + r.s("reservedInfo")).trim(),
                        "score", curr == 1 ? cost : 0, "money", curr == 2 ? cost : 0));
                return ok(o());   // ProductDetailActy only tests backdata for null
            }
            case "api_get_order_list": {
                if (u == null) return fail(1002, "用户不存在");
                JsonArray l = new JsonArray();
                for (JsonObject x : newest(rows("orders", x -> i(x, "mid") == mid)))
                    l.add(o("bDate", s(x, "time"), "status", i(x, "status"), "proName", s(x, "proName"), "sum", i(x, "sum"),
                            "explan", s(x, "explan"), "score", i(x, "score"), "money", i(x, "money")));
                return ok(l);
            }
            case "api_score_to_money": {
                int fen = r.i("exchangeFen");
                if (u == null) return fail(1002, "操作失败");
                if (fen <= 0) return fail(1005, "兑换积分为负");
                if (i(u, "score") < fen) return fail(1002, "操作失败");
                addScore(u, -fen, "兑换钱包");
                addMoney(u, fen, "积分兑换");
                return reply(1001, "兑换成功", null);
            }
            case "api_get_withdraw_way": return ok(t("ways"));
            case "api_add_withdraw": {
                if (u == null) return fail(1002, "用户不存在");
                JsonObject way = null;
                for (JsonElement e : t("ways")) if (s(e.getAsJsonObject(), "iId").equals(r.s("iId"))) way = e.getAsJsonObject();
                int cents = r.i("money");
                if (way == null || cents <= 0) return fail(1025, "数值参数不合法");
                if (cents > i(u, "money")) return fail(1024, "申请提现余额不足");
                if (!checkCode(r.s("phone"), r.s("code"))) return fail(1023, "手机验证码验证失败");
                addMoney(u, -cents, "提现");
                add("withdraws", o("id", newId("withdraws", "id"), "mid", mid, "money", cents, "status", 1, "wdName", s(way, "wdName")));
                return reply(1001, "提现成功,审核中", null);
            }
            default: return super.handle(a, r);
        }
    }
}
