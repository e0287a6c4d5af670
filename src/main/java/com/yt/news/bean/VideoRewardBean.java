/*
 * Holds one video reward record (source, reward amount, gold and sort strings, and a nested
 * VideoBean) and makes it Parcelable so it can travel between Android components. Instances are
 * built with the no-arg constructor and setters, or rebuilt from a Parcel when CREATOR calls the
 * protected constructor.
 */
package com.yt.news.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

/**
 * Keeps the class and its members from being stripped or renamed by code shrinking.
 */
@Keep
public class VideoRewardBean implements Parcelable {
    private String from;
    private int reward;
    private String gold;
    private String sort;
    private VideoBean video;

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public VideoRewardBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor: reward, gold, video,
        // from, sort.
        dest.writeInt(this.reward);
        dest.writeString(this.gold);
        // A null video is allowed here: writeParcelable writes a null marker and readParcelable
        // then gives back null.
        dest.writeParcelable(this.video, flags);
        dest.writeString(this.from);
        dest.writeString(this.sort);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering either side shifts
     * every later value.
     */
    protected VideoRewardBean(Parcel in) {
        this.reward = in.readInt();
        this.gold = in.readString();
        // VideoBean's class loader is passed so the nested Parcelable class can be found while
        // unmarshalling.
        this.video = in.readParcelable(VideoBean.class.getClassLoader());
        this.from = in.readString();
        this.sort = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<VideoRewardBean> CREATOR = new Creator<VideoRewardBean>() {
        @Override
        public VideoRewardBean createFromParcel(Parcel source) {
            return new VideoRewardBean(source);
        }

        @Override
        public VideoRewardBean[] newArray(int size) {
            return new VideoRewardBean[size];
        }
    };
}
