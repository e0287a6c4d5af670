/*
 * Holds the invite record LiveData that the loader posts to and observers read; null marks a
 * failed request.
 */
package com.yt.news.invite.record;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class InviteRecordViewModel extends ViewModel {

    private MutableLiveData<InviteRecordBean> liveData = new MutableLiveData<>();

    public MutableLiveData<InviteRecordBean> getInviteRecordLiveData() {
        return liveData;
    }

}
