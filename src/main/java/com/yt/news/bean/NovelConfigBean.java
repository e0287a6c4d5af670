/*
 * Novel config: an EntryBean plus a reward interval and a rule type, where the rule type's comment
 * gives 1 for a time interval and 2 for a fixed number of chapters. @Keep stops code shrinking
 * from removing or renaming it.
 */
package com.yt.news.bean;

import android.support.annotation.Keep;

/**
 * 小说配置实体类
 */

@Keep
public class NovelConfigBean extends EntryBean{

    private int rewardInterval;
    private int ruleType;//规则类型 1 按时间间隔  2 阅读固定章数

    public int getRewardInterval() {
        return rewardInterval;
    }

    public void setRewardInterval(int rewardInterval) {
        this.rewardInterval = rewardInterval;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }
}
