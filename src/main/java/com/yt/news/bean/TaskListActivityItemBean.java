/*
 * Describes one entry in a task list: its texts, reward, button state and a type string that the
 * many is... predicates compare against fixed values to decide which kind of task it is. When
 * reward-video data is present in rewardVideoBean, it takes priority for the task id, slot, amount
 * and sort value. The object moves between components as a Parcelable, and the Parcel constructor
 * reads fields in exactly the order that writeToParcel writes them.
 */
package com.yt.news.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.valnebex.lib.AdAdapter;
import com.example.ace.common.bean.HomeNewsBean;
import com.example.ace.common.bean.RewardVideoBean;
import com.yt.news.func.cpa.CpaDetailsBean;

@Keep
public class TaskListActivityItemBean implements Parcelable {
    /**
     * Starts as an empty string rather than null, but the Parcel constructor overwrites it with
     * whatever was written, which is null if setMark(null) was called.
     */
    private String mark = "";
    public String task_id;
    public String title;
    public String subTitle;
    public String reward;
    public String btnText;
    public String rewardType;
    public int state;
    public int countDown;//倒计时
    // 1 倒计时中
    // 0 常态
    // 2 领取,完成
    public boolean havePendingReward;//是否存在待领取的奖励
    public String type;
    public String param;
    public RewardVideoBean rewardVideoBean;
    public HomeNewsBean newsBean;
    public String shareText;
    public String shareSubText;
    public String shareTargetUrl;
    public String shareImage;

    public String link_url;

    private boolean doubleReard;
    private CpaDetailsBean cpaDetails;
    private String icon;

    private GroupDetailsBean groupDetails;

    private String task_type;
    /**
     * Named constant for state code 4, which lies outside the 0, 1 and 2 values tested by the
     * state checks below, so all three of those return false for it.
     */
    public static final int STATE_RECEIVE_REWARD = 4;
    private String label;

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    /**
     * The reward-kind checks read the rewardType field, which is separate from getRewardType()
     * below; that method derives its value from type instead.
     */
    public boolean isGoldType() {
        return "gold".equals(rewardType);
    }

    public boolean isMoneyType() {
        return "money".equals(rewardType);
    }


    public boolean isInviteCode() {
        return "inviteCode".equals(type);
    }

    public boolean isWebview() {
        return "webview".equals(type);
    }

    public boolean isRewardWebview() {
        return "rewardWebview".equals(type);
    }

    public boolean isNovel() {
        return "novel".equals(type);
    }

    public boolean isInvite() {
        return "invite".equals(type);
    }

    public boolean isSearch() {
        return "search".equals(type);
    }

    /**
     * True only when type is non-empty, begins with "rewardVideo" and AdAdapter returns an adapter
     * for that exact string. For example, "download_rewardVideo" fails the prefix test and is
     * matched by isDownloadRewardVideo instead.
     */
    public boolean isRewardVideo(){
        return !TextUtils.isEmpty(type) &&
                type.startsWith("rewardVideo") &&
                AdAdapter.getRewardVideoAdapter(type) != null;
    }

    public boolean isDownloadRewardVideo() {
        return "download_rewardVideo".equals(type);
    }

    public boolean isRead(){
        return "read".equals(type);
    }

    public boolean isPlayGround() {
        return "amusement_task".equals(type);
    }

    /**
     * Covers both the regular and the small-video types, which getRewardType tells apart as "1"
     * and "2".
     */
    public boolean isWatchVideo() {
        return "watchVideo".equals(type) || "smallVideo".equals(type);
    }

    /**
     * 根据当前的类型，拿到服务器需要的奖励类型
     * 1-看视频 2-小视频，游乐场任务返回其类型本身，其余为 0
     */
    public String getRewardType() {
        // A switch on a null String throws NullPointerException, so type must be set before this
        // is called. Examples: "smallVideo" gives "2", "amusement_task" gives "amusement_task",
        // and "read" falls through to "0".
        switch (type) {
            case "watchVideo":
                return "1";
            case "smallVideo":
                return "2";
            case "amusement_task":
                return type;
        }
        return "0";
    }

    public boolean isReadPush(){
        return "readPush".equals(type);
    }

    public boolean isBindWX() {
        return "bindWX".equals(type);
    }

    public boolean isBindPhone() {
        return "bindPhone".equals(type);
    }

    public boolean isShopCard() {
        return "shopCard".equals(type);
    }

    public boolean isShareArticle() {
        return "shareArticle".equals(type);
    }

    public boolean isShare() {
        return "share".equals(type);
    }

    public boolean isWithdraw() {
        return "withdraw".equals(type);
    }


    public boolean isReadQA(){
        return "readQ&A".equals(type);
    }

    public boolean isXianWan() {
        return "xianwan".equals(type);
    }

    public boolean isMDWx(){
        return "md_wx".equals(type);
    }
    public boolean isMDCpa(){
        return "md_cpa".equals(type);
    }

    public boolean isHotGame(){
        return "hotGame".equals(type);
    }

    public boolean isGameGold(){
        return "gameGold".equals(type);
    }

    public boolean isSmallOrder() {
        return "smallOrder".equals(type);
    }

    public boolean isWalkTask() {
        return "walkTask".equals(type);
    }

    public boolean isLuckDrawTask() {
        return "luck_draw_task".equals(type);
    }

    public boolean isNoviceRead() {
        return "noviceRead".equals(type);
    }

    public boolean isHotTiger() {
        return "hotTiger".equals(type);
    }

    public boolean isSign() {
        return "sign".equals(type);
    }

    public boolean isFarmTask() {
        return "farm_task".equals(type);
    }

    public boolean isNoviceWithdrawal() {
        return "noviceWithdrawal".equals(type);
    }

    public boolean isPersonalInform(){
        return  "personalInform".equals(type);
    }

    /**
     * These four checks compare param against fixed values and ignore type, so they can all be
     * false even when the type is share.
     */
    public boolean isShareTextToTimeline(){
        return  "text_timeline".equals(param);
    }

    public boolean isShareUrlToTimeline(){
        return  "url_timeline".equals(param);
    }

    public boolean isShareImgToTimeline(){
        return  "img_timeline".equals(param);
    }

    public boolean isShareWaterMarkToTimeline(){
        return  "water_mark_timeline".equals(param);
    }

    public boolean isNormalState(){
        return state == 0;
    }

    public boolean isCompleteState(){
        return state == 2;
    }

    public boolean isCoolDownState(){
        return state == 1;
    }

    /**
     * Returns "" rather than null when rewardVideoBean is absent; otherwise returns whatever
     * slotId that bean holds.
     */
    public String getSlotId(){
        if (rewardVideoBean == null){
            return "";
        }
        return rewardVideoBean.slotId;
    }


    /**
     * Lookup order is its own non-empty task_id, then rewardVideoBean.task_id, then "". For
     * example, task_id "" with a reward-video bean holding "v9" yields "v9".
     */
    public String getTaskId(){
        if (!TextUtils.isEmpty(task_id))
            return task_id;

        if (rewardVideoBean != null){
            return rewardVideoBean.task_id;
        }

        return "";
    }

    /**
     * A present rewardVideoBean wins even when reward is also set; otherwise reward is parsed as a
     * whole number.
     */
    public int getRewardAmount() {
        if (rewardVideoBean != null) {
            return rewardVideoBean.amount;
        } else {
            // Any parse failure yields 0: null, "abc" and a decimal such as "1.5" all return 0,
            // while "30" returns 30.
            try {
                return Integer.parseInt(reward);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    /**
     * The accessors and the parcel keep the field's spelling doubleReard. This flag is independent
     * of isCanDouble, which depends only on type.
     */
    public boolean isDoubleReard() {
        return doubleReard;
    }

    public void setDoubleReard(boolean doubleReard) {
        this.doubleReard = doubleReard;
    }

    /**
     * Doubling is refused for walk, cpa, scratch-card and "new_year_sign" tasks; every other type,
     * including null, counts as doubleable.
     */
    public boolean isCanDouble(){
        return !isWalkTask() && !isCpa() && !isScratchCard() && !TextUtils.equals(type, "new_year_sign");
    }

    public boolean isTaoqu(){
        return TextUtils.equals("tao_qu", type);
    }

    public boolean isScratchCard(){
        return TextUtils.equals("scratchCard", type);
    }

    /**
     * False when there is no reward-video data; otherwise defers to that bean's own isNeedClick.
     */
    public boolean isNeedClick(){
        return rewardVideoBean != null && rewardVideoBean.isNeedClick();
    }

    public boolean isDKDownload(){

        return TextUtils.equals("DKDownload", type);
    }

    public boolean isCpa() {
        return TextUtils.equals("cpa", type);
    }

    /**
     * Matches the type string "addGroup".
     */
    public boolean isInviteVip() {
        return TextUtils.equals("addGroup", type);
    }

    public CpaDetailsBean getCpaDetails() {
        return cpaDetails;
    }

    public void setCpaDetails(CpaDetailsBean cpaDetails) {
        this.cpaDetails = cpaDetails;
    }


    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public GroupDetailsBean getGroupDetails() {
        return groupDetails;
    }

    public void setGroupDetails(GroupDetailsBean groupDetails) {
        this.groupDetails = groupDetails;
    }

    private String videoTips;

    public String getVideoTips() {
        return videoTips;
    }

    public void setVideoTips(String videoTips) {
        this.videoTips = videoTips;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Only reward-video data supplies a sort key; items without it report "0".
     */
    public String getSort() {
        if (rewardVideoBean != null) {
           return rewardVideoBean.getSort();
        }else {
           return "0";
        }
    }

    /**
     * Leaves every field at its default, except mark, which starts as "".
     */
    public TaskListActivityItemBean() {
    }

    /**
     * Reads the 26 fields in the same order that writeToParcel writes them. Adding, removing or
     * reordering a field in one method without the other shifts every later value into the wrong
     * field.
     */
    protected TaskListActivityItemBean(Parcel in) {
        task_id = in.readString();
        title = in.readString();
        subTitle = in.readString();
        reward = in.readString();
        btnText = in.readString();
        rewardType = in.readString();
        state = in.readInt();
        countDown = in.readInt();
        // Each boolean travels as one byte: any non-zero byte reads as true, matching the 1 or 0
        // written out.
        havePendingReward = in.readByte() != 0;
        type = in.readString();
        param = in.readString();
        // Each nested Parcelable is read with its own class's loader so the Parcel can rebuild its
        // concrete type.
        rewardVideoBean = in.readParcelable(RewardVideoBean.class.getClassLoader());
        newsBean = in.readParcelable(HomeNewsBean.class.getClassLoader());
        shareText = in.readString();
        shareSubText = in.readString();
        shareTargetUrl = in.readString();
        shareImage = in.readString();
        link_url = in.readString();
        doubleReard = in.readByte() != 0;
        cpaDetails = in.readParcelable(CpaDetailsBean.class.getClassLoader());
        mark = in.readString();
        icon = in.readString();
        groupDetails = in.readParcelable(GroupDetailsBean.class.getClassLoader());
        videoTips = in.readString();
        label = in.readString();
        task_type = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(task_id);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(reward);
        dest.writeString(btnText);
        dest.writeString(rewardType);
        dest.writeInt(state);
        dest.writeInt(countDown);
        dest.writeByte((byte) (havePendingReward ? 1 : 0));
        dest.writeString(type);
        dest.writeString(param);
        // Nested objects may be null: writeParcelable records a null marker, and readParcelable
        // turns it back into null.
        dest.writeParcelable(rewardVideoBean, flags);
        dest.writeParcelable(newsBean, flags);
        dest.writeString(shareText);
        dest.writeString(shareSubText);
        dest.writeString(shareTargetUrl);
        dest.writeString(shareImage);
        dest.writeString(link_url);
        dest.writeByte((byte) (doubleReard ? 1 : 0));
        dest.writeParcelable(cpaDetails, flags);
        dest.writeString(mark);
        dest.writeString(icon);
        dest.writeParcelable(groupDetails, flags);
        dest.writeString(videoTips);
        dest.writeString(label);
        dest.writeString(task_type);
    }

    /**
     * Factory the platform calls to rebuild instances from a Parcel and to allocate typed arrays
     * of them.
     */
    public static final Parcelable.Creator<TaskListActivityItemBean> CREATOR = new Parcelable.Creator<TaskListActivityItemBean>() {
        @Override
        public TaskListActivityItemBean createFromParcel(Parcel source) {
            return new TaskListActivityItemBean(source);
        }

        @Override
        public TaskListActivityItemBean[] newArray(int size) {
            return new TaskListActivityItemBean[size];
        }
    };
}
