/*
 * Sends an account-cancellation request for the signed-in user together with a reason the user
 * gives. A loading indicator stays up while the request runs. On success the server reply is
 * handed to LogOutModel's LiveData for observers to react to; on failure the error text is shown
 * as a toast.
 */
package com.yt.news.userinfo;

import com.example.ace.common.bean.User;
import com.example.ace.common.util.LoadingUtil;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.RequestParams;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;

import java.util.Map;

public class LogOutPresenter extends BasePresenter {
    private LogOutStepTwoActivity activity;
    private LogOutModel model;

    /**
     * Creates the inherited requestModel here so that it exists before logOutAccount calls
     * requestData.
     */
    public LogOutPresenter(LogOutStepTwoActivity activity, LogOutModel model) {
        super();
        requestModel = new RequestModel();
        this.activity = activity;
        this.model = model;
    }

    public void logOutAccount(String reason) {
        LoadingUtil.show(activity);
        Map<String, String> params = RequestParams.newMap();
        params.put("remark", reason);
        params.put("user_id", User.getUserId());
        String url = "/qpp/app/user/cancelUser";
        requestData(url, params, DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean model) {
                LoadingUtil.dismiss();
                // The callback parameter named model shadows the field, so the outer instance must
                // be named explicitly. postValue is used so the reply can be delivered from
                // whatever thread runs the callback.
                LogOutPresenter.this.model.getMutableLiveData().postValue(model);
            }

            @Override
            public void onFailure(String senseCode, String errMsg) {
                // Both outcomes dismiss the loading indicator, so it cannot stay on screen after
                // the request ends.
                super.onFailure(senseCode, errMsg);
                LoadingUtil.dismiss();
                ToastUtils.showSafeToast(errMsg);
            }
        });
    }
}
