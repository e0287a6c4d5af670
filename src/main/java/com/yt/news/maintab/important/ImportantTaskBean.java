/*
 * Data holder for the important-task screen: two entry beans and a list of task rows. @Keep stops
 * code shrinking from removing or renaming these classes and members, so access to them by name
 * still finds them.
 */
package com.yt.news.maintab.important;

import android.support.annotation.Keep;

import com.yt.news.bean.EntryBean;

import java.util.List;

@Keep
public class ImportantTaskBean {

    /**
     * This entry's image can be loaded into the floating icon by loadActiveImage.
     */
    private EntryBean entryBean;
    /**
     * A click on the activity icon calls jump on this entry once data has loaded.
     */
    private EntryBean entryBeanTuia;
    /**
     * The rows the adapter binds are of this element type.
     */
    private List<ImportantTaskDataBean> important_task_data;

    public EntryBean getEntryBean() {
        return entryBean;
    }

    public EntryBean getEntryBeanTuia() {
        return entryBeanTuia;
    }

    public void setEntryBean(EntryBean entryBean) {
        this.entryBean = entryBean;
    }

    public void setEntryBeanTuia(EntryBean entryBeanTuia) {
        this.entryBeanTuia = entryBeanTuia;
    }

    public List<ImportantTaskDataBean> getImportant_task_data() {
        return important_task_data;
    }

    public void setImportant_task_data(List<ImportantTaskDataBean> important_task_data) {
        this.important_task_data = important_task_data;
    }

    @Keep
    public static class ImportantTaskDataBean {
        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        private String link_url;
        /**
         * The adapter splits this text across two lines at its middle character index.
         */
        private String btnText;
        private String image_url;
        /**
         * The title serves three roles: displayed row title, analytics "type" value, and the key
         * scrollToTask matches task ids against.
         */
        private String title;
        /**
         * Shown on the row directly above sub_describe, joined by a newline.
         */
        private String describe;
        private String sub_describe;
        /**
         * The type and param are passed unchanged to JumpHelper.jump when a row is tapped.
         */
        private String type;
        /**
         * Ints default to 0 when unset, so a missing extra reward leaves the displayed sum equal
         * to the base reward.
         */
        private int reward;
        private String param;
        /**
         * Added to the base reward for the displayed count.
         */
        private int extra_reward;
        private String rewardType;
        private String task_id;
        /**
         * A null or empty label hides the row's label view.
         */
        private String extra_label;

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public String getExtra_label() {
            return extra_label;
        }

        public void setExtra_label(String extra_label) {
            this.extra_label = extra_label;
        }

        public String getParam() {
            return param;
        }

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public int getExtra_reward() {
            return extra_reward;
        }

        public void setExtra_reward(int extra_reward) {
            this.extra_reward = extra_reward;
        }

        public String getRewardType() {
            return rewardType;
        }

        public void setRewardType(String rewardType) {
            this.rewardType = rewardType;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getSub_describe() {
            return sub_describe;
        }

        public void setSub_describe(String sub_describe) {
            this.sub_describe = sub_describe;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getReward() {
            return reward;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }


    }
}
