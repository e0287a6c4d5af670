/*
 * Reward video task model that is passed between Android components as a Parcelable. Both the
 * public fields and the private getter/setter fields go through writeToParcel, and the Parcel
 * constructor reads them back in the same order; CREATOR wraps that constructor. The two-argument
 * constructor fills only videoType and slotId, so type and amount stay 0 and the other strings
 * stay null.
 */
package com.example.ace.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RewardVideoBean implements Parcelable {

    public int type;
    public String task_id;
    public String slotId;
    public String unit;
    public String imgUrl;
    public int amount;
    private String videoType;
    private boolean needClick;
    private String videoTips;
    private String sort;

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public boolean isNeedClick() {
        return needClick;
    }

    public void setNeedClick(boolean needClick) {
        this.needClick = needClick;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public void setVideoTips(String videoTips) {
        this.videoTips = videoTips;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public RewardVideoBean() {
    }

    public RewardVideoBean(String videoType, String slotId) {
        this.videoType = videoType;
        this.slotId = slotId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.task_id);
        dest.writeString(this.slotId);
        dest.writeString(this.unit);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.amount);
        dest.writeString(this.videoType);
        // The flag travels as a single byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.needClick ? (byte) 1 : (byte) 0);
        dest.writeString(this.videoTips);
    }

    protected RewardVideoBean(Parcel in) {
        this.type = in.readInt();
        this.task_id = in.readString();
        this.slotId = in.readString();
        this.unit = in.readString();
        this.imgUrl = in.readString();
        this.amount = in.readInt();
        this.videoType = in.readString();
        this.needClick = in.readByte() != 0;
        this.videoTips = in.readString();
    }

    public static final Parcelable.Creator<RewardVideoBean> CREATOR = new Parcelable.Creator<RewardVideoBean>() {
        @Override
        public RewardVideoBean createFromParcel(Parcel source) {
            return new RewardVideoBean(source);
        }

        @Override
        public RewardVideoBean[] newArray(int size) {
            return new RewardVideoBean[size];
        }
    };
}
