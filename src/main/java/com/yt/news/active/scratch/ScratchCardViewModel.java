/*
 * Holds the card-list LiveData that the presenter posts responses into and that observers render.
 */
package com.yt.news.active.scratch;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class ScratchCardViewModel extends ViewModel {

    private MutableLiveData<ScratchCardResponse> liveData = new MutableLiveData<>();

    public MutableLiveData<ScratchCardResponse> getScratchCardLiveData() {
        return liveData;
    }
}
