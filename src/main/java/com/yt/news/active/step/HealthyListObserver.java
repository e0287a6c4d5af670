package com.yt.news.active.step;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.yt.news.active.step.bean.HealthyBean;

import java.util.List;

/**
 * Appends a loaded news page to the list; an empty page ends the loading more.
 */
public class HealthyListObserver implements Observer<List<HealthyBean>> {

    private final StepRewardActivity activity;

    public HealthyListObserver(StepRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable List<HealthyBean> list) {
        if (list == null || list.isEmpty()) {
            activity.newsAdapter.loadMoreEnd();
            return;
        }
        activity.newsAdapter.addData(list);
        activity.newsAdapter.loadMoreComplete();
    }
}
