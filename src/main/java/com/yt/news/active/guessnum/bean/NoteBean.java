/*
 * Parcelable pair of integers, noteNum and position. It can be built empty, from both values, or
 * from a Parcel through CREATOR, and the Parcel round trip keeps the two fields in a fixed order.
 */
package com.yt.news.active.guessnum.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

/**
 * 投注记录的bean
 */
@Keep
public class NoteBean implements Parcelable {
    private int noteNum;
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getNoteNum() {
        return noteNum;
    }

    public void setNoteNum(int noteNum) {
        this.noteNum = noteNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.noteNum);
        dest.writeInt(this.position);
    }

    public NoteBean() {
    }

    /**
     * Arguments are in the same order that writeToParcel uses: count first, then position.
     */
    public NoteBean(int noteNum, int position) {
        this.noteNum = noteNum;
        this.position = position;
    }

    /**
     * Reads noteNum before position, mirroring writeToParcel. The two ints carry no labels in the
     * parcel, so reordering either side swaps them unnoticed.
     */
    protected NoteBean(Parcel in) {
        this.noteNum = in.readInt();
        this.position = in.readInt();
    }

    public static final Parcelable.Creator<NoteBean> CREATOR = new Parcelable.Creator<NoteBean>() {
        @Override
        public NoteBean createFromParcel(Parcel source) {
            return new NoteBean(source);
        }

        @Override
        public NoteBean[] newArray(int size) {
            return new NoteBean[size];
        }
    };
}
