package com.yt.news.webview;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.http.HttpClient;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The earning side of an article page: whether reading it pays now (the countdown runs only then),
 * the lottery reward after the lottery page, and the reward of an ad page read to its end. The
 * answers go to the page through its NewsViewModel.
 */
public class NewsEarnPresenter {
    private final NewsViewModel viewModel;

    public NewsEarnPresenter(NewsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /** Answers with the whole reply: data "30" lets the countdown earn, data2 the ad-page settings. */
    public void requestEarnAvailability(final String id, final boolean isVideo) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("id", id == null ? "" : id);
        params.put("type", isVideo ? "video" : "article");
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                final HttpResponseBean bean = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/post/readCheck", params);
                viewModel.getEarnAvailabilityLiveData().postValue(bean);
            }
        });
    }

    public void fetchLotteryReward() {
        post("/qpp/app/post/lotteryReward", new HashMap<String, String>(), false);
    }

    /** The ad page was read to the end of its countdown: the reward the article offered is asked for. */
    public void onCountdownFinished() {
        post("/qpp/app/post/adReadReward", new HashMap<String, String>(), true);
    }

    private void post(final String path, final HashMap<String, String> params, final boolean adReward) {
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                HttpResponseBean bean = HttpClient.executePost(HttpClient.getBASE_URL() + path, params);
                if (!bean.success()) {
                    return;
                }
                try {
                    JSONObject data = new JSONObject(bean.getData());
                    if (adReward) {
                        viewModel.getAdRewardLiveData().postValue(data);
                    } else {
                        viewModel.getLotteryRewardLiveData().postValue(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
