package com.yt.news.bean;

import java.io.Serializable;

/**
 * 搜索任务实体
 */
public class SearchTaskBean implements Serializable {
    /**
     * Serializable, so it can go into an Intent or Bundle as it is; status is the string "0" or
     * "1".
     */
    public String id;//任务id
    public String status;//任务状态0 未完成 1 已完成
    public String describe;//任务描述
    public String reward;//任务奖励
    public boolean isComplete;//是否已经完成搜索
}
