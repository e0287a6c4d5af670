package com.yt.news.active.scratch.details;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

/**
 * The card's draw result (its matching icons and rewards) and the confirmation that its reward was
 * paid.
 */
public class ScratchCardDetailsViewModel extends ViewModel {
    private final MutableLiveData<CardResultResponse> cardResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<CardRewardResponse> cardRewardLiveData = new MutableLiveData<>();

    public MutableLiveData<CardResultResponse> getCardResultLiveData() {
        return cardResultLiveData;
    }

    public MutableLiveData<CardRewardResponse> getCardRewardLiveData() {
        return cardRewardLiveData;
    }
}
