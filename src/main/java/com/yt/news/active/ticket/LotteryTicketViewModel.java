/*
 * Keeps the latest lottery ticket response in one MutableLiveData. LotteryTicketLoader hands it to
 * its request callback, and observers read from it.
 */
package com.yt.news.active.ticket;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class LotteryTicketViewModel extends ViewModel {
    private MutableLiveData<LotteryTicketResponse> lotteryTicketLiveData = new MutableLiveData<>();

    public MutableLiveData<LotteryTicketResponse> getLotteryTicketLiveData() {
        return lotteryTicketLiveData;
    }
}
