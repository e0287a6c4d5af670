/*
 * Requests the current user's prize list and delivers the result to the view model, not directly
 * to the view. requestPrizeList builds the request parameters with the user id and calls the
 * inherited requestData. A successful response is posted into PrizeListViewModel's LiveData. A
 * failure runs the base failure handling and then shows the error message as a toast.
 */
package com.yt.news.active.playground.prize;

import android.content.Context;

import com.billy.android.loading.Gloading;
import com.example.ace.common.bean.User;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.RequestParams;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;

import java.util.Map;

public class PrizePresenter extends BasePresenter {
    private Gloading.Holder loadService;
    private PrizeListViewModel viewModel;
    private Context context;

    public PrizePresenter(RequestModel model, Context context, Gloading.Holder loadService, PrizeListViewModel viewModel) {
        super(model);
        this.context = context;
        this.loadService = loadService;
        this.viewModel = viewModel;
    }

    public void requestPrizeList() {
        Map<String, String> map = RequestParams.newMap();
        map.put("user_id", User.getUserId());
        // The response is parsed as DataResponseBean, which the activity then turns into PrizeBean
        // objects.
        requestData("/activities/amusement/MyPrize", map, DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean data) {
                // postValue can be called from any thread, and the observer receives the value on
                // the main thread.
                viewModel.getPrizeList().postValue(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // The base failure handling runs first, then the message is shown as a short
                // toast.
                super.onFailure(errorCode, errorMessage);
                ToastUtils.showShortMsg(errorMessage);
            }
        });
    }
}
