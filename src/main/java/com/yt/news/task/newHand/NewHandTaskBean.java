/*
 * Holds the new-hand task payload: sign-in reward info plus the task list. @Keep stops code
 * shrinking from removing or renaming the class, so its field names stay as written.
 */
package com.yt.news.task.newHand;

import android.support.annotation.Keep;

import com.yt.news.bean.TaskListActivityItemBean;

import java.util.List;

@Keep
public class NewHandTaskBean {

    private NewHandSingRewardInfo sign;

    private List<TaskListActivityItemBean> list;

    public NewHandSingRewardInfo getSign() {
        return sign;
    }

    public void setSign(NewHandSingRewardInfo sign) {
        this.sign = sign;
    }

    public List<TaskListActivityItemBean> getList() {
        return list;
    }

    public void setList(List<TaskListActivityItemBean> list) {
        this.list = list;
    }
}
