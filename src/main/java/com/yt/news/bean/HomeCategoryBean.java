package com.yt.news.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.io.Serializable;

/** A news or video category (a tab of the feed), with the ad slots of its article pages. */
public class HomeCategoryBean implements Serializable, Parcelable {

    public String id;
    public String name;
    /** The source tag its list reports with. */
    public String from;
    public String slotIdTop;
    public String slotIdBottom;
    /** The tab that shows this category on screen; not part of the data. */
    public transient View.OnClickListener uiVideoList;

    public String getFrom() {
        return from;
    }

    /** The same category: the same id. */
    public boolean equals(HomeCategoryBean other) {
        return other != null && (id == null ? other.id == null : id.equals(other.id));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HomeCategoryBean && equals((HomeCategoryBean) other);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public HomeCategoryBean() {
    }

    protected HomeCategoryBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        from = in.readString();
        slotIdTop = in.readString();
        slotIdBottom = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(from);
        dest.writeString(slotIdTop);
        dest.writeString(slotIdBottom);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeCategoryBean> CREATOR = new Creator<HomeCategoryBean>() {
        @Override
        public HomeCategoryBean createFromParcel(Parcel in) {
            return new HomeCategoryBean(in);
        }

        @Override
        public HomeCategoryBean[] newArray(int size) {
            return new HomeCategoryBean[size];
        }
    };
}
