package com.yt.news.active.playground.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

/**
 * A prize the user won since the last look, shown in WininformationDialog.
 */
@Keep
public class WinInfoBean implements Parcelable {
    private String img;
    private String title;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.img);
        dest.writeString(this.title);
    }

    public WinInfoBean() {
    }

    protected WinInfoBean(Parcel in) {
        this.img = in.readString();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<WinInfoBean> CREATOR = new Parcelable.Creator<WinInfoBean>() {
        @Override
        public WinInfoBean createFromParcel(Parcel source) {
            return new WinInfoBean(source);
        }

        @Override
        public WinInfoBean[] newArray(int size) {
            return new WinInfoBean[size];
        }
    };
}
