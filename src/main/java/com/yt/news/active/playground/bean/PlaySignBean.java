/*
 * Carries a sign-in day number and a copper amount. It is Parcelable so it can travel in an Intent
 * or Bundle. writeToParcel writes the int day, then the long copper, and the Parcel constructor
 * reads them back in that same order.
 */
package com.yt.news.active.playground.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class PlaySignBean implements Parcelable {
    /**
     * Static CREATOR that Android uses to rebuild instances from a Parcel and to allocate typed
     * arrays.
     */
    public static final Parcelable.Creator<PlaySignBean> CREATOR = new Parcelable.Creator<PlaySignBean>() {
        @Override
        public PlaySignBean createFromParcel(Parcel source) {
            return new PlaySignBean(source);
        }

        @Override
        public PlaySignBean[] newArray(int size) {
            return new PlaySignBean[size];
        }
    };
    private int day;
    private long copper;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public long getCopper() {
        return copper;
    }

    public void setCopper(long copper) {
        this.copper = copper;
    }

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.day);
        dest.writeLong(this.copper);
    }

    /**
     * No-arg constructor for building an instance and then filling it through the setters.
     */
    public PlaySignBean() {
    }

    /**
     * Reads must mirror writeToParcel exactly; reading the long before the int would misalign the
     * bytes and corrupt both values.
     */
    protected PlaySignBean(Parcel in) {
        this.day = in.readInt();
        this.copper = in.readLong();
    }
}
