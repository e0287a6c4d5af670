/*
 * Holds the data behind the task screen: balances as strings, today's sign-in status and a list of
 * SignBean records, banners and card entries, treasure-box timing, and tasks grouped into
 * TaskCategory lists of TaskListActivityItemBean. The two treasure predicates derive availability
 * from treasure_time. The nested types are plain holders for reward info lines and task groups.
 */
package com.yt.news.bean;

import com.yt.news.task.TreasureInfoBean;

import java.util.List;

public class TaskListActivityModelBean {
    public String money;
    public String gold;
    public String money_total;

    public int daynow;
    public boolean signed_today;
    /**
     * Drives both treasure predicates; a positive value such as 120 makes both of them false.
     */
    public int treasure_time;
    /**
     * Each SignBean carries its own signed flag, separate from signed_today above.
     */
    public List<SignBean> sign_data;
    public List<EntryBean> banner;
    private List<EntryBean> cardTaskList;
    /**
     * Stored as a long, so values beyond the int range stay intact, unlike the int treasure_time.
     */
    public long noviceCountdown;
    public BannerConfigureBean banner_url;
    private int sign_day;
    private String task_bonus;
    private List<RewardInfoBean> rewardInfoList;
    private List<TaskCategory> taskCategoryList;
    private String signFrom;
    private VideoBean signVideo;

    /**
     * An int, unlike the string money and gold balances above, so arithmetic on it needs no
     * parsing.
     */
    private int signGold;
    private TreasureInfoBean treasureInfo;
    private EntryBean assembly;

    public EntryBean getAssembly() {
        return assembly;
    }

    public void setAssembly(EntryBean assembly) {
        this.assembly = assembly;
    }

    public TreasureInfoBean getTreasureInfo() {
        return treasureInfo;
    }

    public void setTreasureInfo(TreasureInfoBean treasureInfo) {
        this.treasureInfo = treasureInfo;
    }

    public int getSignGold() {
        return signGold;
    }

    public void setSignGold(int signGold) {
        this.signGold = signGold;
    }

    /**
     * 判断现在宝箱是否可以用
     * @return true 可以用，false不能用
     */
    public boolean isTreasureAvailable() {
        return treasure_time == 0;
    }

    /**
     * Any negative treasure_time counts, for example -1 or -300, while zero does not, so at most
     * one of this and isTreasureAvailable is true.
     */
    public boolean isTreasureAlmostAvailable() {
      return treasure_time < 0;
    }

    public VideoBean getSignVideo() {
        return signVideo;
    }

    public void setSignVideo(VideoBean signVideo) {
        this.signVideo = signVideo;
    }

    public String getSignFrom() {
        return signFrom;
    }

    public void setSignFrom(String signFrom) {
        this.signFrom = signFrom;
    }

    public List<TaskCategory> getTaskCategoryList() {
        return taskCategoryList;
    }

    public void setTaskCategoryList(List<TaskCategory> taskCategoryList) {
        this.taskCategoryList = taskCategoryList;
    }

    public List<EntryBean> getCardTaskList() {
        return cardTaskList;
    }

    public void setCardTaskList(List<EntryBean> cardTaskList) {
        this.cardTaskList = cardTaskList;
    }

    public int getSign_day() {
        return sign_day;
    }

    public void setSign_day(int sign_day) {
        this.sign_day = sign_day;
    }

    public String getTask_bonus() {
        return task_bonus;
    }

    public void setTask_bonus(String task_bonus) {
        this.task_bonus = task_bonus;
    }

    public List<RewardInfoBean> getRewardInfoList() {
        return rewardInfoList;
    }

    public void setRewardInfoList(List<RewardInfoBean> rewardInfoList) {
        this.rewardInfoList = rewardInfoList;
    }

    /**
     * Pairs an avatar reference with its reward text for one entry of rewardInfoList.
     */
    public static class RewardInfoBean{
        private String avatar;
        private String rewardInfo;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getRewardInfo() {
            return rewardInfo;
        }

        public void setRewardInfo(String rewardInfo) {
            this.rewardInfo = rewardInfo;
        }
    }

    /**
     * Groups tasks under a name with tips, a subtitle and its own long countdown; getTaskList
     * returns null if the list was never set.
     */
    public static class TaskCategory{
        private String name;
        private String tips;
        private long countDown;
        private String subTitle;
        private List<TaskListActivityItemBean> taskList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public long getCountDown() {
            return countDown;
        }

        public void setCountDown(long countDown) {
            this.countDown = countDown;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public List<TaskListActivityItemBean> getTaskList() {
            return taskList;
        }

        public void setTaskList(List<TaskListActivityItemBean> taskList) {
            this.taskList = taskList;
        }
    }
}
