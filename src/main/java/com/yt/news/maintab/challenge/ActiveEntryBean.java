/*
 * Carries one promotional entry with an image, a reward text and a tips text on top of the fields
 * of EntryBean, and moves it between components as a Parcelable. The write and the parcel
 * constructor must handle the parent's fields first and then image, reward and tips, in that same
 * order.
 */
package com.yt.news.maintab.challenge;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.yt.news.bean.EntryBean;

@Keep
public class ActiveEntryBean extends EntryBean implements Parcelable {

    // 图片
    private String image;
    // 奖品
    private String reward;
    // 描述
    private String tips;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data goes first because the parcel constructor starts with super(in), so
        // both sides read and write the same bytes into the same fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.image);
        dest.writeString(this.reward);
        dest.writeString(this.tips);
    }

    public ActiveEntryBean() {
    }

    protected ActiveEntryBean(Parcel in) {
        super(in);
        this.image = in.readString();
        this.reward = in.readString();
        this.tips = in.readString();
    }

    /**
     * Rebuilds instances through the protected parcel constructor; ChallengeInfoResponse uses it
     * to recreate its three ActiveEntryBean lists.
     */
    public static final Parcelable.Creator<ActiveEntryBean> CREATOR = new Parcelable.Creator<ActiveEntryBean>() {
        @Override
        public ActiveEntryBean createFromParcel(Parcel source) {
            return new ActiveEntryBean(source);
        }

        @Override
        public ActiveEntryBean[] newArray(int size) {
            return new ActiveEntryBean[size];
        }
    };
}
