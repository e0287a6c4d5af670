package com.yt.news.active.share;

import com.yt.news.active.share.bean.FriendHelpHistoryBean;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the friend-help days and lays their posts out as one list, each post knowing its day.
 */
public class FriendHelpHistoryLoader extends BasePresenter {
    private final FriendHelpHistoryViewModel viewModel;

    public FriendHelpHistoryLoader(FriendHelpHistoryViewModel viewModel) {
        requestModel = new RequestModel();
        this.viewModel = viewModel;
    }

    public void load() {
        requestData("/qpp/app/task/friendHelpHistory", FriendHelpHistoryBean[].class, new ResponseCallback<FriendHelpHistoryBean[]>() {
            @Override
            public void onSuccess(FriendHelpHistoryBean[] days) {
                List<FriendHelpHistoryBean.NewsBean> list = new ArrayList<>();
                if (days != null) {
                    for (FriendHelpHistoryBean day : days) {
                        if (day.getNews() == null) {
                            continue;
                        }
                        for (FriendHelpHistoryBean.NewsBean news : day.getNews()) {
                            news.setFriendHelpHistory(day);
                            list.add(news);
                        }
                    }
                }
                viewModel.getNewsList().setValue(list);
            }
        });
    }
}
