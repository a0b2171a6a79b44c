package com.melverio.jx.utils;

import android.content.Context;
import android.text.TextUtils;

import com.melverio.jx.model.UserModel;

/**
 * 当前登录用户: SharedPreferences "uservo" 中的 UserModel json
 */
public class UserInfoUtils {

    /** 没有登录("uservo" 为空)时返回 null; context 为 null 时用 BaseApplication 的 context */
    public static UserModel getUser(Context context) {
        String userStrg = SharedPreferencesUtil.getStringData(context, "uservo", "");
        if (TextUtils.isEmpty(userStrg)) {
            return null;
        }
        return GsonUtil.json2bean(userStrg, UserModel.class);
    }
}
