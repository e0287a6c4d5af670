/*
 * Holds the loaded friend-help info in a LiveData that survives configuration changes;
 * FriendHelpActivity observes it and reads its current value when sharing.
 */
package com.yt.news.active.share;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.yt.news.active.share.bean.FriendHelpInfoBean;

public class FriendHelpViewModel extends ViewModel {
    private MutableLiveData<FriendHelpInfoBean> helpInfo = new MutableLiveData<>();

    public MutableLiveData<FriendHelpInfoBean> getHelpInfo() {
        return helpInfo;
    }
}
