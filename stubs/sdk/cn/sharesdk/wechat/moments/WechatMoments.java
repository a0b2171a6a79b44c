/*
 * Stand-in for ShareSDK's cn.sharesdk.wechat.moments.WechatMoments, which no package registry
 * serves. Plain stand-in with only the member the app uses: the platform name.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
