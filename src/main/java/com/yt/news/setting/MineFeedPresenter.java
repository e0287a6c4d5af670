/*
 * Loads the user's feedback list through BasePresenter.requestData and pushes each successful
 * response into MineFeedModel's LiveData. Along the way it moves the Gloading holder between its
 * loading, success and failure states.
 */
package com.yt.news.setting;

import com.billy.android.loading.Gloading;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;
import com.yt.news.setting.bean.FeedBackBean;

public class MineFeedPresenter extends BasePresenter {

    private Gloading.Holder loadService;
    private MineFeedModel viewModel;
    private MineFeedActivity activity;

    public MineFeedPresenter(MineFeedActivity mineFeedActivity, MineFeedModel viewModel, Gloading.Holder loadService) {
        this.model = new RequestModel();
        this.activity = mineFeedActivity;
        this.viewModel = viewModel;
        this.loadService = loadService;
    }

    public void requestFeedMessage() {
        // The full-screen loading view appears only while the LiveData has no value, that is, on
        // the first load. Later refreshes keep the current list visible.
        if (viewModel.getLiveData().getValue() == null) {
            loadService.showLoading();
        }
        requestData("/qpp/app/user/MyFeedBack", FeedBackBean.class, new ResponseCallback<FeedBackBean>() {
            @Override
            public void onSuccess(FeedBackBean response) {
                loadService.showLoadSuccess();
                // postValue, unlike setValue, can be called from any thread, and the observer
                // still receives the value on the main thread.
                viewModel.getLiveData().postValue(response);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                loadService.showLoadFailed();

            }
        });
    }

}
