/*
 * Keeps the message list as LiveData inside a ViewModel, so one instance holds the data that the
 * presenter writes and the screen observes.
 */
package com.yt.news.msg;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;

import java.util.List;

public class MsgViewModel extends ViewModel{
    private MutableLiveData<List<MsgBean>> messages=new MutableLiveData<>();

    public MutableLiveData<List<MsgBean>> getMessages() {
        return messages;
    }
}
