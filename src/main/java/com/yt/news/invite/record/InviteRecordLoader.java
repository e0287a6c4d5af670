/*
 * Requests one page of invite records and publishes the parsed result to the view model's
 * LiveData, posting null when the request fails so observers can tell failure apart from data.
 */
package com.yt.news.invite.record;

import com.google.gson.Gson;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.CrashReporter;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;

import java.util.HashMap;
import java.util.Map;

class InviteRecordLoader extends BasePresenter {

    InviteRecordViewModel viewModel;

    InviteRecordLoader(InviteRecordViewModel viewModel) {
        this.viewModel = viewModel;
        model = new RequestModel();
    }

    public void loadData(int pageIndex) {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        requestData("/qpp/app/user/userInvite", map, DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean response) {
                try {
                    // The response data is parsed as JSON into the bean; if parsing throws, the
                    // error is reported and nothing is posted, so observers keep their last value.
                    InviteRecordBean bean = new Gson().fromJson(response.getData(), InviteRecordBean.class);
                    viewModel.getInviteRecordLiveData().postValue(bean);
                } catch (RuntimeException e) {
                    CrashReporter.getInstance().handleCatch(e);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // postValue may be called from any thread and delivers the value to observers on
                // the main thread.
                viewModel.getInviteRecordLiveData().postValue(null);
            }
        });
    }
}
