/*
 * Parcelable holder for a draw result: a status, the amounts in_money, gold, copper and need_gold,
 * a win_key, a billie string and a list of BuyNoteBean entries. writeToParcel writes these values
 * in one fixed sequence, and GuessDrawBean(Parcel) reads them back in that same sequence. CREATOR
 * is the entry point Android uses to rebuild the object from a Parcel, and @Keep stops code
 * shrinkers from removing or renaming the class.
 */
package com.yt.news.active.guessnum.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import java.util.List;

@Keep
public class GuessDrawBean implements Parcelable{
    private int status;
    private long in_money;

    /**
     * May be null. writeList and readArrayList carry a null list across the parcel as null.
     */
    private List<BuyNoteBean> data;
    private int win_key;
    private long gold;
    private long copper;
    private long need_gold;
    private String billie;

    public List<BuyNoteBean> getData() {
        return data;
    }

    public void setData(List<BuyNoteBean> data) {
        this.data = data;
    }

    public int getWin_key() {
        return win_key;
    }

    public void setWin_key(int win_key) {
        this.win_key = win_key;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public long getCopper() {
        return copper;
    }

    public void setCopper(long copper) {
        this.copper = copper;
    }

    public long getNeed_gold() {
        return need_gold;
    }

    public void setNeed_gold(long need_gold) {
        this.need_gold = need_gold;
    }

    public String getBillie() {
        return billie;
    }

    public void setBillie(String billie) {
        this.billie = billie;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getIn_money() {
        return in_money;
    }

    public void setIn_money(long in_money) {
        this.in_money = in_money;
    }

    public GuessDrawBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeLong(this.in_money);
        // writeList stores each BuyNoteBean through writeValue, which tags it with its class name.
        // The reading side therefore needs a class loader that can find BuyNoteBean.
        dest.writeList(this.data);
        dest.writeInt(this.win_key);
        dest.writeLong(this.gold);
        dest.writeLong(this.copper);
        dest.writeLong(this.need_gold);
        dest.writeString(this.billie);
    }

    /**
     * The reads must follow writeToParcel exactly: int, long, list, int, three longs, then a
     * string. Any mismatch shifts every later field.
     */
    protected GuessDrawBean(Parcel in) {
        this.status = in.readInt();
        this.in_money = in.readLong();
        // Passing BuyNoteBean's class loader lets the parcel resolve the element class names that
        // writeList recorded.
        this.data = in.readArrayList(BuyNoteBean.class.getClassLoader());
        this.win_key = in.readInt();
        this.gold = in.readLong();
        this.copper = in.readLong();
        this.need_gold = in.readLong();
        this.billie = in.readString();
    }

    public static final Creator<GuessDrawBean> CREATOR = new Creator<GuessDrawBean>() {
        @Override
        public GuessDrawBean createFromParcel(Parcel source) {
            return new GuessDrawBean(source);
        }

        @Override
        public GuessDrawBean[] newArray(int size) {
            return new GuessDrawBean[size];
        }
    };
}
