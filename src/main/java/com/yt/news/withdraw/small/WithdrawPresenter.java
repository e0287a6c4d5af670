package com.yt.news.withdraw.small;

import com.billy.android.loading.Gloading;
import com.example.ace.common.util.LoadingUtil;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.LiveDataCallback;
import com.yt.news.func.mvp.LiveDataCallback2;
import com.yt.news.func.mvp.RequestModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the small-withdrawal page: its data (balance, option, task steps) and the
 * withdrawal, whose result carries the amount as data3 whether it passed or not.
 */
public class WithdrawPresenter extends BasePresenter {

    private final SmallWithdrawalViewModel viewModel;
    private final Gloading.Holder loadingHolder;

    public WithdrawPresenter(SmallWithdrawalViewModel viewModel, Gloading.Holder loadingHolder) {
        this.viewModel = viewModel;
        this.loadingHolder = loadingHolder;
        requestModel = new RequestModel();
    }

    public void loadData() {
        // The loading view covers the page only until the first data has arrived.
        if (viewModel.getSmallWithdrawalLiveData().getValue() == null) {
            loadingHolder.showLoading();
        }
        requestData("/qpp/app/user/smallWithdrawInfo", SmallWithdrawalResponse.class,
                new LiveDataCallback2<>(viewModel.getSmallWithdrawalLiveData(), loadingHolder));
    }

    /**
     * @param realName 真实姓名，可为空
     * @param amount   提现金额（元）
     */
    public void withdraw(String realName, String amount) {
        Map<String, String> params = new HashMap<>();
        params.put("realName", realName);
        params.put("amount", amount);
        LoadingUtil.show(loadingHolder.getContext());
        requestData("/qpp/app/user/smallWithdraw", params, DataResponseBean.class,
                new LiveDataCallback<DataResponseBean>(viewModel.getWithdrawalResultLiveData(), loadingHolder.getContext()) {
                    @Override
                    public void onSuccess(DataResponseBean data) {
                        data.setData3(amount);
                        super.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        DataResponseBean bean = new DataResponseBean();
                        bean.setCode(code);
                        bean.setMsg(msg);
                        bean.setData3(amount);
                        liveData.postValue(bean);
                    }
                });
    }
}
