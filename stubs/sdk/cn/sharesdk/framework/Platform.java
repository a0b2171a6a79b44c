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

    /** The parameters of one share; the customize callback may change the links. */
    public static class ShareParams {
        private String url;
        private String titleUrl;
        private String siteUrl;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }
    }
}
