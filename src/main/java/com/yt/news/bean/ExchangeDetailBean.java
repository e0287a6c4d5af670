/*
 * Exchange record holding an id, a title, a copper amount, an icon, a time, a status, an exchanged
 * count, a rule, camilo, and a type code (0 and 1 per its field comment). The fields are private
 * and reached through getters and setters. The record is Parcelable: writeToParcel writes ten
 * values in a fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.yt.news.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

/**
 * 兑吧记录
 */
@Keep
public class ExchangeDetailBean implements Parcelable {
    private String id;
    private String title;
    private long copper;//当前获取的铜钱
    private String shop_icon;//商品图标
    private String time;
    private int status;
    private long has_change;//已兑现数
    private String rule;
    private String camilo;
    private int type;//商品类型0话费、 1 京东卡

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCamilo() {
        return camilo;
    }

    public void setCamilo(String camilo) {
        this.camilo = camilo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCopper(long copper) {
        this.copper = copper;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setHas_change(long has_change) {
        this.has_change = has_change;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCopper() {
        return copper;
    }

    /**
     * An int overload beside the long setter. The int is widened, so setCopper(500) and
     * setCopper(500L) store the same value, and an int argument selects this overload.
     */
    public void setCopper(int copper) {
        this.copper = copper;
    }

    public String getShop_icon() {
        return shop_icon;
    }

    public void setShop_icon(String shop_icon) {
        this.shop_icon = shop_icon;
    }

    public long getHas_change() {
        return has_change;
    }

    /**
     * An int overload of the long setter; the int is widened to long, as with setCopper.
     */
    public void setHas_change(int has_change) {
        this.has_change = has_change;
    }

    public ExchangeDetailBean() {
    }


    public static final Parcelable.Creator<ExchangeDetailBean> CREATOR = new Parcelable.Creator<ExchangeDetailBean>() {
        @Override
        public ExchangeDetailBean createFromParcel(Parcel source) {
            return new ExchangeDetailBean(source);
        }

        @Override
        public ExchangeDetailBean[] newArray(int size) {
            return new ExchangeDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order and the value widths must match the Parcel constructor. If a long is read where an
     * int was written, every later field is read from the wrong place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeLong(this.copper);
        dest.writeString(this.shop_icon);
        dest.writeString(this.time);
        dest.writeInt(this.status);
        dest.writeLong(this.has_change);
        dest.writeString(this.rule);
        dest.writeString(this.camilo);
        dest.writeInt(this.type);
    }

    /**
     * Reads in write order: two strings, a long, two strings, an int, a long, two strings and an
     * int.
     */
    protected ExchangeDetailBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.copper = in.readLong();
        this.shop_icon = in.readString();
        this.time = in.readString();
        this.status = in.readInt();
        this.has_change = in.readLong();
        this.rule = in.readString();
        this.camilo = in.readString();
        this.type = in.readInt();
    }
}
