/*
 * Carries one countdown reward: an id, the wait in seconds, the reward text, an ad entry and an
 * optional rewarded video with its source tag. It round-trips through a Parcel, with writeToParcel
 * and the Parcel constructor handling the same six values in the same order.
 */
package com.yt.news.home;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.yt.news.bean.EntryBean;
import com.yt.news.bean.VideoBean;

@Keep
class HomeCountdownRewardBean implements Parcelable {
    public String id;
    public int countdownTime;//倒计时 秒
    public String reward;//奖励
    public EntryBean entryBean;//广告
    private VideoBean video;//激励视频
    private String from;

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly; swapping two writes would make
        // reads pick up the wrong values.
        dest.writeString(this.id);
        dest.writeInt(this.countdownTime);
        dest.writeString(this.reward);
        dest.writeParcelable(this.entryBean, flags);
        dest.writeParcelable(video, flags);
        dest.writeString(from);

    }

    public HomeCountdownRewardBean() {
    }

    protected HomeCountdownRewardBean(Parcel in) {
        this.id = in.readString();
        this.countdownTime = in.readInt();
        this.reward = in.readString();
        // Nested parcelables are read with their own class loaders so that the right classes are
        // found when unparcelling.
        this.entryBean = in.readParcelable(EntryBean.class.getClassLoader());
        this.video = in.readParcelable(VideoBean.class.getClassLoader());
        this.from = in.readString();
    }

    public static final Parcelable.Creator<HomeCountdownRewardBean> CREATOR = new Parcelable.Creator<HomeCountdownRewardBean>() {
        @Override
        public HomeCountdownRewardBean createFromParcel(Parcel source) {
            return new HomeCountdownRewardBean(source);
        }

        @Override
        public HomeCountdownRewardBean[] newArray(int size) {
            return new HomeCountdownRewardBean[size];
        }
    };
}
