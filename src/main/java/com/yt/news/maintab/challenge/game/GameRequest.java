/*
 * Sends the game page's two requests. setUserTimes posts the played time as the "times" parameter
 * and delivers the RewardResponseBean into the view model's game reward LiveData. getGamePicInfo
 * fetches the activity center data and hands it straight to the caller's callback.
 */
package com.yt.news.maintab.challenge.game;

import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.RequestParams;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;
import com.yt.news.maintab.challenge.RewardResponseBean;

import java.util.Map;

public class GameRequest extends BasePresenter {

    private final GameViewModel viewModel;

    GameRequest(GameViewModel viewModel) {
        // Gives the presenter its request model before any request is made.
        requestModel = new RequestModel();
        this.viewModel = viewModel;
    }

    void setUserTimes(int time){
        Map<String, String> map = RequestParams.newMap();
        map.put("times",String.valueOf(time));
        requestData("/activities/Walk/SetUserTimes", map, RewardResponseBean.class, viewModel.getGameRewardLiveData());
    }

    public void getGamePicInfo(ResponseCallback<DataResponseBean> mCallBack) {
        requestData("/qpp/app/index/GetActivityCenter", DataResponseBean.class, mCallBack);
    }
}
