package com.yt.news.func.cpa;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * A download-and-try task as the task list carries it. Status: 0 new, 1 downloaded, 2 trying,
 * 4 done, 5 timed out. Times in seconds: needUseTime the try length, p_time the try time still to
 * go, r_time the time left to finish the task.
 */
@Keep
public class CpaDetailsBean implements Parcelable {
    private String cpa_id;
    private String packageName;
    private String apkName;
    private String imgLink;
    private String tips;
    private List<String> desc = new ArrayList<>();
    private int status;
    private int needUseTime;
    private long p_time;
    private long r_time;

    public CpaDetailsBean() {
    }

    public String getCpa_id() {
        return cpa_id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getApkName() {
        return apkName;
    }

    public String getImgLink() {
        return imgLink;
    }

    public String getTips() {
        return tips;
    }

    public List<String> getDesc() {
        return desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNeedUseTime() {
        return needUseTime;
    }

    public long getP_time() {
        return p_time;
    }

    public void setP_time(long p_time) {
        this.p_time = p_time;
    }

    public long getR_time() {
        return r_time;
    }

    public void setR_time(long r_time) {
        this.r_time = r_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cpa_id);
        dest.writeString(packageName);
        dest.writeString(apkName);
        dest.writeString(imgLink);
        dest.writeString(tips);
        dest.writeStringList(desc);
        dest.writeInt(status);
        dest.writeInt(needUseTime);
        dest.writeLong(p_time);
        dest.writeLong(r_time);
    }

    protected CpaDetailsBean(Parcel in) {
        cpa_id = in.readString();
        packageName = in.readString();
        apkName = in.readString();
        imgLink = in.readString();
        tips = in.readString();
        desc = in.createStringArrayList();
        status = in.readInt();
        needUseTime = in.readInt();
        p_time = in.readLong();
        r_time = in.readLong();
    }

    public static final Creator<CpaDetailsBean> CREATOR = new Creator<CpaDetailsBean>() {
        @Override
        public CpaDetailsBean createFromParcel(Parcel source) {
            return new CpaDetailsBean(source);
        }

        @Override
        public CpaDetailsBean[] newArray(int size) {
            return new CpaDetailsBean[size];
        }
    };
}
