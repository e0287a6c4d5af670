package com.sybeto.admob.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A deeplink an ad click may open, with the addresses to report when it is opened.
 */
public class ClickDeep implements Parcelable {
    private String deeplink;
    private ArrayList<String> trackings = new ArrayList<>();

    public ClickDeep() {
    }

    protected ClickDeep(Parcel in) {
        deeplink = in.readString();
        trackings = in.createStringArrayList();
    }

    public String getDeeplink() {
        return deeplink;
    }

    public ArrayList<String> getTrackings() {
        return trackings;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deeplink);
        dest.writeStringList(trackings);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClickDeep> CREATOR = new Creator<ClickDeep>() {
        @Override
        public ClickDeep createFromParcel(Parcel in) {
            return new ClickDeep(in);
        }

        @Override
        public ClickDeep[] newArray(int size) {
            return new ClickDeep[size];
        }
    };
}
