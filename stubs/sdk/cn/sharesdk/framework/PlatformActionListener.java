/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.PlatformActionListener, which no package
 * registry serves. Plain stand-in: the share result callback.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
