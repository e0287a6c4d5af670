/*
 * Holds the inviter id LiveData that outlives configuration changes. The activity observes it and
 * the presenter's background query posts to it.
 */
package com.yt.news.userinfo;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class UserInfoViewModel extends ViewModel {
    private MutableLiveData<String> inviterIdLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getInviterIdLiveData() {
        return inviterIdLiveData;
    }


}
