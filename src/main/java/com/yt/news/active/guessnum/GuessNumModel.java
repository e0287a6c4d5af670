/*
 * Holds four data streams for the screen: the LuckyNumHome data, a rule response, a GuessDrawBean
 * result and an exchange response. Each MutableLiveData is created with the model and never
 * replaced. Its getter hands out that same mutable object, so the side that posts a value and the
 * side that observes it share one instance. The ViewModel keeps these streams across configuration
 * changes.
 */
package com.yt.news.active.guessnum;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.active.guessnum.bean.GuessDrawBean;
import com.yt.news.active.guessnum.bean.LuckyNumHome;
import com.yt.news.bean.DataResponseBean;

public class GuessNumModel extends ViewModel {
    private MutableLiveData<LuckyNumHome> guessNumLiveData = new MutableLiveData<>();
    private MutableLiveData<DataResponseBean> ruleLiveData = new MutableLiveData<>();
    private MutableLiveData<GuessDrawBean> openDrawLiveData = new MutableLiveData<>();
    private MutableLiveData<DataResponseBean> exchangeLiveData = new MutableLiveData<>();

    public MutableLiveData<LuckyNumHome> getGuessNumLiveData() {
        return guessNumLiveData;
    }

    public MutableLiveData<DataResponseBean> getRuleLiveData() {
        return ruleLiveData;
    }

    public MutableLiveData<GuessDrawBean> getOpenDrawLiveData() {
        return openDrawLiveData;
    }

    public MutableLiveData<DataResponseBean> getExchangeLiveData() {
        return exchangeLiveData;
    }
}
