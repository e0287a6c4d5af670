/*
 * Carries a VainBean and a list of PopupBean between Android components by writing itself into a
 * Parcel and rebuilding from one. Each class pairs writeToParcel with a Parcel constructor that
 * reads the same values in the same order. Each class also exposes a CREATOR that the Parcel API
 * calls to rebuild it. Nesting works by delegation: the outer bean writes vain with
 * writeParcelable and popup with writeList, and Parcel then calls each element's own
 * writeToParcel.
 */
package com.yt.news.passthrough.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class PassTopBean implements Parcelable {
    private VainBean vain;
    private List<PopupBean> popup;

    public VainBean getVain() {
        return vain;
    }

    public void setVain(VainBean vain) {
        this.vain = vain;
    }

    public List<PopupBean> getPopup() {
        return popup;
    }

    public void setPopup(List<PopupBean> popup) {
        this.popup = popup;
    }

    /**
     * Zero means the written contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, vain and then popup, must match the Parcel constructor below, or the
        // values would be read into the wrong fields.
        dest.writeParcelable(this.vain, flags);
        dest.writeList(this.popup);
    }

    public PassTopBean() {
    }

    /**
     * Reads back in the order writeToParcel used, loading the nested classes with their own class
     * loaders.
     */
    protected PassTopBean(Parcel in) {
        this.vain = in.readParcelable(VainBean.class.getClassLoader());
        // A fresh list is created before readList fills it, so a rebuilt bean always holds a
        // non-null popup list, which may be empty.
        this.popup = new ArrayList<PopupBean>();
        in.readList(this.popup, PopupBean.class.getClassLoader());
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild the bean from a Parcel,
     * and to size arrays of it through newArray.
     */
    public static final Parcelable.Creator<PassTopBean> CREATOR = new Parcelable.Creator<PassTopBean>() {
        @Override
        public PassTopBean createFromParcel(Parcel source) {
            return new PassTopBean(source);
        }

        @Override
        public PassTopBean[] newArray(int size) {
            return new PassTopBean[size];
        }
    };

    /**
     * Two numbers: tx_money is an int, and day is a float that is written and read as a float.
     */
    @Keep
    public static class VainBean implements Parcelable {
        private int tx_money;
        private float day;

        public int getTx_money() {
            return tx_money;
        }

        public void setTx_money(int tx_money) {
            this.tx_money = tx_money;
        }

        public float getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // An int and then a float. The Parcel constructor reads them back in exactly that
            // order.
            dest.writeInt(this.tx_money);
            dest.writeFloat(this.day);
        }

        public VainBean() {
        }

        protected VainBean(Parcel in) {
            this.tx_money = in.readInt();
            this.day = in.readFloat();
        }

        public static final Parcelable.Creator<VainBean> CREATOR = new Parcelable.Creator<VainBean>() {
            @Override
            public VainBean createFromParcel(Parcel source) {
                return new VainBean(source);
            }

            @Override
            public VainBean[] newArray(int size) {
                return new VainBean[size];
            }
        };
    }

    /**
     * Three strings written and read in the fixed order user_id, title, desc. Any of them may be
     * null.
     */
    @Keep
    public static class PopupBean implements Parcelable {
        private String user_id;
        private String title;
        private String desc;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.user_id);
            dest.writeString(this.title);
            dest.writeString(this.desc);
        }

        public PopupBean() {
        }

        protected PopupBean(Parcel in) {
            this.user_id = in.readString();
            this.title = in.readString();
            this.desc = in.readString();
        }

        public static final Parcelable.Creator<PopupBean> CREATOR = new Parcelable.Creator<PopupBean>() {
            @Override
            public PopupBean createFromParcel(Parcel source) {
                return new PopupBean(source);
            }

            @Override
            public PopupBean[] newArray(int size) {
                return new PopupBean[size];
            }
        };
    }
}
