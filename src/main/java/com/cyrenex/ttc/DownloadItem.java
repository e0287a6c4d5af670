package com.cyrenex.ttc;

import com.cyrenex.ttc.entity.TouchRecord;
import com.cyrenex.ttc.entity.TrackingEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * A download an ad started, cached until it expires: the app, the tap that started it and the
 * addresses to report its steps to.
 */
public class DownloadItem {
    private String id;
    private String url;
    private String packageName;
    private long expireTime;
    private TouchRecord touchRecord = new TouchRecord();
    private List<TrackingEntry> trackings = new ArrayList<>();
    private String[] installUrls;

    public DownloadItem() {
    }

    public DownloadItem(String id, String url, String packageName, long expireTime) {
        this.id = id;
        this.url = url;
        this.packageName = packageName;
        this.expireTime = expireTime;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public TouchRecord getTouchRecord() {
        return touchRecord;
    }

    public void setTouchRecord(TouchRecord touchRecord) {
        this.touchRecord = touchRecord;
    }

    public List<TrackingEntry> getTrackings() {
        return trackings;
    }

    public void setTrackings(List<TrackingEntry> trackings) {
        this.trackings = trackings;
    }

    public String[] getInstallUrls() {
        return installUrls;
    }

    public void setInstallUrls(String[] installUrls) {
        this.installUrls = installUrls;
    }
}
