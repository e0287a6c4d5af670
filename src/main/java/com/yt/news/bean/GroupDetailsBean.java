/*
 * Holds a group QR code URL, an invite title and invite tips, each with a getter and setter. The
 * three strings are parcelled in one fixed order, which writeToParcel and the Parcel constructor
 * share.
 */
package com.yt.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 微信群二维码
 */

public class GroupDetailsBean implements Parcelable {

    private String qrcodeUrl;
    private String inviteTitle;
    private String inviteTips;

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public String getInviteTitle() {
        return inviteTitle;
    }

    public void setInviteTitle(String inviteTitle) {
        this.inviteTitle = inviteTitle;
    }

    public String getInviteTips() {
        return inviteTips;
    }

    public void setInviteTips(String inviteTips) {
        this.inviteTips = inviteTips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the reads in the Parcel constructor.
        dest.writeString(this.qrcodeUrl);
        dest.writeString(this.inviteTitle);
        dest.writeString(this.inviteTips);
    }

    public GroupDetailsBean() {
    }

    protected GroupDetailsBean(Parcel in) {
        this.qrcodeUrl = in.readString();
        this.inviteTitle = in.readString();
        this.inviteTips = in.readString();
    }

    /**
     * The creator that Android uses to rebuild GroupDetailsBean objects from a Parcel.
     */
    public static final Creator<GroupDetailsBean> CREATOR = new Creator<GroupDetailsBean>() {
        @Override
        public GroupDetailsBean createFromParcel(Parcel source) {
            return new GroupDetailsBean(source);
        }

        @Override
        public GroupDetailsBean[] newArray(int size) {
            return new GroupDetailsBean[size];
        }
    };
}
