package com.sybeto.admob.download;

import com.sybeto.admob.network.model.AdInfo;

import java.util.ArrayList;

/**
 * The app an ad downloads: package, version, address, and the ad's download trackings.
 */
public class DownloadInfo {
    private String pkgName;
    private String appName;
    private String appKey;
    private String dlUrl;
    private String logId;
    private String transactionId;
    private int verCode;
    private int from;
    private int preDl;
    private ArrayList<String> startDLTrackings = new ArrayList<>();
    private ArrayList<String> dlFinishTrackings = new ArrayList<>();

    DownloadInfo() {
    }

    public DownloadInfo(AdInfo ad) {
        pkgName = ad.getAppPackage();
        appName = ad.getAppName();
        appKey = ad.getAppkey();
        dlUrl = ad.getClickUr();
        logId = ad.getLogId();
        transactionId = ad.getTransactionId();
        verCode = ad.getVersionCode();
        from = ad.getFrom();
        preDl = ad.getPreDown();
        if (ad.getStartDownTracing() != null) {
            startDLTrackings = ad.getStartDownTracing();
        }
        if (ad.getDownTracing() != null) {
            dlFinishTrackings = ad.getDownTracing();
        }
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getDlUrl() {
        return dlUrl;
    }

    public String getLogId() {
        return logId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getVerCode() {
        return verCode;
    }

    public int getFrom() {
        return from;
    }

    public int getPreDl() {
        return preDl;
    }

    public ArrayList<String> getStartDLTrackings() {
        return startDLTrackings;
    }

    public ArrayList<String> getDlFinishTrackings() {
        return dlFinishTrackings;
    }
}
