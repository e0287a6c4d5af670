/*
 * Holds home-screen state as public fields, with a getter and setter only for videoModel. @Keep
 * keeps the class and its members through code shrinking.
 */
package com.yt.news.home;

import android.support.annotation.Keep;

import com.yt.news.bean.EntryBean;
import com.yt.news.bean.TaskListActivityItemBean;

import java.util.List;

@Keep
public class HomeActivityModelBean {
    private int videoModel;
    public boolean nativeVideoList;

    public boolean is_sign;
    public int three_day;
    public EntryBean entryBean;
    public EntryBean dialogEntryBean;
    public List<String> rewardFilter;
    public TaskListActivityItemBean noviceTaskInfo;

    public int getVideoModel() {
        return videoModel;
    }

    public void setVideoModel(int videoModel) {
        this.videoModel = videoModel;
    }
}
