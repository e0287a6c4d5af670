package com.yt.news.func.mvp;

import android.arch.lifecycle.MutableLiveData;

import com.billy.android.loading.Gloading;
import com.yt.news.func.ResponseCallback;

/**
 * Posts a successful result into the LiveData and shows the page's load state on the holder:
 * content on success, the retry view on failure.
 */
public class LiveDataCallback2<T> extends ResponseCallback<T> {

    protected final MutableLiveData<T> liveData;
    protected final Gloading.Holder holder;

    public LiveDataCallback2(MutableLiveData<T> liveData, Gloading.Holder holder) {
        this.liveData = liveData;
        this.holder = holder;
    }

    @Override
    public void onSuccess(T data) {
        if (holder != null) {
            holder.showLoadSuccess();
        }
        liveData.postValue(data);
    }

    @Override
    public void onFailure(String code, String msg) {
        if (holder != null) {
            holder.showLoadFailed();
        }
        super.onFailure(code, msg);
    }
}
