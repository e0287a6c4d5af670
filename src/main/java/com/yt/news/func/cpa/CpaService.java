package com.yt.news.func.cpa;

import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.RequestParams;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;
import com.yt.news.func.utils.SignHelper;

import java.util.Map;

/**
 * The server side of a download-and-try task: the download address, the install report, the
 * start of the try and the reward.
 */
public class CpaService extends BasePresenter<RequestModel> {
    static final String PATH_DOWNLOAD = "/qpp/app/cpa/download";
    static final String PATH_INSTALL = "/qpp/app/cpa/install";
    static final String PATH_PLAY = "/qpp/app/cpa/play";
    static final String PATH_REWARD = "/qpp/app/cpa/reward";

    private final CpaViewModel viewModel;

    public CpaService(CpaViewModel viewModel) {
        super(new RequestModel());
        this.viewModel = viewModel;
    }

    private static Map<String, String> params(String cpaId) {
        Map<String, String> params = RequestParams.newMap();
        params.put("cpa_id", cpaId);
        return params;
    }

    public void requestDownload(String cpaId) {
        requestData(PATH_DOWNLOAD, params(cpaId), DownloadResponse.class, viewModel.getDownloadLiveData());
    }

    public void reportInstall(String cpaId) {
        requestData(PATH_INSTALL, params(cpaId), DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean data) {
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    public void requestPlay(String cpaId) {
        requestData(PATH_PLAY, params(cpaId), DataResponseBean.class, viewModel.getPlayCpaLiveData());
    }

    public void requestReward(String cpaId, ResponseCallback<DataResponseBean> callback) {
        Map<String, String> params = params(cpaId);
        params.put("passcode", SignHelper.MD5(cpaId));
        requestData(PATH_REWARD, params, DataResponseBean.class, callback);
    }
}
