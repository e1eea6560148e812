package com.qx.qx_android.http.bean;

/**
 * A forced update: the new version, its title and content, and the address of its archive.
 */
public class ForceUpdate {
    private final String content;
    private final String newVersion;
    private final String title;
    private final String url;

    public ForceUpdate(String content, String newVersion, String title, String url) {
        this.content = content;
        this.newVersion = newVersion;
        this.title = title;
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
