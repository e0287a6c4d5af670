/*
 * News feed item that adds article fields to the ad base and can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the same ten content
 * fields in the same order, and CREATOR calls that constructor when a parcel is unpacked. The
 * predicates classify an item by its inherited type.
 */
package com.example.ace.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeNewsBean extends ADBean implements Parcelable {

    public String id;
    public String title;
    public String source;

    public List<String> image;

    public String time;

    public long videoalltime;
    public String target_url;
    public String shareText;
    public String shareImage;

    public String rowkey;

    public boolean isNeedClick(){
        return placementBaiduAD !=null;
    }

    /**
     * Only the two plain layouts and the video layout count as content; every other type constant
     * marks an ad slot.
     */
    public boolean isNotAD() {
        return type == LAY_TYPE_1
                || type == LAY_TYPE_3
                || type == LAY_TYPE_VIDEO;
    }

    public boolean isVideoType(){
        return type == LAY_TYPE_VIDEO;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.source);
        dest.writeStringList(this.image);
        dest.writeString(this.time);
        dest.writeLong(this.videoalltime);
        dest.writeString(this.target_url);
        dest.writeString(this.rowkey);
        dest.writeString(this.shareText);
        dest.writeString(this.shareImage);
    }

    public HomeNewsBean() {
    }

    protected HomeNewsBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.source = in.readString();
        this.image = in.createStringArrayList();
        this.time = in.readString();
        this.videoalltime = in.readLong();
        this.target_url = in.readString();
        this.rowkey = in.readString();
        this.shareText = in.readString();
        this.shareImage = in.readString();
    }

    public static final Parcelable.Creator<HomeNewsBean> CREATOR = new Parcelable.Creator<HomeNewsBean>() {
        @Override
        public HomeNewsBean createFromParcel(Parcel source) {
            return new HomeNewsBean(source);
        }

        @Override
        public HomeNewsBean[] newArray(int size) {
            return new HomeNewsBean[size];
        }
    };
}
