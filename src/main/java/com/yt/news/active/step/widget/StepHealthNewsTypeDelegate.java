package com.yt.news.active.step.widget;

import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.yt.news.active.step.bean.HealthyBean;

/**
 * View types of the health news list. The server's health items are all news cards (type 0); the
 * ad types 2 and 3 the adapter registers get no item here.
 */
public class StepHealthNewsTypeDelegate extends MultiTypeDelegate<HealthyBean> {
    static final int TYPE_NEWS = 0;

    public StepHealthNewsTypeDelegate(StepHealdthNewsAdapter adapter) {
    }

    @Override
    protected int getItemType(HealthyBean healthyBean) {
        return TYPE_NEWS;
    }
}
