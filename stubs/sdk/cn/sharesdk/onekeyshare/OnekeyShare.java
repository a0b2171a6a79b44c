/*
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare.OnekeyShare), which no package
 * registry serves. Plain stand-in with only the members the app calls. show(Context) opens a plain
 * AlertDialog listing the platforms (微信好友, 微信朋友圈, QQ, 新浪微博) followed by the custom
 * buttons (setCustomerLogo labels, in the order added). Tapping a platform calls the
 * ShareContentCustomizeCallback and then reports a completed share (onComplete with a Platform of
 * that name, action 9) to the PlatformActionListener; nothing is sent anywhere. Tapping a custom
 * button calls its OnClickListener.
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {

    private static final String[] NAMES = {Wechat.NAME, WechatMoments.NAME, "QQ", "SinaWeibo"};
    private static final String[] LABELS = {"微信好友", "微信朋友圈", "QQ", "新浪微博"};
    /** ShareSDK's action code for a share. */
    private static final int ACTION_SHARE = 9;

    private final ArrayList<String> customLabels = new ArrayList<String>();
    private final ArrayList<View.OnClickListener> customListeners = new ArrayList<View.OnClickListener>();
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    public void setSilent(boolean silent) {
    }

    public void setPlatform(String platform) {
    }

    public void setTheme(OnekeyShareTheme theme) {
    }

    public void setDialogMode() {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {}

    public void setTitleUrl(String titleUrl) {}

    public void setText(String text) {}

    public void setImageUrl(String imageUrl) {}

    public void setUrl(String url) {}

    public void setComment(String comment) {}

    public void setSite(String site) {}

    public void setSiteUrl(String siteUrl) {}

    public void setVenueName(String venueName) {}

    public void setVenueDescription(String venueDescription) {}

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    /** A custom button in the panel; the logo is not shown by this stand-in. */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customLabels.add(label);
        customListeners.add(listener);
    }

    public void show(Context context) {
        final int count = LABELS.length;
        ArrayList<String> items = new ArrayList<String>(Arrays.asList(LABELS));
        items.addAll(customLabels);
        new AlertDialog.Builder(context)
                .setTitle("分享")
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which < count) {
                            share(NAMES[which]);
                        } else {
                            customListeners.get(which - count).onClick(((AlertDialog) dialog).getListView());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void share(String name) {
        Platform plat = new Platform(name);
        if (customizeCallback != null) {
            customizeCallback.onShare(plat, new Platform.ShareParams());
        }
        if (callback != null) {
            callback.onComplete(plat, ACTION_SHARE, new HashMap<String, Object>());
        }
    }
}
