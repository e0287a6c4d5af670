/*
 * Models the card-list response: the cards, today's earned gold, the remaining count, a countdown
 * to the next card and a list of other users' rewards. ScratchCardInfo is one list row; its
 * getItemType returns the raw type, so the adapter picks a layout straight from the TYPE_*
 * constants. ScratchCardInfo is Parcelable, so a single card can be handed between components.
 * @Keep stops code shrinking from removing or renaming these classes.
 */
package com.yt.news.active.scratch;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yt.news.bean.VideoBean;

import java.util.List;

@Keep
public class ScratchCardResponse {

    /**
     * These values are what ScratchCardInfo.getItemType returns and the keys under which
     * ScratchCardAdapter registers its layouts.
     */
    public static final int TYPE_OPPORTUNITY = 0;
    public static final int TYPE_LUCKY = 1;
    public static final int TYPE_OPPORTUNITY_EMPTY = 2;


    /**
     * 刮刮卡列表
     */
    private List<ScratchCardInfo> scratchCardList;

    /**
     * 今日已赚金币
     */
    private int todayGold;

    /**
     * 剩余次数
     */
    private int surplusCount;

    private boolean showGuide;

    /**
     * 距离下一个刮刮卡的倒计时时长
     */
    private long countDownTime;

    /**
     * Each entry pairs a username with a reward text and an avatar.
     */
    private List<RewardInfo> rewardInfoList;


    public List<ScratchCardInfo> getScratchCardList() {
        return scratchCardList;
    }

    public void setScratchCardList(List<ScratchCardInfo> scratchCardList) {
        this.scratchCardList = scratchCardList;
    }

    public int getTodayGold() {
        return todayGold;
    }

    public void setTodayGold(int todayGold) {
        this.todayGold = todayGold;
    }

    public int getSurplusCount() {
        return surplusCount;
    }

    public void setSurplusCount(int surplusCount) {
        this.surplusCount = surplusCount;
    }

    public long getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }

    public List<RewardInfo> getRewardInfoList() {
        return rewardInfoList;
    }

    public void setRewardInfoList(List<RewardInfo> rewardInfoList) {
        this.rewardInfoList = rewardInfoList;
    }

    /**
     * One card row. Its fields come from the response, except showTips, which is set locally to
     * drive the adapter's tap hint.
     */
    @Keep
    public static class ScratchCardInfo implements Parcelable, MultiItemEntity{

        private String id;
        private String reawrdCount;     //奖励金额
        private VideoBean actionDetails;
        private int type;               //卡类型  0刮刮卡 1幸运卡
        private boolean needAction;
        private int surplusNum;         //今日剩余领取次数
        private String winImag;         //刮出奖励
        private String bannerImag;      //卡背景
        private String label;           //标签
        private List<String> noWinImageList;

        //是否展示点击提示，不写入 Parcel
        private boolean showTips;

        public VideoBean getActionDetails() {
            return actionDetails;
        }

        public void setActionDetails(VideoBean actionDetails) {
            this.actionDetails = actionDetails;
        }

        public String getReawrdCount() {
            return reawrdCount;
        }

        public void setReawrdCount(String reawrdCount) {
            this.reawrdCount = reawrdCount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Only type 1 yields the lucky-card name. Types 0 and 2 both yield the scratch-card name.
         */
        public String getTypeStr() {
            return type == 1 ? "幸运卡" : "刮刮卡";
        }

        public boolean isNeedAction() {
            return needAction;
        }

        public void setNeedAction(boolean needAction) {
            this.needAction = needAction;
        }

        public int getSurplusNum() {
            return surplusNum;
        }

        public void setSurplusNum(int surplusNum) {
            this.surplusNum = surplusNum;
        }

        public String getWinImag() {
            return winImag;
        }

        public void setWinImag(String winImag) {
            this.winImag = winImag;
        }

        public String getBannerImag() {
            return bannerImag;
        }

        public void setBannerImag(String bannerImag) {
            this.bannerImag = bannerImag;
        }

        public List<String> getNoWinImageList() {
            return noWinImageList;
        }

        public void setNoWinImageList(List<String> noWinImageList) {
            this.noWinImageList = noWinImageList;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public ScratchCardInfo() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns type unchanged, so a server value outside 0–2 has no layout registered in the
         * adapter.
         */
        @Override
        public int getItemType() {
            return type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.reawrdCount);
            dest.writeParcelable(this.actionDetails, flags);
            dest.writeInt(this.type);
            // The boolean is written as byte 1 or 0 and read back as "not zero".
            dest.writeByte(this.needAction ? (byte) 1 : (byte) 0);
            dest.writeInt(this.surplusNum);
            dest.writeString(this.winImag);
            dest.writeString(this.bannerImag);
            dest.writeStringList(this.noWinImageList);
            dest.writeString(this.id);
            dest.writeString(this.label);
        }

        /**
         * Reads the fields in the same order writeToParcel wrote them. A card rebuilt this way
         * therefore has showTips false.
         */
        protected ScratchCardInfo(Parcel in) {
            this.reawrdCount = in.readString();
            // VideoBean's class loader is passed so the nested Parcelable can be found and
            // recreated.
            this.actionDetails = in.readParcelable(VideoBean.class.getClassLoader());
            this.type = in.readInt();
            this.needAction = in.readByte() != 0;
            this.surplusNum = in.readInt();
            this.winImag = in.readString();
            this.bannerImag = in.readString();
            // createStringArrayList rebuilds the list that writeStringList wrote, as a new
            // ArrayList.
            this.noWinImageList = in.createStringArrayList();
            this.id = in.readString();
            this.label = in.readString();
        }

        public static final Parcelable.Creator<ScratchCardInfo> CREATOR = new Parcelable.Creator<ScratchCardInfo>() {
            @Override
            public ScratchCardInfo createFromParcel(Parcel source) {
                return new ScratchCardInfo(source);
            }

            @Override
            public ScratchCardInfo[] newArray(int size) {
                return new ScratchCardInfo[size];
            }
        };

        /**
         * Controls the tap hint in ScratchCardAdapter.bindCard. It lives only in memory.
         */
        public boolean isShowTips() {
            return showTips;
        }

        public void setShowTips(boolean showTips) {
            this.showTips = showTips;
        }
    }


    /**
     * Plain holder for one reward entry. It is not Parcelable.
     */
    @Keep
    public static class RewardInfo {

        private String username;
        private String reward;
        private String avatar;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
