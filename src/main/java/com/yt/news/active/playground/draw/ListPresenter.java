/*
 * Requests one category of draw entries from the server and feeds the result into
 * ListFragmetnModel's LiveData. It moves the Gloading holder between its loading, success and
 * failed pages around each call.
 */
package com.yt.news.active.playground.draw;

import android.content.Context;

import com.billy.android.loading.Gloading;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.RequestParams;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;

import java.util.Map;

public class ListPresenter extends BasePresenter {

    private ListFragmetnModel model;
    private Context context;
    private Gloading.Holder loading;

    public ListPresenter(Gloading.Holder loading, ListFragmetnModel model, Context context) {
        requestModel = new RequestModel();
        this.model = model;
        this.context = context;
        this.loading = loading;
    }

    public void requestData(String userId, String type) {
        // The loading page appears only while nothing has arrived yet, so a repeat request over
        // existing data keeps the current list visible.
        if (model.getLiveData().getValue() == null) {
            loading.showLoading();
        }
        Map<String, String> params = RequestParams.newMap();
        params.put("user_id", userId);
        params.put("type", type);
        requestData("/activities/amusement/NewList",
                params, DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
                    @Override
                    public void onSuccess(DataResponseBean bean) {
                        loading.showLoadSuccess();
                        // postValue hands the bean over to the main thread, so this callback may
                        // run on any thread.
                        model.getLiveData().postValue(bean);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                        // If data is already present, a failure keeps the old list showing instead
                        // of switching to the failed page.
                        if (model.getLiveData().getValue() == null) {
                            loading.showLoadFailed();
                        }
                    }
                });
    }
}
