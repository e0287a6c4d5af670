package com.sybeto.admob.download.db;

/**
 * A finished download: the package and when.
 */
public class DownloadRecord {
    private String pkgName;
    private long date;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
