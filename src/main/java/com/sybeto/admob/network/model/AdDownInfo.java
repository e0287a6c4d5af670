/*
 * Holds the data for one app download: ids, icon and download URLs, the target package, its size
 * and version, log URLs, flags, and lists of URLs for reporting download, completion, install and
 * launch events. Every field except realDLUrl and fromBanner carries a @ByteField index, numbered
 * 0 to 27 in declaration order with no gaps, so the annotation, not the accessor order, gives each
 * field its slot. Getters and setters only read or assign one field each, and nothing validates or
 * copies values.
 */
package com.sybeto.admob.network.model;

import com.sybeto.admob.network.serializer.ByteField;

import java.util.ArrayList;

/**
 * 广告下载信息
 *
 */
public class AdDownInfo {
	/**
	 * Each index below is unique, and the run 0 to 27 is unbroken; a new annotated field appended
	 * after isContinueDownload would take index 28 and keep it so.
	 */
	@ByteField(index = 0)
    private String transactionId;
    @ByteField(index = 1)
	private String adId;
    @ByteField(index = 2)
	private String iconUrl;
    @ByteField(index = 3)
	private String downUrl;
    private String realDLUrl;
    @ByteField(index = 4)
    private String appKey;
    @ByteField(index = 5)
	private String appName;
    @ByteField(index = 6)
	private String appPackage;
    /**
     * Held as a long, so file sizes above 2,147,483,647 bytes (Integer.MAX_VALUE) fit without
     * overflow.
     */
    @ByteField(index = 7)
	private long appFileSize;
    @ByteField(index = 8)
	private int versionCode;
    @ByteField(index = 9)
	private String downLogUrl;
    @ByteField(index = 10)
	private String installLogUrl;
    @ByteField(index = 11)
	private String logId;
    @ByteField(index = 12)
	private int from;
    @ByteField(index = 13)
	private String preDown;//预下载
    @ByteField(index = 14)
	private String install;//是否自动安装
    @ByteField(index = 15)
	private String reserved3;
    @ByteField(index = 16)
	private String reserved4;
    @ByteField(index = 17)
	private String reserved5;
    /**
     * downTracings, downFinishTracings and installTracings start as null, unlike startTracing, so
     * a caller must check for null before iterating them.
     */
    @ByteField(index = 18)
    private ArrayList<String> downTracings;//上报下载链接
    @ByteField(index = 19)
    private ArrayList<String> downFinishTracings;//上报下载完成的链接
    @ByteField(index = 20)
    private ArrayList<String> installTracings;//上报安装完成的链接
    /**
     * Public and initialised to an empty list, so it can be appended to directly; setStartTracing
     * replaces the list object rather than merging into it.
     */
    @ByteField(index = 21)
    public ArrayList<String> startTracing  = new ArrayList<String>();//上报打开的链接
    @ByteField(index = 22)
    private int avgClickTime;
    @ByteField(index = 23)
    private int avgShowTime;
    @ByteField(index = 24)
    private int notDelete;
    @ByteField(index = 25)
    private String reserved1;
    @ByteField(index = 26)
    private String reserved2;
    @ByteField(index = 27)
    private int isContinueDownload;//是否能续传
    private int fromBanner;
	public String getRealDLUrl() {
		return realDLUrl;
	}
	public void setRealDLUrl(String realDLUrl) {
		this.realDLUrl = realDLUrl;
	}
	public int getFromBanner() {
		return fromBanner;
	}
	public void setFromBanner(int fromBanner) {
		this.fromBanner = fromBanner;
	}
	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes are seen by this
	 * object; every list getter in this class behaves the same way.
	 */
	public ArrayList<String> getDownTracings() {
		return downTracings;
	}
	public void setDownTracings(ArrayList<String> downTracings) {
		this.downTracings = downTracings;
	}
	public ArrayList<String> getInstallTracings() {
		return installTracings;
	}
	public void setInstallTracings(ArrayList<String> installTracings) {
		this.installTracings = installTracings;
	}
	public String getTransactionId() {
		return transactionId;
	}
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	public String getAdId() {
		return adId;
	}
	public void setAdId(String adId) {
		this.adId = adId;
	}
	public String getIconUrl() {
		return iconUrl;
	}
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public String getDownUrl() {
		return downUrl;
	}
	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}
	public String getAppKey() {
		return appKey;
	}
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getAppPackage() {
		return appPackage;
	}
	public void setAppPackage(String appPackage) {
		this.appPackage = appPackage;
	}
	public long getAppFileSize() {
		return appFileSize;
	}
	public void setAppFileSize(long appFileSize) {
		this.appFileSize = appFileSize;
	}
	public int getVersionCode() {
		return versionCode;
	}
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	public String getDownLogUrl() {
		return downLogUrl;
	}
	public void setDownLogUrl(String downLogUrl) {
		this.downLogUrl = downLogUrl;
	}
	public String getInstallLogUrl() {
		return installLogUrl;
	}
	public void setInstallLogUrl(String installLogUrl) {
		this.installLogUrl = installLogUrl;
	}
	public ArrayList<String> getDownFinishTracings() {
		return downFinishTracings;
	}
	public void setDownFinishTracings(ArrayList<String> downFinishTracings) {
		this.downFinishTracings = downFinishTracings;
	}

	
    public String getPreDown() {
		return preDown;
	}
	public void setPreDown(String preDown) {
		this.preDown = preDown;
	}
	public String getReserved3() {
		return reserved3;
	}
	public void setReserved3(String reserved3) {
		this.reserved3 = reserved3;
	}
	public String getReserved4() {
		return reserved4;
	}
	public void setReserved4(String reserved4) {
		this.reserved4 = reserved4;
	}
	public String getReserved5() {
		return reserved5;
	}
	public void setReserved5(String reserved5) {
		this.reserved5 = reserved5;
	}
	public String getLogId() {
		return logId;
	}
	public void setLogId(String logId) {
		this.logId = logId;
	}
	public int getFrom() {
		return from;
	}
	public void setFrom(int from) {
		this.from = from;
	}
	public String getInstall() {
		return install;
	}
	public void setInstall(String install) {
		this.install = install;
	}
	public ArrayList<String> getStartTracing() {
		return startTracing;
	}
	public void setStartTracing(ArrayList<String> startTracing) {
		this.startTracing = startTracing;
	}
	public int getAvgClickTime() {
		return avgClickTime;
	}
	public void setAvgClickTime(int avgClickTime) {
		this.avgClickTime = avgClickTime;
	}
	public int getAvgShowTime() {
		return avgShowTime;
	}
	public void setAvgShowTime(int avgShowTime) {
		this.avgShowTime = avgShowTime;
	}
	public int getNotDelete() {
		return notDelete;
	}
	public void setNotDelete(int notDelete) {
		this.notDelete = notDelete;
	}
	public String getReserved1() {
		return reserved1;
	}
	public void setReserved1(String reserved1) {
		this.reserved1 = reserved1;
	}
	public String getReserved2() {
		return reserved2;
	}
	public void setReserved2(String reserved2) {
		this.reserved2 = reserved2;
	}
	public int getIsContinueDownload() {
		return isContinueDownload;
	}
	public void setIsContinueDownload(int isContinueDownload) {
		this.isContinueDownload = isContinueDownload;
	}
	
	/**
	 * String concatenation prints unset fields as the word null and lists through their own
	 * toString, so this never throws on a partly filled object.
	 */
	@Override
	public String toString() {
		return "AdDownInfo [transactionId=" + transactionId + ", adId=" + adId + ", iconUrl=" + iconUrl + ", downUrl="
				+ downUrl + ", realDLUrl=" + realDLUrl + ", appKey=" + appKey + ", appName=" + appName + ", appPackage="
				+ appPackage + ", appFileSize=" + appFileSize + ", versionCode=" + versionCode + ", downLogUrl="
				+ downLogUrl + ", installLogUrl=" + installLogUrl + ", logId=" + logId + ", from=" + from
				+ ", preDown=" + preDown + ", install=" + install + ", reserved3=" + reserved3 + ", reserved4="
				+ reserved4 + ", reserved5=" + reserved5 + ", downTracings=" + downTracings
				+ ", downFinishTracings=" + downFinishTracings + ", installTracings=" + installTracings
				+ ", startTracing=" + startTracing + ", avgClickTime=" + avgClickTime + ", avgShowTime=" + avgShowTime
				+ ", notDelete=" + notDelete + ", reserved1=" + reserved1 + ", reserved2=" + reserved2
				+ ", isContinueDownload=" + isContinueDownload + ", fromBanner=" + fromBanner + "]";
	}


}
