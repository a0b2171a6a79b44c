/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.Platform, which no package registry serves.
 * Plain stand-in with only the members the app calls: a platform is just its name.
 */
package cn.sharesdk.framework;

public class Platform {

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The parameters of one share; this stand-in keeps none of them. */
    public static class ShareParams {
        public void setUrl(String url) {}

        public void setTitleUrl(String titleUrl) {}

        public void setSiteUrl(String siteUrl) {}
    }
}
