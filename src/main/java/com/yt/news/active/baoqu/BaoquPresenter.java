/*
 * Drives a game-account screen by sending four network requests through the inherited requestData
 * and publishing their results into LiveData owned by BaoquViewModel. Two requests use inline
 * callbacks that write into the game-info LiveData. The reward and red-envelope requests hand a
 * LiveData to requestData in place of a callback. The view model must be passed in before any
 * request is made, because every result path goes through it.
 */
package com.yt.news.active.baoqu;

import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;

import java.util.HashMap;
import java.util.Map;

public class BaoquPresenter extends BasePresenter {
    BaoquViewModel viewModel;

    public BaoquPresenter(BaoquViewModel viewModel) {
        model = new RequestModel();
        this.viewModel = viewModel;
    }

    /**
     * On success this edits the game info object already held by the LiveData rather than posting
     * a new one, so observers are not notified and the change is only seen by code that reads the
     * value later.
     */
    public void uploadGameAccount(final String gameAccount) {
        Map<String, String> params = new HashMap<>();
        params.put("gameAccount", gameAccount);
        requestData("/data/third/UploadGameAccountByBaoQu", params, DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean bean) {
                viewModel.getGameInfoLiveData().getValue().setGameAccount(gameAccount);
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }


    public void queryGameInfo() {
        requestData("/data/third/GameInfoByBaoqu", DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean bean) {
                // The response's data field is parsed into a GameInfoBean and posted, so it can be
                // delivered from a background thread.
                viewModel.getGameInfoLiveData().postValue(new Gson().fromJson(bean.getData(),GameInfoBean.class));
            }

            @Override
            public void onFailure(String code, String msg) {
                // Failure codes other than "400" leave the LiveData untouched.
                MutableLiveData<GameInfoBean> gameInfoLiveData = viewModel.getGameInfoLiveData();
                // a "400" failure publishes an empty game info
                if(TextUtils.equals(code,"400")){
                    gameInfoLiveData.postValue(new GameInfoBean());
                }
            }
        });
    }

    public void getReward(int gameTime) {
        Map<String, String> params = new HashMap<>();
        params.put("gameTime", String.valueOf(gameTime));
        // gameTime is turned into a string because the params map holds only strings. Result
        // delivery is left to the requestData overload that takes the reward LiveData.
        requestData("/data/third/GetRewardByBaoqu", params, GameInfoBean.class, viewModel.getRewardLiveData());
    }

    void queryRedEnvelopeReward() {
        requestData("/data/third/RedEnvelopeReward", GameInfoBean.class, viewModel.getRedEnvelopeLiveData());
    }
}
