package com.yt.news.func.mvp;

import android.arch.lifecycle.MutableLiveData;

import com.example.ace.common.util.ToastUtils;
import com.yt.news.func.ResponseCallback;

import java.util.Map;

/**
 * Base of the presenters: requestData(path[, params], Bean.class, callback) sends the request
 * through the model and delivers the parsed bean (or the code and msg of a failure) on the main
 * thread. The callback may also be a MutableLiveData that receives the bean.
 */
public class BasePresenter<M extends RequestModel> {

    protected RequestModel requestModel;
    protected M model;

    public BasePresenter() {
    }

    public BasePresenter(M model) {
        this.model = model;
        this.requestModel = model;
    }

    private RequestModel requester() {
        if (requestModel == null) {
            requestModel = model != null ? model : new RequestModel();
        }
        return requestModel;
    }

    public <T> void requestData(String url, Class<T> clazz, ResponseCallback<T> callback) {
        requestData(url, null, clazz, callback);
    }

    public <T> void requestData(String url, Map<String, String> params, Class<T> clazz, ResponseCallback<T> callback) {
        requester().request(url, params, clazz, callback);
    }

    public <T> void requestData(String url, Class<T> clazz, MutableLiveData<T> liveData) {
        requestData(url, null, clazz, liveData);
    }

    public <T> void requestData(String url, Map<String, String> params, Class<T> clazz, final MutableLiveData<T> liveData) {
        requestData(url, params, clazz, new ResponseCallback<T>() {
            @Override
            public void onSuccess(T data) {
                liveData.setValue(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.showShortMsg(msg);
            }
        });
    }
}
