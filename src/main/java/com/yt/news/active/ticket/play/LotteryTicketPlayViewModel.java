package com.yt.news.active.ticket.play;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.active.ticket.LotteryTicketDetailsResponse;
import com.yt.news.active.ticket.TicketInfoResponse;

/**
 * The session's current details, and each ticket the user is given.
 */
public class LotteryTicketPlayViewModel extends ViewModel {
    private final MutableLiveData<LotteryTicketDetailsResponse> lotteryTicketDetailsLiveData = new MutableLiveData<>();
    private final MutableLiveData<TicketInfoResponse> ticketInfoLiveData = new MutableLiveData<>();

    public MutableLiveData<LotteryTicketDetailsResponse> getLotteryTicketDetailsLiveData() {
        return lotteryTicketDetailsLiveData;
    }

    public MutableLiveData<TicketInfoResponse> getTicketInfoLiveData() {
        return ticketInfoLiveData;
    }
}
