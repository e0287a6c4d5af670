package com.yt.news.home.firstpage;

import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;

import org.json.JSONObject;

/** The first page's requests. */
public class FirstPageApi extends BasePresenter<RequestModel> {

    public FirstPageApi() {
        super(new RequestModel());
    }

    /** Claims the reward of finished partner (Moku) tasks: {is_open, reward}. */
    public void receiveMokuNotice(ResponseCallback<JSONObject> callback) {
        requestData("/qpp/app/index/mokuNotice", JSONObject.class, callback);
    }
}
