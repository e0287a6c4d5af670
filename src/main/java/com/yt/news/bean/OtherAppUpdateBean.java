package com.yt.news.bean;

/**
 * The app an account has moved to: its name and package, and where to get it (download type 0
 * downloads the package in the app, others open the address in a browser).
 */
public class OtherAppUpdateBean {

    private String appName;
    private String packageName;
    private String updateUrl;
    private int downloadType;
    private String type;

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public String getType() {
        return type;
    }
}
