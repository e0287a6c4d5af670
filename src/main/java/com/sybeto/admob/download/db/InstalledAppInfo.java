package com.sybeto.admob.download.db;

import java.util.ArrayList;

/**
 * What to do when an ad's app is installed: report it, maybe open a deeplink or the app.
 */
public class InstalledAppInfo {
    String pkgName;
    String trnId;
    String deeplink;
    ArrayList<String> deeplinkTrackings = new ArrayList<>();
    /** 2 = open the app once installed. */
    int install;
    ArrayList<String> installLogUrls = new ArrayList<>();
    /** 1 = keep the APK after install. */
    int onDelete;
    ArrayList<String> startTracing = new ArrayList<>();

    public String getTrn_id() {
        return trnId;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public ArrayList<String> getDeeplinkTrackings() {
        return deeplinkTrackings;
    }

    public int getInstall() {
        return install;
    }

    public ArrayList<String> getInstallLogUrls() {
        return installLogUrls;
    }

    public int getOnDelete() {
        return onDelete;
    }

    public ArrayList<String> getStartTracing() {
        return startTracing;
    }
}
