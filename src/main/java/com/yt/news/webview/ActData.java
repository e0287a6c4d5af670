/*
 * Holds the settings of an activity page: a read flag, a list of tip strings and a countdown
 * duration. It can be passed between components as a Parcelable. The three tip getters read
 * positions 0, 1 and 2 of desc as the start, details and failure tips. Each getter falls back to a
 * built-in text when the list is null or too short. writeToParcel and the Parcel constructor must
 * use the same field order: a byte flag, then the string list, then an int.
 */
package com.yt.news.webview;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import java.util.List;

/**
 * @explain:活动页面配置的数据
 */
@Keep
public class ActData implements Parcelable {
    private boolean is_read;
    private List<String> desc;
    private int duration; //倒计时

    public boolean isIs_read() {
        return is_read;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }

    public List<String> getDesc() {
        return desc;
    }

    public void setDesc(List<String> desc) {
        this.desc = desc;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }


    public String getStartTip() {
        if(desc != null && desc.size() > 0) {
            return desc.get(0);
        }
        return "休息一下，点击任意广告可加速赚钱";
    }
    public String getDetilasTip() {
        if(desc != null && desc.size() > 1) {
            return desc.get(1);
        }
        return "点击广告并查看详情，可加速赚钱";
    }
    public String getFailureTip() {
        // Example: with a desc of size 2, the start and details getters return its entries. The
        // failure getter returns the default, because a size of 2 is not above 2.
        if(desc != null && desc.size() > 2) {
            return desc.get(2);
        }
        return "未满足广告参与要求，可重新点广告哦";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as one byte, 1 for true and 0 for false, and the constructor
        // reads any nonzero byte as true.
        dest.writeByte(this.is_read ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.desc);
        dest.writeInt(this.duration);
    }

    public ActData() {
    }

    protected ActData(Parcel in) {
        this.is_read = in.readByte() != 0;
        this.desc = in.createStringArrayList();
        this.duration = in.readInt();
    }

    public static final Parcelable.Creator<ActData> CREATOR = new Parcelable.Creator<ActData>() {
        @Override
        public ActData createFromParcel(Parcel source) {
            return new ActData(source);
        }

        @Override
        public ActData[] newArray(int size) {
            return new ActData[size];
        }
    };
}
