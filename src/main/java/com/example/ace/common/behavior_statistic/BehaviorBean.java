/*
 * One recorded touch sample (action, x, y, time) that is both Parcelable and turned into JSON by
 * BehaviorReporter. The getters and setters give readable names to the one-letter fields.
 * writeToParcel and the Parcel constructor move those fields in the same int, float, float, long
 * order.
 */
package com.example.ace.common.behavior_statistic;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class BehaviorBean implements Parcelable {

    // 字段名即上报 JSON 的键：a=action, b=x, c=y, d=time
    int a;
    float b, c;
    long d;

    public int getAction() {
        return a;
    }

    public void setAction(int action) {
        this.a = action;
    }

    public float getX() {
        return b;
    }

    public void setX(float x) {
        this.b = x;
    }

    public float getY() {
        return c;
    }

    public void setY(float y) {
        this.c = y;
    }

    public long getTime() {
        return d;
    }

    public void setTime(long time) {
        this.d = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.a);
        dest.writeFloat(this.b);
        dest.writeFloat(this.c);
        dest.writeLong(this.d);
    }

    public BehaviorBean() {
    }

    protected BehaviorBean(Parcel in) {
        this.a = in.readInt();
        this.b = in.readFloat();
        this.c = in.readFloat();
        this.d = in.readLong();
    }

    public static final Parcelable.Creator<BehaviorBean> CREATOR = new Parcelable.Creator<BehaviorBean>() {
        @Override
        public BehaviorBean createFromParcel(Parcel source) {
            return new BehaviorBean(source);
        }

        @Override
        public BehaviorBean[] newArray(int size) {
            return new BehaviorBean[size];
        }
    };
}
