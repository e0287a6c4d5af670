/*
 * Carries the outcome of one scratch card: whether an action must be completed before the reward
 * is paid, whether doubling is offered, the reward and matched-icon counts, the action details,
 * the per-tier reward amounts and the button data. The activity stores it in its saved state, so
 * both it and the nested button type are Parcelable. Each type writes its fields in a fixed order
 * and reads them back in that same order in its Parcel constructor.
 */
package com.yt.news.active.scratch.details;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.yt.news.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CardResultResponse implements Parcelable {
    /**
     * When true, the activity plays the action in actionDetails before it requests the reward,
     * instead of requesting the reward straight after the scratch.
     */
    private boolean needAction;
    private boolean canDouble;
    private int rewardCount;
    /**
     * Number of the six icon positions that get the winning image; the activity's drawing loop
     * only works with values from 0 to 6.
     */
    private int iconCount;
    private VideoBean actionDetails;
    /**
     * Reward amount for each tier, shown in rows 1 onward of the activity, so it can hold at most
     * five entries.
     */
    private List<Integer> basicRewardList;
    private BtnBean btn;

    public boolean isNeedAction() {
        return needAction;
    }

    public void setNeedAction(boolean needAction) {
        this.needAction = needAction;
    }

    public boolean isCanDouble() {
        return canDouble;
    }

    public void setCanDouble(boolean canDouble) {
        this.canDouble = canDouble;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public int getIconCount() {
        return iconCount;
    }

    public void setIconCount(int iconCount) {
        this.iconCount = iconCount;
    }

    public VideoBean getActionDetails() {
        return actionDetails;
    }

    public void setActionDetails(VideoBean actionDetails) {
        this.actionDetails = actionDetails;
    }

    public List<Integer> getBasicRewardList() {
        return basicRewardList;
    }

    public void setBasicRewardList(List<Integer> basicRewardList) {
        this.basicRewardList = basicRewardList;
    }

    public BtnBean getBtn() {
        return btn;
    }

    public void setBtn(BtnBean btn) {
        this.btn = btn;
    }

    public CardResultResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as one byte each, 1 or 0. The Parcel constructor must read the fields in
        // exactly this order, or every later value is read from the wrong position.
        dest.writeByte(this.needAction ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canDouble ? (byte) 1 : (byte) 0);
        dest.writeInt(this.rewardCount);
        dest.writeInt(this.iconCount);
        dest.writeParcelable(this.actionDetails, flags);
        dest.writeList(this.basicRewardList);
        dest.writeParcelable(this.btn, flags);
    }

    protected CardResultResponse(Parcel in) {
        // Mirrors writeToParcel field by field, and any byte other than 0 reads back as true.
        this.needAction = in.readByte() != 0;
        this.canDouble = in.readByte() != 0;
        this.rewardCount = in.readInt();
        this.iconCount = in.readInt();
        this.actionDetails = in.readParcelable(VideoBean.class.getClassLoader());
        // The list is created here and then filled by readList, so the restored object holds a new
        // ArrayList of Integer.
        this.basicRewardList = new ArrayList<Integer>();
        in.readList(this.basicRewardList, Integer.class.getClassLoader());
        this.btn = in.readParcelable(BtnBean.class.getClassLoader());
    }

    public static final Creator<CardResultResponse> CREATOR = new Creator<CardResultResponse>() {
        @Override
        public CardResultResponse createFromParcel(Parcel source) {
            return new CardResultResponse(source);
        }

        @Override
        public CardResultResponse[] newArray(int size) {
            return new CardResultResponse[size];
        }
    };

    /**
     * Button status and title; the activity uses the title as the confirm text in both reward
     * dialogs.
     */
    @Keep
    public static class BtnBean implements Parcelable {
        private int status;
        private String title;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Status goes out before title, and the Parcel constructor reads them back in the same
            // order.
            dest.writeInt(this.status);
            dest.writeString(this.title);
        }

        public BtnBean() {
        }

        protected BtnBean(Parcel in) {
            this.status = in.readInt();
            this.title = in.readString();
        }

        public static final Parcelable.Creator<BtnBean> CREATOR = new Parcelable.Creator<BtnBean>() {
            @Override
            public BtnBean createFromParcel(Parcel source) {
                return new BtnBean(source);
            }

            @Override
            public BtnBean[] newArray(int size) {
                return new BtnBean[size];
            }
        };
    }
}
