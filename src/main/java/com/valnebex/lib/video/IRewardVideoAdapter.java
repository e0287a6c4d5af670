package com.valnebex.lib.video;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valnebex.lib.R;
import com.example.ace.common.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public interface IRewardVideoAdapter {

    public static final String AD_NO_FILL = "AD_NO_FILL"; //无填充广告

    interface RewardVideoListener {

        void onStart();

        boolean onSuccess(int gold);

        void onFailure(int errorCode, String reason);

        void onInstalled(String packageName);

        void onPlayFinish();

    }

    public static abstract class SimpleRewardVideoListener implements RewardVideoListener {

        @Override
        public void onStart() {

        }

        @Override
        public void onFailure(int errorCode, String reason) {

        }

        @Override
        public void onInstalled(String packageName) {

        }

        @Override
        public void onPlayFinish() {

        }
    }

    /**
     * 预加载广告
     * @param activity
     * @param slotId
     */
    void preLoadVideo(Activity activity, String slotId, LoadCallback handler);

    /**
     * 广告是否准备好
     * @param activity
     * @param slotId
     * @return
     */
    boolean isVideoReady(Activity activity, String slotId);

    /**
     * 播放激励视频
     * @param activity
     * @param slotId 激励视频的 广告位id
     * @param taskId 视频用户领奖任务的TaskId
     * @param from 视频来源
     * @param gold 任务的金币奖励
     * @param listener
     */
    void playVideo(Activity activity, String slotId,
                   String taskId, String from, int gold, SimpleRewardVideoListener listener);

    /**
     * 播放激励视频
     * @param activity
     * @param slotId 激励视频的 广告位id
     * @param taskId 视频用户领奖任务的TaskId
     * @param from 视频来源
     * @param gold 任务的金币奖励
     * @param unit 单位
     * @param listener
     */
    void playVideo(Activity activity, String slotId,
                   String taskId, String from, int gold, String unit, SimpleRewardVideoListener listener);

    /**
     * 播放激励视频
     * @param activity
     * @param params {@link Params}
     * @param listener
     */
    void playVideo(Activity activity, Params params, SimpleRewardVideoListener listener);

    /**
     * 视频完播
     *
     * @param params
     * @param listener
     */
    void playFinish(Params params, SimpleRewardVideoListener listener);


    class Params implements Parcelable {

        private String codeId;
        private String taskId;
        private String from;
        private int gold;
        private String unit;
        private String videoType = "";
        private boolean useNewApi;
        private boolean needClick;
        private String tipText = "下载安装即可获得金币奖励哦";
        private String type;
        private String fromStr;
        private String sort;
        private String source;

        private List<Class> tryPlayList;

        private int tipLayoutId = R.layout.toast_count_down;


        public Params() {
            tryPlayList = new ArrayList<>();
            tipText = AppConfig.sVideoTips;
        }

        public Params(String codeId, String taskId, String from, int gold, String unit) {
            this();
            this.codeId = codeId;
            this.taskId = taskId;
            this.from = from;
            this.gold = gold;
            this.unit = unit;
        }

        public Params(String codeId, String taskId, String from) {
            this();
            this.codeId = codeId;
            this.taskId = taskId;
            this.from = from;
            this.unit = "金币";
        }

        public Params(String codeId, String from) {
            this(codeId, null, from);
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getCodeId() {
            return codeId;
        }

        public void setCodeId(String codeId) {
            this.codeId = codeId;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getVideoType() {
            return videoType;
        }

        public void setVideoType(String videoType) {
            this.videoType = videoType;
        }

        public boolean isUseNewApi() {
            return useNewApi;
        }

        public void setUseNewApi(boolean useNewApi) {
            this.useNewApi = useNewApi;
        }


        public boolean isNeedClick() {
            return needClick;
        }

        public void setNeedClick(boolean needClick) {
            this.needClick = needClick;
        }

        public void setTipText(String tipText) {
            this.tipText = tipText;
        }

        public String getTipText() {
            return tipText;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setFromStr(String fromStr) {
            this.fromStr = fromStr;
        }

        public String getFromStr() {
            if (TextUtils.equals(FROM_HOME, from)) {
                return "首页";
            }
            if (TextUtils.equals(FROM_TASK_LIST, from)) {
                return "任务";
            }
            return fromStr;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public List<Class> getTryPlayList() {
            return tryPlayList;
        }

        public void setTryPlayList(List<Class> tryPlayList) {
            this.tryPlayList = tryPlayList;
        }

        public int getTipLayoutId() {
            return tipLayoutId;
        }

        public void setTipLayoutId(int tipLayoutId) {
            this.tipLayoutId = tipLayoutId;
        }

        protected Params(Parcel in) {
            codeId = in.readString();
            taskId = in.readString();
            from = in.readString();
            gold = in.readInt();
            unit = in.readString();
            videoType = in.readString();
            useNewApi = in.readByte() != 0;
            needClick = in.readByte() != 0;
            tipText = in.readString();
            type = in.readString();
            fromStr = in.readString();
            sort = in.readString();
            source = in.readString();
            tipLayoutId = in.readInt();
            tryPlayList = new ArrayList<>();
            in.readList(tryPlayList, Class.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(codeId);
            dest.writeString(taskId);
            dest.writeString(from);
            dest.writeInt(gold);
            dest.writeString(unit);
            dest.writeString(videoType);
            dest.writeByte((byte) (useNewApi ? 1 : 0));
            dest.writeByte((byte) (needClick ? 1 : 0));
            dest.writeString(tipText);
            dest.writeString(type);
            dest.writeString(fromStr);
            dest.writeString(sort);
            dest.writeString(source);
            dest.writeInt(tipLayoutId);
            dest.writeList(tryPlayList);
        }

        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel in) {
                return new Params(in);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };

    }


    /**
     * 视频来源 from：1首页 2任务 3任务领取成功 4分享 7重要任务
     */

    public static final String FROM_HOME = "1";

    public static final String FROM_TASK_LIST = "2";

    public static final String FROM_TASK_LIST_GAIN_SUCCESS = "3";

    public static final String FROM_SHARE = "4";

    public static final String FROM_IMPORTANT_TASK = "7";

    /**
     * 播放视频的 失败类型
     */
    int FAILURE_TYPE_PLAY = 1;
    int FAILURE_TYPE_NOT_CLICK = 2;
    int FAILURE_TYPE_PLAY_UNCOMPLETE = 3;


    String getType();

}
