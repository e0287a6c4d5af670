/*
 * Side-bar entry with a type, title, image URL, link URL and slot id. Building an intent, jumping
 * and checking support are all passed to JumpHelper using type, title and link_url; image_url and
 * slot_id take no part. The five strings are parcelled in a fixed order, so writeToParcel and the
 * Parcel constructor must be changed together.
 */
package com.yt.news.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.yt.news.func.utils.JumpHelper;

/**
 * 侧边栏实体
 */
public class EntryBean implements Parcelable {
    public String type;
    public String title;
    public String image_url;
    public String link_url;
    public String slot_id;


    public Intent getLaunchIntent(Context context) {
        return JumpHelper.getLaunchIntent(context, type, title, link_url);
    }

    public void jump(Activity activity) {
        JumpHelper.jump(activity, type, title, link_url);
    }

    /**
     * Whether JumpHelper knows how to handle this entry's type.
     */
    public boolean isSupport() {
        return JumpHelper.isSupport(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.image_url);
        dest.writeString(this.link_url);
        dest.writeString(this.slot_id);
    }

    public EntryBean() {
    }

    protected EntryBean(Parcel in) {
        this.type = in.readString();
        this.title = in.readString();
        this.image_url = in.readString();
        this.link_url = in.readString();
        this.slot_id = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this static CREATOR field.
     */
    public static final Parcelable.Creator<EntryBean> CREATOR = new Parcelable.Creator<EntryBean>() {
        @Override
        public EntryBean createFromParcel(Parcel source) {
            return new EntryBean(source);
        }

        @Override
        public EntryBean[] newArray(int size) {
            return new EntryBean[size];
        }
    };
}
