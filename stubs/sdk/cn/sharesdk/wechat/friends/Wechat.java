/*
 * Stand-in for ShareSDK's cn.sharesdk.wechat.friends.Wechat, which no package registry serves.
 * Plain stand-in with only the member the app uses: the platform name.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
