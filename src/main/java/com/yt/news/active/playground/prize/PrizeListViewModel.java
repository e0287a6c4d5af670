/*
 * Holds the prize list response as LiveData that PrizePresenter posts into and PrizeListActivity
 * observes, created once in the constructor.
 */
package com.yt.news.active.playground.prize;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.bean.DataResponseBean;

public class PrizeListViewModel extends ViewModel {
    private MutableLiveData<DataResponseBean> prizeList;

    public PrizeListViewModel() {
        prizeList = new MutableLiveData<>();
    }

    public MutableLiveData<DataResponseBean> getPrizeList() {
        return prizeList;
    }
}
