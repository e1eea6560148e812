/*
 * Holds the home-page banner list as Gson fills it, each item with a title, a target URL and an
 * image URL.
 */
package com.qx.qx_android.http.bean;

import java.util.List;

/**
 * The banners of the home page.
 */
public class Banner {
    /**
     * Null when the answer has no bannersList.
     */
    private List<BannerItem> bannersList;

    public List<BannerItem> getBannersList() {
        return bannersList;
    }

    public static class BannerItem {
        private String title;
        private String url;
        private String imageUrl;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
