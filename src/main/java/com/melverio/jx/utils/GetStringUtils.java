/*
 * Translates numeric result codes from server responses into Chinese messages for display, and
 * also reads a string resource through a Context. Each translator is a static, stateless switch
 * over the codes of one operation: it starts from an empty string, sets the matching message and
 * returns it. Any code a method does not list yields the empty string. The same number means
 * different things in different methods; for example, 202 is a duplicate-name error at
 * registration but a wrong password at login. The caller must therefore choose the method that
 * matches the request which produced the code. Three methods take the whole response model and
 * read its code themselves, and two of those insert the awarded score into the success text.
 */
package com.melverio.jx.utils;

import android.content.Context;

import com.melverio.jx.model.QuestionModel;
import com.melverio.jx.model.SubmitShareRes;
import com.melverio.jx.model.UserEnterResModel;

/**
 * 获取字符相关的工具
 */
public class GetStringUtils {

    public static String getResString(int strgId, Context context) {
        // Resolves strgId against the context's current resources, so the text follows the device
        // locale; an id with no string resource makes getString throw Resources.NotFoundException
        // instead of returning an empty string.
        return context.getResources().getString(strgId);
    }

    /**
     * 获取失败的状态码描述信息
     */
    public static String getFastBackMsg(int code) {
        // Only the registration failure codes 202 through 205 are mapped; any other code,
        // including 200 or 201, yields the empty string.
        String backMsg = "";
        switch (code) {
            case 202:
                backMsg = "用户名为空";
                break;
            case 203:
                backMsg = "已有这个用户";
                break;
            case 204:
                backMsg = "此手机已注册过";
                break;
            case 205:
                backMsg = "注册ip或者标识名为空";
                break;
            default:
                break;
        }
        return backMsg;
    }

    /**
     * 账户登录返回的状态码描述信息
     */
    public static String getLoginBackMsg(int code) {
        // Login codes 202 and 203 both concern the password, 206 is a failed security check and
        // 404 a missing account; 204 and 205 have no case here and return empty.
        String backMsg = "";
        switch (code) {
            case 202:
                backMsg = "密码错误";
                break;
            case 203:
                backMsg = "请重新输入密码";
                break;
            case 206:
                backMsg = "安全验证不通过";
                break;
            case 404:
                backMsg = "帐号不存在";
                break;
            default:
                break;
        }
        return backMsg;
    }

    /**
     * 检查手机号码返回的信息
     */
    public static String getCheckPhoneMsg(int code) {
        // Here 201 means an empty user account, unlike in modifyPwdMsg where 201 means an empty
        // user id or old password.
        String backMsg = "";
        switch (code) {
            case 201:
                backMsg = "用户帐号不能为空";
                break;
            case 202:
                backMsg = "此用户未绑定手机号";
                break;
            case 203:
                backMsg = "安全验证未通过";
                break;
            default:
                break;
        }
        return backMsg;
    }

    /**
     * 修改头像成功或者失败返回的信息
     */
    public static String upIconMsg(int backcode) {
        // Avatar upload uses the four-digit 10xx family, where 1001 is success and every other
        // listed code is a failure, so compare backcode with 1001 rather than checking whether the
        // text is empty.
        String backMsg = "";
        switch (backcode) {
            case 1001:
                backMsg = "头像上传成功";
                break;
            case 1002:
                backMsg = "用户不存在";
                break;
            case 1019:
                backMsg = "头像上传格式错误";
                break;
            case 1020:
                backMsg = "头像写入磁盘错误";
                break;
            default:
                break;
        }
        return backMsg;
    }

    /**
     * 信息录入成功并获取邀请码状况
     */
    public static String enterUserMsg(UserEnterResModel userEnterResModel) {
        String backMsg = "";
        // The code is read from the model itself, so callers pass the parsed response;
        // userEnterResModel must be non-null or this call throws NullPointerException.
        int backcode = userEnterResModel.getBackcode();
        switch (backcode) {
            case 1001:
                backMsg = "信息录入成功";
                break;
            case 1002:
                backMsg = "用户信息录入失败";
                break;
            case 1003:
                backMsg = "不存在该用户";
                break;
            case 1004:
                backMsg = "好友邀请码加入失败";
                break;
            default:
                break;
        }
        return backMsg;
    }

    /**
     * 修改密码时返回的信息内容
     */
    public static String modifyPwdMsg(int code) {
        // Changing the password with the old one: 200 is success, 203 means the two new entries
        // differ and 204 means the old password is wrong.
        String backMsg = "";
        switch (code) {
            case 200:
                backMsg = "密码修改成功";
                break;
            case 201:
                backMsg = "用户id或原密码不能为空";
                break;
            case 202:
                backMsg = "新密码不能为空";
                break;
            case 203:
                backMsg = "新密码不一致";
                break;
            case 204:
                backMsg = "原密码不正确";
                break;
            default:
                break;
        }
        return backMsg;
    }


    /**
     * 兑换钱包时返回的信息内容
     */
    public static String exchangeWalletMsg(int backcode) {
        // Wallet exchange has no case for 1004, so that code returns empty even though its
        // neighbours 1003 and 1005 are mapped.
        String backMsg = "";
        switch (backcode) {
            case 1001:
                backMsg = "兑换成功";
                break;
            case 1002:
                backMsg = "操作失败";
                break;
            case 1003:
                backMsg = "增加红包失败";
                break;
            case 1005:
                backMsg = "兑换积分为负";
                break;
            default:
                break;
        }
        return backMsg;
    }

    /**
     * 参与活动时受到信息
     */
    public static String joinMsg(int backcode) {
        // For joining an activity, 1004 reports that today's share was already added, which is
        // separate from the plain failure 1002.
        String backMsg = "";
        switch (backcode) {
            case 1001:
                backMsg = "提交成功";
                break;
            case 1002:
                backMsg = "提交失败";
                break;
            case 1003:
                backMsg = "用户不存在";
                break;
            case 1004:
                backMsg = "已添加过今日分享";
                break;
            default:
                break;
        }
        return backMsg;
    }

    /**
     * 提交反馈信息返回的信息
     */
    public static String feedBackMsg(int backcode) {
        // Feedback submission distinguishes only success 1001 and failure 1002.
        String backMsg = "";
        switch (backcode) {
            case 1001:
                backMsg = "提交成功";
                break;
            case 1002:
                backMsg = "提交失败";
                break;
            default:
                break;
        }
        return backMsg;
    }

    /**
     * 提交提现返回的结果
     */
    public static String carrySubmitMsg(int backcode) {
        // For withdrawal, 1001 means the request was accepted and is under review; 1023, 1024 and
        // 1025 cover a failed SMS code, an insufficient balance and an invalid amount.
        String backMsg = "";
        switch (backcode) {
            case 1001:
                backMsg = "提现成功,审核中";
                break;
            case 1002:
                backMsg = "用户不存在";
                break;
            case 1023:
                backMsg = "手机验证码验证失败";
                break;
            case 1024:
                backMsg = "申请提现余额不足";
                break;
            case 1025:
                backMsg = "数值参数不合法";
                break;
            default:
                break;
        }
        return backMsg;
    }

    /**
     * 完善信息返回的信息
     */
    public static String updateInfo(int code) {
        // Profile completion has the widest table, 200 through 212; the text for 209 states a 6 to
        // 20 character length for the account or password.
        String backMsg = "";
        switch (code) {
            case 200:
                backMsg = "完善信息成功";
                break;
            case 201:
                backMsg = "帐号或密码不可为空";
                break;
            case 202:
                backMsg = "手机号和验证码不可为空";
                break;
            case 203:
                backMsg = "请返回用户ID";
                break;
            case 204:
                backMsg = "验证码校验失败";
                break;
            case 205:
                backMsg = "帐号已被使用，请更换";
                break;
            case 206:
                backMsg = "email已被使用，请更换";
                break;
            case 207:
                backMsg = "手机号已被使用，请更换";
                break;
            case 208:
                backMsg = "用户id跟手机唯一标识不对应";
                break;
            case 209:
                backMsg = "帐号或密码长度错误,应为6-20位";
                break;
            case 210:
                backMsg = "帐号格式不正确";
                break;
            case 211:
                backMsg = "您输入的电子邮件地址不合法,请更换";
                break;
            case 212:
                backMsg = "安全验证不通过";
                break;
            default:
                break;
        }
        return backMsg;
    }

    /**
     * 提交答案返回的信息
     */
    public static String submitQuestionMsg(QuestionModel questionModel) {
        String backMsg = "";
        int backcode = questionModel.getBackcode();
        // The score is read before the switch, so questionModel and its backdata must both be
        // non-null whatever the code is; with code 1001 and score 5 the result is 提交成功,获得5积分.
        int score = questionModel.getBackdata().getScore();
        // Codes 1033 and 1044 are the daily caps on points and on coins, with the same texts as in
        // submitShareMsg and signInfo.
        switch (backcode) {
            case 1001:
                backMsg = "提交成功,获得" + score + "积分";
                break;
            case 1002:
                backMsg = "回答错误";
                break;
            case 1003:
                backMsg = "已回答过该问题";
                break;
            case 1004:
                backMsg = "用户不存在";
                break;
            case 1005:
                backMsg = "答案不存在";
                break;
            case 1006:
                backMsg = "存储失败未知错误";
                break;
            case 1007:
                backMsg = "答案正确但添加积分失败";
                break;
            case 1033:
                backMsg = "当日积分获取已达上限";
                break;
            case 1044:
                backMsg = "当日金币获取已达上限";
                break;
            default:
                break;
        }
        return backMsg;
    }

    /**
     * 提交分享返回的结果
     */
    public static String submitShareMsg(SubmitShareRes submitShareRes) {
        String backMsg = "";
        int backcode = submitShareRes.getBackcode();
        switch (backcode) {
            case 1001:
                // Unlike submitQuestionMsg, backdata is read only on this 1001 branch, so failure
                // responses need no backdata; a score of 10 gives 分享成功,获得10积分.
                backMsg = "分享成功,获得" + submitShareRes.getBackdata().getScore() + "积分";
                break;
            case 1002:
                backMsg = "用户不存在";
                break;
            case 1005:
                backMsg = "分享写入成功，积分添加失败";
                break;
            // Codes 1012 and 1013 concern red packets, and 1014 means the article was already
            // shared.
            case 1012:
                backMsg = "已领过红包";
                break;
            case 1013:
                backMsg = "红包已被抢光";
                break;
            case 1014:
                backMsg = "当前文章已经分享过了";
                break;
            case 1033:
                backMsg = "当日积分获取已达上限";
                break;
            case 1044:
                backMsg = "当日金币获取已达上限";
                break;

            default:
                break;
        }
        return backMsg;
    }

    /**
     * 更换手机号返回的信息
     */
    public static String checkOldPhoneInfo(int code) {
        // Phone number change: 201 is an empty phone number or verification code, and 203 means
        // the phone number is already in use.
        String backMsg = "";
        switch (code) {
            case 200:
                backMsg = "修改手机号成功";
                break;
            case 201:
                backMsg = "手机号或验证码不可为空";
                break;
            case 202:
                backMsg = "用户id不能为空";
                break;
            case 203:
                backMsg = "手机号已被使用，请更换";
                break;
            case 204:
                backMsg = "安全验证未通过";
                break;
            default:
                break;
        }
        return backMsg;
    }

    /**
     * 更换邮箱返回的信息
     */
    public static String modifyEmailInfo(int code) {
        // Email change: 203 means the address is already taken and 204 that it is malformed, with
        // 200 as success.
        String backMsg = "";
        switch (code) {
            case 200:
                backMsg = "email修改成功";
                break;
            case 201:
                backMsg = "email不可为空";
                break;
            case 202:
                backMsg = "用户id不能为空";
                break;
            case 203:
                backMsg = "email已被使用，请更换";
                break;
            case 204:
                backMsg = "您输入的电子邮件不合法,请更换";
                break;
            case 205:
                backMsg = "安全验证不通过";
                break;
            default:
                break;
        }
        return backMsg;
    }

    /**
     * 签到返回的信息
     */
    public static String signInfo(int code) {
        // Sign-in maps no success code, so a successful sign-in yields the empty string; 1006
        // means the user has already signed in today.
        String backMsg = "";
        switch (code) {
            case 1003:
                backMsg = "数据库配置错误";
                break;
            case 1006:
                backMsg = "今日已签到";
                break;
            case 1033:
                backMsg = "当日积分获取已达上限";
                break;
            case 1044:
                backMsg = "当日金币获取已达上限";
                break;
            default:
                break;
        }
        return backMsg;
    }

    /**
     * 添加评论返回的信息
     */
    public static String addCommentInfo(int code) {
        // Adding a comment includes 801, outside the 10xx family, for a database error; 1009 marks
        // content rejected as unlawful.
        String backMsg = "";
        switch (code) {
            case 801:
                backMsg = "数据库错误";
                break;
            case 1001:
                backMsg = "操作成功";
                break;
            case 1002:
                backMsg = "用户不存在";
                break;
            case 1009:
                backMsg = "信息不符合相关法律";
                break;
            default:
                break;
        }
        return backMsg;
    }

    /**
     * 文章点赞返回的信息
     */
    public static String articlePraise(int code) {
        // Codes 1007 and 1021 appear in both articlePraise and cancelPraise with identical texts
        // in each.
        String backMsg = "";
        switch (code) {
            case 1001:
                backMsg = "点赞成功";
                break;
            case 1002:
                backMsg = "用户不存在";
                break;
            case 1007:
                backMsg = "已经点赞过了";
                break;
            case 1021:
                backMsg = "未存在对该条目点赞";
                break;
            default:
                break;
        }
        return backMsg;
    }

    /**
     * 取消点赞返回的信息
     */
    public static String cancelPraise(int code) {
        // Only the text for 1001 differs from articlePraise.
        String backMsg = "";
        switch (code) {
            case 1001:
                backMsg = "取消赞成功";
                break;
            case 1002:
                backMsg = "用户不存在";
                break;
            case 1007:
                backMsg = "已经点赞过了";
                break;
            case 1021:
                backMsg = "未存在对该条目点赞";
                break;
            default:
                break;
        }
        return backMsg;
    }

    /**
     * 举报用户返回的信息
     */
    public static String submitReport(int code) {
        // For reporting a user, 1008 means this report was already filed.
        String backMsg = "";
        switch (code) {
            case 1001:
                backMsg = "举报成功";
                break;
            case 1002:
                backMsg = "用户不存在";
                break;
            case 1008:
                backMsg = "已经举报了";
                break;
            default:
                break;
        }
        return backMsg;
    }


    /**
     * 删除收藏返回的信息
     */
    public static String delColCode(int code) {
        // Removing a favourite uses 1017 as its delete failure code, while delComment uses 1032
        // for a similar text.
        String backMsg = "";
        switch (code) {
            case 1001:
                backMsg = "删除成功";
                break;
            case 1002:
                backMsg = "用户不存在";
                break;
            case 1017:
                backMsg = "删除操作失败";
                break;
            default:
                break;
        }
        return backMsg;
    }

    /**
     * 兑换商品返回的信息
     */
    public static String exchangeCode(int code) {
        // Product exchange: 1004 and 1005 mean too few points and too few coins, unlike
        // exchangeWalletMsg, where 1005 means a negative amount; 1026 to 1028 cover a missing,
        // delisted or out-of-stock product.
        String backMsg = "";
        switch (code) {
            case 1001:
                backMsg = "兑换成功";
                break;
            case 1002:
                backMsg = "用户不存在";
                break;
            case 1004:
                backMsg = "积分不足";
                break;
            case 1005:
                backMsg = "金币不足";
                break;
            case 1025:
                backMsg = "数值参数不合法";
                break;
            case 1026:
                backMsg = "商品ID不存在";
                break;
            case 1027:
                backMsg = "商品已下架";
                break;
            case 1028:
                backMsg = "商品余额不足";
                break;

            default:
                break;
        }
        return backMsg;
    }

    /**
     * 修改密码返回的信息
     */
    public static String modifyPwdPhoneInfo(int code) {
        // Resetting the password by phone: unlike modifyPwdMsg, 204 here is a failed verification
        // code and 205 an unknown user.
        String backMsg = "";
        switch (code) {
            case 200:
                backMsg = "密码修改成功";
                break;
            case 201:
                backMsg = "手机号或验证码不能为空";
                break;
            case 202:
                backMsg = "密码不能为空";
                break;
            case 203:
                backMsg = "密码不一致";
                break;
            case 204:
                backMsg = "验证码校验失败";
                break;
            case 205:
                backMsg = "查不到此用户";
                break;
            case 206:
                backMsg = "安全验证不通过";
                break;
            default:
                break;
        }
        return backMsg;
    }

    /**
     * 个人中心积分兑换及红包入账中心返回的描述信息
     */
    public static String personCode(int code) {
        // Only 1001 and 1002 are known; gainMsgCode maps the same two codes to the same texts.
        String backMsg = "";
        switch (code) {
            case 1001:
                backMsg = "操作成功";
                break;
            case 1002:
                backMsg = "用户不存在";
                break;
            default:
                break;
        }
        return backMsg;
    }

    /**
     * 添加收藏返回的信息
     */
    public static String addColCode(int code) {
        // Code 1018 means the article is already in the user's favourites.
        String backMsg = "";
        switch (code) {
            case 1001:
                backMsg = "收藏成功";
                break;
            case 1002:
                backMsg = "用户不存在";
                break;
            case 1018:
                backMsg = "该文章已经收藏";
                break;
            default:
                break;
        }
        return backMsg;
    }

    /**
     * 返回的消息内容
     */
    public static String gainMsgCode(int code) {
        String backMsg = "";
        switch (code) {
            case 1001:
                backMsg = "操作成功";
                break;
            case 1002:
                backMsg = "用户不存在";
                break;
            default:
                break;
        }
        return backMsg;
    }

    /**
     * 闯关成功返回的消息内容
     */
    public static String gainPlayCode(int code) {
        // Code 1003 here is a server configuration error, close to signInfo's database
        // configuration error for the same number.
        String backMsg = "";
        switch (code) {
            case 1001:
                backMsg = "操作成功";
                break;
            case 1003:
                backMsg = "服务器配置错误";
                break;
            default:
                break;
        }
        return backMsg;
    }

    /**
     * 删除评论返回的信息
     */
    public static String delComment(int code) {
        // Code 1032 is the failure code for deleting a comment.
        String backMsg = "";
        switch (code) {
            case 1001:
                backMsg = "删除成功";
                break;
            case 1002:
                backMsg = "用户不存在";
                break;
            case 1032:
                backMsg = "删除失败";
                break;
            default:
                break;
        }
        return backMsg;
    }



}
