/*
 * Part of the stand-in for the jx app's HTTP backend (http://<host>/HomeJX/index.php?s=API), which cannot be had.
 * UserApi: login, quick login, account details, SMS codes, sign-in, channels, feedback, FAQ, about, version, co-op forms.
 * The account Actions answer in the app's 200-based scheme: back_code (and backcode 1001 only when back_code is 200).
 */
package stubserver;

import com.google.gson.*;
import java.time.LocalDate;
import java.util.*;

class UserApi extends NewsApi {
    UserApi(JsonObject seed) { super(seed); }

    @Override JsonObject handle(String a, Req r) {
        int mid = r.mid();
        JsonObject u = user(mid);
        switch (a) {
            case "api_user_login": {
                List<JsonObject> l = rows("users", x -> !r.s("userAccount").isEmpty() && s(x, "userAccount").equals(r.s("userAccount")));
                if (l.isEmpty()) return fast(404, null);
                if (r.s("password").isEmpty()) return fast(203, null);
                if (!s(l.get(0), "password").equals(r.s("password"))) return fast(202, null);
                return fast(200, l.get(0));
            }
            case "api_user_fast_login": {
                String equi = r.p.getOrDefault("equi", "").trim();   // the raw text: a device whose ANDROID_ID is null sends "null"
                if (equi.isEmpty()) return fast(205, null);
                List<JsonObject> l = rows("users", x -> s(x, "equi").equals(equi));
                if (!l.isEmpty()) return fast(200, l.get(0));
                int id = newId("users", "mid");
                JsonObject n = o("mid", id, "nickname", "阅享用户" + id, "headImgPath", "/img/avatar.png", "invtCode", "JX" + (1000 + id),
                        "equi", equi, "score", 0, "money", 0);
                t("users").add(n);
                return fast(200, n);
            }
            case "api_user_update_info": {
                String acc = r.s("userAccount"), pwd = r.s("password"), phone = r.s("phone"), email = r.s("email");
                if (u == null) return code200(203, "请返回用户ID");
                if (acc.isEmpty() || pwd.isEmpty()) return code200(201, "帐号或密码不可为空");
                if (phone.isEmpty() || r.s("code").isEmpty()) return code200(202, "手机号和验证码不可为空");
                if (!r.s("equi").isEmpty() && !s(u, "equi").isEmpty() && !s(u, "equi").equals(r.s("equi")))
                    return code200(208, "用户id跟手机唯一标识不对应");
                if (acc.length() < 6 || acc.length() > 20 || pwd.length() < 6 || pwd.length() > 20) return code200(209, "帐号或密码长度错误,应为6-20位");
                if (!acc.matches("[A-Za-z0-9_]+")) return code200(210, "帐号格式不正确");
                if (taken("userAccount", acc, mid)) return code200(205, "帐号已被使用，请更换");
                if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return code200(211, "您输入的电子邮件地址不合法,请更换");
                if (taken("email", email, mid)) return code200(206, "email已被使用，请更换");
                if (taken("phone", phone, mid)) return code200(207, "手机号已被使用，请更换");
                if (!checkCode(phone, r.s("code"))) return code200(204, "验证码校验失败");
                u.addProperty("userAccount", acc); u.addProperty("password", pwd); u.addProperty("phone", phone); u.addProperty("email", email);
                return code200(200, "完善信息成功", "back_data", userOut(u));
            }
            case "api_get_msg_code": {
                if (u == null) return fail(1002, "用户不存在");
                if (r.s("phone").isEmpty()) return fail(1025, "手机号不能为空");
                newCode(r.s("phone"));
                return ok(null);
            }
            case "api_user_modify_phone": {
                String phone = r.s("phone");
                if (u == null) return code200(202, "用户id不能为空");
                if (phone.isEmpty() || r.s("code").isEmpty()) return code200(201, "手机号或验证码不可为空");
                if (taken("phone", phone, mid)) return code200(203, "手机号已被使用，请更换");
                if (!checkCode(phone, r.s("code"))) return code200(204, "安全验证未通过");
                u.addProperty("phone", phone);
                return code200(200, "修改手机号成功");
            }
            case "api_user_modify_email": {
                String email = r.s("email");
                if (u == null) return code200(202, "用户id不能为空");
                if (email.isEmpty()) return code200(201, "email不可为空");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return code200(204, "您输入的电子邮件不合法,请更换");
                if (taken("email", email, mid)) return code200(203, "email已被使用，请更换");
                u.addProperty("email", email);
                return code200(200, "email修改成功");
            }
            case "api_user_modify_pwd": {
                if (u == null || r.s("oldPwd").isEmpty()) return code200(201, "用户id或原密码不能为空");
                if (r.s("newPwd").isEmpty()) return code200(202, "新密码不能为空");
                if (!r.s("newPwd").equals(r.s("rePwd"))) return code200(203, "新密码不一致");
                if (!s(u, "password").equals(r.s("oldPwd"))) return code200(204, "原密码不正确");
                u.addProperty("password", r.s("newPwd"));
                return code200(200, "密码修改成功");
            }
            case "api_get_user_info": return u == null ? fail(1002, "用户不存在") : ok(userOut(u));
            case "api_push_token_equi": return u == null ? fail(1002, "用户不存在") : ok(null);
            case "api_user_signin": {
                if (u == null) return fail(1002, "用户不存在");
                String today = LocalDate.now().toString(), last = s(u, "lastSign");
                if (today.equals(last)) return fail(1006, "今日已签到");
                int days = LocalDate.now().minusDays(1).toString().equals(last) ? i(u, "signStreak") + 1 : 1;
                int pts = db.getAsJsonObject("reward").get("sign").getAsInt();
                u.addProperty("lastSign", today);
                u.addProperty("signStreak", days);
                addScore(u, pts, "每日签到");
                return ok(o("dsum", days, "score", pts));
            }
            case "api_get_user_indus": {
                if (mid != 0 && u == null) return fail(1002, "用户不存在");
                return ok(indus(u));
            }
            case "api_set_user_indus": {
                if (u == null) return fail(1002, "用户不存在");
                JsonArray sub = new JsonArray();
                for (String id : r.s("indusInfo").replaceAll("[\\[\\]\"]", " ").trim().split("[,\\s]+"))
                    if (id.matches("\\d+") && find("channels", "typeId", Integer.parseInt(id)) != null && !has(sub, Integer.parseInt(id)))
                        sub.add(Integer.parseInt(id));
                if (sub.size() == 0) return fail(1025, "数值参数不合法");
                u.add("sub", sub);
                return ok(indus(u));
            }
            case "api_version_info": return ok(db.get("version"));
            case "api_get_about_us": {   // AboutUsModel: the fields at the top level
                JsonObject j = db.getAsJsonObject("about").deepCopy();
                j.addProperty("backcode", 1001);
                return j;
            }
            case "api_question_list": return ok(t("faq"));
            case "api_get_imgad_list": {
                JsonArray l = new JsonArray();
                rows("ads", x -> i(x, "adTypeId") == r.i("adTypeId")).forEach(l::add);
                return ok(l);
            }
            case "api_user_get_feedback": {
                if (u == null) return fail(1002, "用户不存在");
                JsonArray l = new JsonArray();
                for (JsonObject f : rows("feedback", f -> i(f, "mid") == mid))
                    l.add(o("mid", mid, "headImgPath", i(f, "type") == 0 ? avatar(mid) : "/img/service.png", "status", 3,
                            "type", i(f, "type"), "backcontent", s(f, "backcontent")));
                return ok(orNull(l));
            }
            case "api_user_add_feedback": {
                if (u == null || r.s("backcontent").isEmpty()) return fail(1002, "提交失败");
                add("feedback", o("mid", mid, "type", 0, "backcontent", r.s("backcontent"), "vernumber", r.s("vernumber")));
                return reply(1001, "提交成功", null);
            }
            case "api_add_today_share": {
                if (u == null) return fail(1002, "用户不存在");
                add("coops", o("mid", mid, "type", r.i("type"), "companyName", r.s("companyName"), "contactPerson", r.s("contactPerson"), "tel", r.s("tel")));
                return ok(o("back_code", 200, "back_msg", "操作成功"));
            }
            default: return super.handle(a, r);
        }
    }

    boolean taken(String field, String v, int mid) { return !v.isEmpty() && !rows("users", x -> i(x, "mid") != mid && s(x, field).equals(v)).isEmpty(); }

    JsonObject indus(JsonObject u) {
        JsonArray ids = u != null && u.has("sub") ? u.getAsJsonArray("sub") : db.getAsJsonArray("defaultSub"), sub = new JsonArray(), nsub = new JsonArray();
        for (JsonElement e : ids) sub.add(type(find("channels", "typeId", e.getAsInt())));
        for (JsonObject c : rows("channels", c -> !has(ids, i(c, "typeId")))) nsub.add(type(c));
        return o("sub", sub, "nsub", nsub);
    }
    static JsonObject type(JsonObject c) { return o("typeId", String.valueOf(i(c, "typeId")), "typeName", s(c, "typeName")); }

    /** FastLoginResModel: back_code 200 on success (the app words the others), the user in userInfo. */
    static JsonObject fast(int code, JsonObject u) {
        return o("backcode", code == 200 ? 1001 : 1002, "back_code", code, "userInfo", u == null ? null : userOut(u));
    }
    /** The 200-based replies: back_code (and any extra pairs) in backdata. */
    static JsonObject code200(int code, String msg, Object... extra) {
        JsonObject d = o(extra);
        d.addProperty("back_code", code);
        return reply(code == 200 ? 1001 : 1002, msg, d);
    }
}
