/*
 * Groups the resource items that the server returns under one numeric key type. Each item holds an
 * id, a title, content, a version string and a URL.
 */
package com.qx.qx_android.http.bean;

import java.util.List;

/**
 * The resources of one key: 3 the forced update, 11 the notices.
 */
public class ResourceBean {
    private int keyType;
    private List<ResourceListBean> resourceResVos;

    public int getKeyType() {
        return keyType;
    }

    public List<ResourceListBean> getResourceResVos() {
        return resourceResVos;
    }

    /**
     * Has the same fields as ForceUpdate (content, newVersion, title, url) plus an id, so a
     * forced-update item can fill one.
     */
    public static class ResourceListBean {
        private int id;
        private String title;
        private String content;
        private String newVersion;
        private String url;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getNewVersion() {
            return newVersion;
        }

        public String getUrl() {
            return url;
        }
    }
}
