/*
 * Gson-mapped data for the new-user welfare offer, filled by HomeModel.initNoviceWelfareData from
 * the UserThree response. @Keep stops code shrinking from removing or renaming these members, so
 * the field names keep matching the JSON keys.
 */
package com.yt.news.home;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class NoviceWelfareBean {

    /**
     * Gson fills each field from the JSON key with the same name; a missing key leaves the Java
     * default of 0, false or null.
     */
    private int current_task;
    private long one_day;
    private long two_day;
    private long three_day;
    /**
     * Exposed through is_receive_award() rather than a get or is prefix; Gson reads fields
     * directly, so accessor names do not affect parsing.
     */
    private boolean is_receive_award;
    private long userid;
    private String date;
    /**
     * List of reward entries, each pairing an id with a login gold amount; null when the key is
     * absent.
     */
    private List<ConfigureBean> configure;
    private int signGold;
    /**
     * Filled from the JSON key isSmallUser; the accessors drop the prefix in the usual bean style,
     * as isSmallUser() and setSmallUser().
     */
    private boolean isSmallUser;
    private String confirmButtonText;
    /**
     * Filled from the key isShowCloseBtn, which Gson matches by field name whatever the accessors
     * are called.
     */
    private boolean isShowCloseBtn;

    public boolean isSmallUser() {
        return isSmallUser;
    }

    public void setSmallUser(boolean smallUser) {
        isSmallUser = smallUser;
    }

    public int getCurrent_task() {
        return current_task;
    }

    public void setCurrent_task(int current_task) {
        this.current_task = current_task;
    }

    public long getOne_day() {
        return one_day;
    }

    public void setOne_day(long one_day) {
        this.one_day = one_day;
    }

    public long getTwo_day() {
        return two_day;
    }

    public void setTwo_day(long two_day) {
        this.two_day = two_day;
    }

    public void setThree_day(long three_day) {
        this.three_day = three_day;
    }

    public long getThree_day() {
        return three_day;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ConfigureBean> getConfigure() {
        return configure;
    }

    public void setConfigure(List<ConfigureBean> configure) {
        this.configure = configure;
    }

    public void setIs_receive_award(boolean is_receive_award) {
        this.is_receive_award = is_receive_award;
    }

    public boolean is_receive_award() {
        return is_receive_award;
    }

    public int getSignGold() {
        return signGold;
    }

    public void setSignGold(int signGold) {
        this.signGold = signGold;
    }

    public String getConfirmButtonText() {
        return confirmButtonText;
    }

    public void setConfirmButtonText(String confirmButtonText) {
        this.confirmButtonText = confirmButtonText;
    }

    public boolean isShowCloseBtn() {
        return isShowCloseBtn;
    }

    public void setShowCloseBtn(boolean showCloseBtn) {
        isShowCloseBtn = showCloseBtn;
    }

    /**
     * Nested type, also kept from shrinking, so that Gson can build one instance per element of
     * the configure array.
     */
    @Keep
    public static class ConfigureBean {
        /**
         * id : 奖励id
         * login_golds : 奖励金币
         */

        private int id;
        private int login_golds;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLogin_golds() {
            return login_golds;
        }

        public void setLogin_golds(int login_golds) {
            this.login_golds = login_golds;
        }
    }
}
