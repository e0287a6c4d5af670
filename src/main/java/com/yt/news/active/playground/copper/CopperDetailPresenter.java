/*
 * Requests the logged-in user's copper detail and posts the result into CopperDetailViewModel's
 * LiveData, which the activity observes. The Gloading layer is driven only while that LiveData is
 * still empty. It shows loading on the first request, and shows the failed page only if that first
 * request fails. Once data is present, a refresh neither covers the screen nor replaces the list
 * when it fails.
 */
package com.yt.news.active.playground.copper;

import android.content.Context;

import com.billy.android.loading.Gloading;
import com.example.ace.common.bean.User;
import com.yt.news.active.playground.bean.CopperDetailBean;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.RequestParams;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;

import java.util.Map;

public class CopperDetailPresenter extends BasePresenter {
    private CopperDetailViewModel viewModel;
    private Gloading.Holder loadingLayout;//loading层
    private Context context;

    public CopperDetailPresenter(Context context, CopperDetailViewModel viewModel, Gloading.Holder loadingLayout) {
        model = new RequestModel();
        this.context = context;
        this.viewModel = viewModel;
        this.loadingLayout = loadingLayout;
    }

    public void requestCopperDetail() {
        // An empty LiveData means nothing is on screen yet, so the full-screen loading page is
        // shown; otherwise the request runs in the background.
        if (viewModel.getCopperDetailLiveData().getValue() == null) {
            loadingLayout.showLoading();
        }
        Map<String, String> params = RequestParams.newMap();
        // The user id is read each time the request is made, so a retry uses whoever is logged in
        // at that moment.
        params.put("user_id", User.getUserId());
        requestData("/activities/amusement/CopperDetail", params, CopperDetailBean.class, new ResponseCallback<CopperDetailBean>() {
            @Override
            public void onSuccess(CopperDetailBean response) {
                // The loading layer is switched to content first; postValue delivers later on the
                // main thread, where the activity's observer fills the list.
                loadingLayout.showLoadSuccess();
                viewModel.getCopperDetailLiveData().postValue(response);
            }
            @Override
            public void onFailure(String flag, String error) {
                // Calls the base callback's failure handling before deciding whether to show the
                // failed page.
                super.onFailure(flag, error);
                if (viewModel.getCopperDetailLiveData().getValue() == null) {
                    loadingLayout.showLoadFailed();
                }
            }

        });
    }
}
