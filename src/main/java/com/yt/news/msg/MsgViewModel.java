package com.yt.news.msg;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.r;

import java.util.List;

public class MsgViewModel extends ViewModel{
    private r<List<MsgBean>> messages=new r<>();

    /**
     * Always returns the same instance, shared by observers and the presenter.
     */
    public r<List<MsgBean>> getMessages() {
        return messages;
    }
}
