package com.yt.news.func.mvp;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.example.ace.common.util.LoadingUtil;
import com.yt.news.func.ResponseCallback;

/**
 * Posts a successful result into the LiveData; either way the loading dialog closes.
 */
public class LiveDataCallback<T> extends ResponseCallback<T> {

    protected final MutableLiveData<T> liveData;
    protected final Context context;

    public LiveDataCallback(MutableLiveData<T> liveData, Context context) {
        this.liveData = liveData;
        this.context = context;
    }

    @Override
    public void onSuccess(T data) {
        LoadingUtil.dismiss();
        liveData.postValue(data);
    }

    @Override
    public void onFailure(String code, String msg) {
        LoadingUtil.dismiss();
        super.onFailure(code, msg);
    }
}
