/*
 * Fetches the pass-through rules from the server and publishes them to PassRuleViewModel's
 * LiveData for PassRuleActivity to observe. It calls the requestData overload that takes no
 * parameter map. Like the detail screen, it shows the full-page spinner only while nothing has
 * been loaded, and it falls back to the failed page only in that same case.
 */
package com.yt.news.passthrough;

import com.billy.android.loading.Gloading;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;

public class PassRulePresenter extends BasePresenter {
    private PassRuleActivity activity;

    private PassRuleViewModel viewModel;

    private Gloading.Holder loadingLayout;


    public PassRulePresenter(PassRuleActivity activity, Gloading.Holder loadingLayout, PassRuleViewModel viewModel){
        model = new RequestModel();
        this.activity = activity;
        this.loadingLayout = loadingLayout;
        this.viewModel=viewModel;
    }

    /**
     * The spinner appears only on the first load. A reload over rules that are already shown keeps
     * them visible.
     */
    public void getRule() {
        if (viewModel.getLiveData().getValue()==null)
            loadingLayout.showLoading();
        requestData("/activities/recruit/rules", DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean body) {
                loadingLayout.showLoadSuccess();
                viewModel.getLiveData().postValue(body);
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                // If rules were already posted, a failure leaves them displayed and does not
                // replace the content with the failed page.
                if (viewModel.getLiveData().getValue()==null)
                loadingLayout.showLoadFailed();
            }
        });
    }
}
