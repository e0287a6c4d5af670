/*
 * Sends the new-user page requests and routes their results into NoviceViewModel. queryData loads
 * the page bean into the info LiveData, with the loading wrapper showing the request state.
 * withdraw posts the amount and delivers the outcome, success or failure, to the withdrawal result
 * LiveData that the activity's result handler observes.
 */
package com.yt.news.maintab.challenge.novice;

import com.billy.android.loading.Gloading;
import com.example.ace.common.util.LoadingUtil;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.LiveDataCallback;
import com.yt.news.func.mvp.LiveDataCallback2;
import com.yt.news.func.mvp.RequestModel;

import java.util.HashMap;

public class NoviceRepository extends BasePresenter {

    private final Gloading.Holder loadingWrapper;
    private final NoviceViewModel viewModel;

    NoviceRepository(NoviceViewModel viewModel, Gloading.Holder loadingWrapper) {
        this.viewModel = viewModel;
        this.loadingWrapper = loadingWrapper;
        // Gives the presenter its request model before any request is made.
        requestModel = new RequestModel();
    }

    /**
     * 提现
     *
     * @param realName 真实姓名
     * @param amount   提现金额
     */
    public void withdraw(String realName, String amount) {
        HashMap<String, String> map = new HashMap<>();
        map.put("realName", realName);
        map.put("amount", amount);
        requestData("/qpp/app/user/wxpay", map, DataResponseBean.class,
                new LiveDataCallback<DataResponseBean>(viewModel.getWithdrawalResultLiveData(), loadingWrapper.getContext()) {
                    @Override
                    public void onSuccess(DataResponseBean dataResponse) {
                        // Attaches the requested amount to the response as data3, so the observer
                        // knows which amount the result belongs to.
                        dataResponse.setData3(amount);
                        super.onSuccess(dataResponse);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // A failure becomes a response carrying the server code, message and
                        // amount, so the same observer handles both outcomes; postValue lets this
                        // run off the main thread.
                        LoadingUtil.dismiss();
                        DataResponseBean dataResponseBean = new DataResponseBean();
                        dataResponseBean.setData3(amount);
                        dataResponseBean.setCode(code);
                        dataResponseBean.setMsg(msg);
                        liveData.postValue(dataResponseBean);
                    }
                });
    }

    public void queryData() {
        // LiveDataCallback2 gets the loading wrapper itself, while withdraw's callback gets only
        // its context.
        requestData("/qpp/app/activity/SmallAmountIndex", NoviceInfoBean.class, new LiveDataCallback2<>(viewModel.getNoviceInfoLiveData(), loadingWrapper));
    }
}
