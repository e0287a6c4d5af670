/*
 * Describes one ad as delivered to the client: identifiers, landing and click URLs, display and
 * action types, creative text, the app to install, video and size settings, deep-link entries, and
 * lists of tracking URLs for display, click, download, install, launch and deep-link events. Each
 * of the 51 fields carries a @ByteField index from 0 to 50, and the same fields also travel
 * through Android's Parcelable in that same order. writeToParcel writes them one after another,
 * and the Parcel constructor, reached through CREATOR.createFromParcel, reads them back in the
 * same sequence. Apart from that pair and toString, the methods only read or assign a single
 * field.
 */
package com.sybeto.admob.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.sybeto.admob.network.serializer.ByteField;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告信息
 *
 */
public class AdInfo implements Parcelable {
	/**
	 * The ByteField indices run from 0 to 50 without gaps and in declaration order, which is also
	 * the order of the writes in writeToParcel; a field given index 51 and appended after
	 * extField3 fits both sequences.
	 */
	@ByteField(index = 0)
	//交易号
	private String transactionId;
	@ByteField(index = 1)
	private String adId;
	@ByteField(index = 2)
	//广告链接
	private String adUrl;
	@ByteField(index = 3)
	private String clickUr;
	//广告行为
	@ByteField(index =4, bytes = 1)
	private int actionType;
	@ByteField(index = 5)
	private int index;
	//广告类型
	@ByteField(index = 6, bytes = 1)
	private int adType;
	@ByteField(index = 7, bytes = 1)
	//广告展示类型
	private int adInType;

	//广告展现上报
	@ByteField(index = 8)
	public ArrayList<String> displayTracing = new ArrayList<String>();
	//广告点击上报接口
	@ByteField(index = 9)
	public ArrayList<String> clickTracing  = new ArrayList<String>();
	//开始下载上报接口
	@ByteField(index = 10)
	public ArrayList<String> startDownTracing = new ArrayList<String>();
	//下载完成上报接口
	@ByteField(index = 11)
	public ArrayList<String> downTracing = new ArrayList<String>();
	//安装完成上报接口
	@ByteField(index = 12)
	public ArrayList<String> installTracing = new ArrayList<String>();
	@ByteField(index = 13, bytes = 1)
	//是否为广点通广告
	private int isGDT;
	//点击行为
	@ByteField(index = 14, bytes = 1)
	private int actType;
	@ByteField(index = 15)
	//点击控制
	private String clickCtl;
	@ByteField(index = 16)
	//文案
	private String text;
	@ByteField(index = 17)
	//文案描述
	private String desc;
	//应用名称
	@ByteField(index = 18)
	private String appName;
	//包名
	@ByteField(index = 19)
	private String appPackage;
	/**
	 * Parcelled with writeLong and readLong, so sizes beyond 2,147,483,647 bytes survive the round
	 * trip.
	 */
	@ByteField(index = 20)
	//文件大小
	private long appFileSize;
	@ByteField(index = 21)
	//版本号
	private int versionCode;
	/**
	 * Stored as a byte, so only -128 to 127 fit; setPreDown((byte) 200) stores -56.
	 */
	@ByteField(index = 22)
	//预下载
	private byte preDown;
	@ByteField(index = 23)
	//自动安装
	private byte install;
	@ByteField(index = 24)
	private String appkey;
	@ByteField(index = 25)
	private String logId;
	@ByteField(index = 26)
	private int from;
	
	//广告打开接口
	@ByteField(index = 27)
	public ArrayList<String> startTracing  = new ArrayList<String>();
	
	@ByteField(index = 28)
	private int avgClickTime;
	
	@ByteField(index = 29)
	private int avgShowTime;
	
	@ByteField(index = 30)
	private int notDelete;
	
	@ByteField(index = 31)
	private String adSource;
	
	@ByteField(index = 32)
	private String reserved2;
	
	@ByteField(index = 33)
	private String videoUrl;
	
	@ByteField(index = 34)
	private int videoTime;
	
	@ByteField(index = 35)
	private int isAutoPlay;
	
	@ByteField(index = 36)
	private String isBrowser;
	
	@ByteField(index = 37)
	private int intervalTime;
	
	@ByteField(index = 38)
	private int width;
	
	@ByteField(index = 39)
	private int height;
	
	/**
	 * This list, picList and deepLinkTracing start as null, unlike the tracing lists above, which
	 * start empty.
	 */
	@ByteField(index = 40)
	private List<ClickDeep> clickDeepList;
	
	@ByteField(index = 41)
	private String dspAid;
	
	@ByteField(index = 42)
	private String templateId;
	
	@ByteField(index = 43)
	private List<String> picList;
	
	@ByteField(index = 44)
	private ArrayList<String> deepLinkTracing;
	
	@ByteField(index = 45)
	private String mediaSource;
	
	@ByteField(index = 46)
	private int deepSwitch;
	
	@ByteField(index = 47)
	private int isContinueDownload;
	
	/************预留字段************/
	@ByteField(index = 48)
	private String extField1;
	
	@ByteField(index = 49)
	private String extField2;
	
	/**
	 * extField3 holds the highest index, 50, and is also the last value in the parcel.
	 */
	@ByteField(index = 50)
	private String extField3;


	public int getFrom() {
		return from;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	/**
	 * Leaves Strings null and numbers 0, the six public tracing lists empty, and clickDeepList,
	 * picList and deepLinkTracing null.
	 */
	public AdInfo() {
		
	}
	
	/**
	 * This reads fields in exactly the order writeToParcel writes them, from transactionId to
	 * extField3. Any field added, removed or retyped must change at the same position in both
	 * methods. Otherwise every later value is read from the wrong slot.
	 */
	protected AdInfo(Parcel in) {
		transactionId = in.readString();
		adId = in.readString();
		adUrl = in.readString();
		clickUr = in.readString();
		actionType = in.readInt();
		index = in.readInt();
		adType = in.readInt();
		adInType = in.readInt();
		// createStringArrayList replaces the empty lists from the field initialisers; a list
		// written as null is read back as null, not as an empty list, so these fields can be null
		// after unparcelling.
		displayTracing = in.createStringArrayList();
		clickTracing = in.createStringArrayList();
		startDownTracing = in.createStringArrayList();
		downTracing = in.createStringArrayList();
		installTracing = in.createStringArrayList();
		isGDT = in.readInt();
		actType = in.readInt();
		clickCtl = in.readString();
		text = in.readString();
		desc = in.readString();
		appName = in.readString();
		appPackage = in.readString();
		// readLong pairs with writeLong at the same position; reading an int here would shift
		// every later value.
		appFileSize = in.readLong();
		versionCode = in.readInt();
		preDown = in.readByte();
		install = in.readByte();
		appkey = in.readString();
		logId = in.readString();
		from = in.readInt();
		startTracing = in.createStringArrayList();
		avgClickTime = in.readInt();
		avgShowTime = in.readInt();
		notDelete = in.readInt();
		adSource = in.readString();
		reserved2 = in.readString();
		videoUrl = in.readString();
		videoTime = in.readInt();
		isAutoPlay = in.readInt();
		isBrowser = in.readString();
		intervalTime = in.readInt();
		width = in.readInt();
		height = in.readInt();
		// createTypedArrayList rebuilds each entry through ClickDeep.CREATOR and returns an
		// ArrayList, or null if null was written.
		clickDeepList = in.createTypedArrayList(ClickDeep.CREATOR);
		dspAid = in.readString();
		templateId = in.readString();
		// picList is declared as a List, but after unparcelling it is always an ArrayList or null,
		// whatever implementation was set before writing.
		picList = in.createStringArrayList();
		deepLinkTracing = in.createStringArrayList();
		mediaSource = in.readString();
		deepSwitch = in.readInt();
		isContinueDownload = in.readInt();
		extField1 = in.readString();
		extField2 = in.readString();
		extField3 = in.readString();
	}
	
    public String getAppkey() {
		return appkey;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public String getLogId() {
		return logId;
	}

	public void setLogId(String logId) {
		this.logId = logId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getActType() {
		return actType;
	}

	public void setActType(int actType) {
		this.actType = actType;
	}

	public int getIsGDT() {
		return isGDT;
	}

	public void setIsGDT(int isGDT) {
		this.isGDT = isGDT;
	}



	/**
	 * The getter is declared as a List while setDisplayTracing takes an ArrayList; either way the
	 * live stored list is handed out, not a copy.
	 */
	public List<String> getDisplayTracing() {
		return displayTracing;
	}

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public String getAdUrl() {
		return adUrl;
	}

	public void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}

	public String getClickUr() {
		return clickUr;
	}

	public void setClickUr(String clickUr) {
		this.clickUr = clickUr;
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getAdType() {
		return adType;
	}

	public void setAdType(int adType) {
		this.adType = adType;
	}

	public int getAdInType() {
		return adInType;
	}

	public void setAdInType(int adInType) {
		this.adInType = adInType;
	}


	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}


	/**
	 * Returns the stored list itself, so adding URLs to the result changes this ad and what
	 * writeToParcel later writes.
	 */
	public ArrayList<String> getClickTracing() {
		return clickTracing;
	}

	public void setClickTracing(ArrayList<String> clickTracing) {
		this.clickTracing = clickTracing;
	}
	

	public ArrayList<String> getStartDownTracing() {
		return startDownTracing;
	}

	public void setStartDownTracing(ArrayList<String> startDownTracing) {
		this.startDownTracing = startDownTracing;
	}

	public ArrayList<String> getDownTracing() {
		return downTracing;
	}

	public void setDownTracing(ArrayList<String> downTracing) {
		this.downTracing = downTracing;
	}

	public ArrayList<String> getInstallTracing() {
		return installTracing;
	}

	public void setInstallTracing(ArrayList<String> installTracing) {
		this.installTracing = installTracing;
	}

	public void setDisplayTracing(ArrayList<String> displayTracing) {
		this.displayTracing = displayTracing;
	}

	public String getClickCtl() {
		return clickCtl;
	}

	public void setClickCtl(String clickCtl) {
		this.clickCtl = clickCtl;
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

	/**
	 * Returns the raw byte, keeping its sign, so a stored -56 comes back as -56.
	 */
	public byte getPreDown() {
		return preDown;
	}

	public void setPreDown(byte preDown) {
		this.preDown = preDown;
	}

	/**
	 * The stored byte is widened to int with sign extension, so the result always lies between
	 * -128 and 127.
	 */
	public int getInstall() {
		return install;
	}

	public void setInstall(byte install) {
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

	public String getAdSource() {
		return adSource;
	}

	public void setAdSource(String adSource) {
		this.adSource = adSource;
	}

	public String getReserved2() {
		return reserved2;
	}

	public void setReserved2(String reserved2) {
		this.reserved2 = reserved2;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public int getVideoTime() {
		return videoTime;
	}

	public void setVideoTime(int videoTime) {
		this.videoTime = videoTime;
	}

	public int getIsAutoPlay() {
		return isAutoPlay;
	}

	public void setIsAutoPlay(int isAutoPlay) {
		this.isAutoPlay = isAutoPlay;
	}

	public int getIntervalTime() {
		return intervalTime;
	}

	public void setIntervalTime(int intervalTime) {
		this.intervalTime = intervalTime;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * May return null, both before any set and after unparcelling a null list, so callers must
	 * check before iterating.
	 */
	public List<ClickDeep> getClickDeepList() {
		return clickDeepList;
	}

	public void setClickDeepList(List<ClickDeep> clickDeepList) {
		this.clickDeepList = clickDeepList;
	}

	public String getDspAid() {
		return dspAid;
	}

	public void setDspAid(String dspAid) {
		this.dspAid = dspAid;
	}

	public String getIsBrowser() {
		return isBrowser;
	}

	public void setIsBrowser(String isBrowser) {
		this.isBrowser = isBrowser;
	}

	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public List<String> getPicList() {
		return picList;
	}

	public void setPicList(List<String> picList) {
		this.picList = picList;
	}

	public ArrayList<String> getDeepLinkTracing() {
		return deepLinkTracing;
	}

	public void setDeepLinkTracing(ArrayList<String> deepLinkTracing) {
		this.deepLinkTracing = deepLinkTracing;
	}

	public String getMediaSource() {
		return mediaSource;
	}

	public void setMediaSource(String mediaSource) {
		this.mediaSource = mediaSource;
	}

	public int getDeepSwitch() {
		return deepSwitch;
	}

	public void setDeepSwitch(int deepSwitch) {
		this.deepSwitch = deepSwitch;
	}

	public int getIsContinueDownload() {
		return isContinueDownload;
	}

	public void setIsContinueDownload(int isContinueDownload) {
		this.isContinueDownload = isContinueDownload;
	}

	public String getExtField1() {
		return extField1;
	}

	public void setExtField1(String extField1) {
		this.extField1 = extField1;
	}

	public String getExtField2() {
		return extField2;
	}

	public void setExtField2(String extField2) {
		this.extField2 = extField2;
	}

	public String getExtField3() {
		return extField3;
	}

	public void setExtField3(String extField3) {
		this.extField3 = extField3;
	}

	/**
	 * Lists print through their own toString, which calls toString on each element, including the
	 * ClickDeep entries.
	 */
	@Override
	public String toString() {
		// This covers every field.
		return "AdInfo [transactionId=" + transactionId + ", adId=" + adId + ", adUrl=" + adUrl + ", clickUr="
				+ clickUr + ", actionType=" + actionType + ", index=" + index + ", adType=" + adType + ", adInType="
				+ adInType + ", displayTracing=" + displayTracing + ", clickTracing=" + clickTracing
				+ ", startDownTracing=" + startDownTracing + ", downTracing=" + downTracing + ", installTracing="
				+ installTracing + ", isGDT=" + isGDT + ", actType=" + actType + ", clickCtl=" + clickCtl + ", text="
				+ text + ", desc=" + desc + ", appName=" + appName + ", appPackage=" + appPackage + ", appFileSize="
				+ appFileSize + ", versionCode=" + versionCode + ", preDown=" + preDown + ", install=" + install
				+ ", appkey=" + appkey + ", logId=" + logId + ", from=" + from + ", startTracing=" + startTracing
				+ ", avgClickTime=" + avgClickTime + ", avgShowTime=" + avgShowTime + ", notDelete=" + notDelete
				+ ", adSource=" + adSource + ", reserved2=" + reserved2 + ", videoUrl=" + videoUrl + ", videoTime="
				+ videoTime + ", isAutoPlay=" + isAutoPlay + ", isBrowser=" + isBrowser + ", intervalTime="
				+ intervalTime + ", width=" + width + ", height=" + height + ", clickDeepList=" + clickDeepList
				+ ", dspAid=" + dspAid + ", templateId=" + templateId + ", picList=" + picList + ", deepLinkTracing="
				+ deepLinkTracing + ", mediaSource=" + mediaSource + ", deepSwitch=" + deepSwitch
				+ ", isContinueDownload=" + isContinueDownload + ", extField1=" + extField1 + ", extField2="
				+ extField2 + ", extField3=" + extField3 + "]";
	}

	/**
	 * Parcelable requires a public static field named CREATOR; createFromParcel hands the parcel
	 * to the protected constructor, and newArray returns an array of the requested size with every
	 * slot null.
	 */
	public static final Creator<AdInfo> CREATOR = new Creator<AdInfo>() {
        @Override
        public AdInfo createFromParcel(Parcel in) {
            return new AdInfo(in);
        }

        @Override
        public AdInfo[] newArray(int size) {
            return new AdInfo[size];
        }
    };

    /**
     * 0 declares that the flattened form holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeString(transactionId);
    	dest.writeString(adId);
    	dest.writeString(adUrl);
    	dest.writeString(clickUr);
    	dest.writeInt(actionType);
    	dest.writeInt(index);
    	dest.writeInt(adType);
    	dest.writeInt(adInType);
    	// writeStringList writes the size, then each string; for displayTracing ["a", "b"] the
    	// parcel gets 2, "a", "b", and for null it gets -1, which the constructor turns back into
    	// null.
    	dest.writeStringList(displayTracing);
    	dest.writeStringList(clickTracing);
    	dest.writeStringList(startDownTracing);
    	dest.writeStringList(downTracing);
    	dest.writeStringList(installTracing);

    	dest.writeInt(isGDT);
    	dest.writeInt(actType);
    	dest.writeString(clickCtl);
    	dest.writeString(text);
    	dest.writeString(desc);
    	dest.writeString(appName);
    	dest.writeString(appPackage);
    	// The one long in the sequence; its read in the constructor must also stay a readLong at
    	// this position.
    	dest.writeLong(appFileSize);
    	dest.writeInt(versionCode);
    	dest.writeInt(preDown);
    	dest.writeByte(install);
    	
    	dest.writeString(appkey);
    	dest.writeString(logId);
    	dest.writeInt(from);
    	dest.writeStringList(startTracing);
    	dest.writeInt(avgClickTime);
    	dest.writeInt(avgShowTime);
    	dest.writeInt(notDelete);
    	dest.writeString(adSource);
    	dest.writeString(reserved2);
    	dest.writeString(videoUrl);
    	dest.writeInt(videoTime);
    	dest.writeInt(isAutoPlay);
    	dest.writeString(isBrowser);
    	dest.writeInt(intervalTime);
    	dest.writeInt(width);
    	dest.writeInt(height);
    	// Each ClickDeep is written through its own writeToParcel behind a count, matching
    	// createTypedArrayList with ClickDeep.CREATOR in the constructor.
    	dest.writeTypedList(clickDeepList);
    	dest.writeString(dspAid);
    	dest.writeString(templateId);
    	// picList may be any List implementation here; writeStringList only needs it to be a List,
    	// and it is always read back as an ArrayList.
    	dest.writeStringList(picList);
    	dest.writeStringList(deepLinkTracing);
    	dest.writeString(mediaSource);
    	dest.writeInt(deepSwitch);
    	dest.writeInt(isContinueDownload);
    	dest.writeString(extField1);
    	dest.writeString(extField2);
    	// extField3 is the last field written. The constructor stops at the same field, so anything
    	// appended here needs a matching read after extField3 there.
    	dest.writeString(extField3);
    }
}
