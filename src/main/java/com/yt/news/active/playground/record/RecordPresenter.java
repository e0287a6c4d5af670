/*
 * Requests the record log for a user and status, then publishes the result through RecordModel's
 * LiveData while switching the loading holder's states. Whether the LiveData holds a value serves
 * as a "data already shown" flag. The loading and failure screens appear only before the first
 * success.
 */
package com.yt.news.active.playground.record;

import android.content.Context;

import com.billy.android.loading.Gloading;
import com.yt.news.active.playground.bean.RecordBean;
import com.yt.news.func.RequestParams;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;

import java.util.Map;

public class RecordPresenter extends BasePresenter {
    private RecordModel model;
    private Context context;
    private Gloading.Holder loadService;

    public RecordPresenter(RecordModel model, Context context, Gloading.Holder loadService) {
        requestModel = new RequestModel();
        this.model = model;
        this.context = context;
        this.loadService = loadService;
    }


    public void requestData(String status, String userId) {
        // Once data exists, later requests run without the loading screen, so the current list
        // stays visible.
        if (model.getLiveData().getValue() == null) {
            loadService.showLoading();
        }
        Map<String, String> map = RequestParams.newMap();
        map.put("user_id", userId);
        map.put("status", status);
        requestData("/activities/amusement/GetParkLog", map, RecordBean.class, new ResponseCallback<RecordBean>() {
            @Override
            public void onSuccess(RecordBean response) {
                loadService.showLoadSuccess();
                // postValue hands the value to the main thread later, so observers see it after
                // this callback returns.
                model.getLiveData().postValue(response);
            }

            @Override
            public void onFailure(String rcode, String rmsg) {
                super.onFailure(rcode, rmsg);
                // After an earlier success, a failure leaves the existing list on screen instead
                // of showing the failure screen.
                if (model.getLiveData().getValue() == null) {
                    loadService.showLoadFailed();
                }
            }
        });
    }

}
