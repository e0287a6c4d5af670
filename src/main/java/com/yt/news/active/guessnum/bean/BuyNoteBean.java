/*
 * Value holder for two integers, wager_num and num, that can be passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor move the two fields in the same order,
 * and @Keep stops code shrinkers from removing or renaming the class.
 */
package com.yt.news.active.guessnum.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class BuyNoteBean implements Parcelable {
    private int wager_num;
    private int num;

    public int getWager_num() {
        return wager_num;
    }

    public void setWager_num(int wager_num) {
        this.wager_num = wager_num;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in BuyNoteBean(Parcel). Swapping either side
        // silently exchanges the two values.
        dest.writeInt(this.wager_num);
        dest.writeInt(this.num);
    }

    public BuyNoteBean() {
    }

    protected BuyNoteBean(Parcel in) {
        this.wager_num = in.readInt();
        this.num = in.readInt();
    }

    public static final Parcelable.Creator<BuyNoteBean> CREATOR = new Parcelable.Creator<BuyNoteBean>() {
        @Override
        public BuyNoteBean createFromParcel(Parcel source) {
            return new BuyNoteBean(source);
        }

        @Override
        public BuyNoteBean[] newArray(int size) {
            return new BuyNoteBean[size];
        }
    };
}
