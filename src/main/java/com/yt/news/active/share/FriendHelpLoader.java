package com.yt.news.active.share;

import com.yt.news.active.share.bean.FriendHelpInfoBean;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;

/**
 * Loads today's friend-help state (readers, gold, the posts to share, the reward steps).
 */
public class FriendHelpLoader extends BasePresenter {
    private final FriendHelpViewModel viewModel;

    public FriendHelpLoader(FriendHelpViewModel viewModel) {
        requestModel = new RequestModel();
        this.viewModel = viewModel;
    }

    public void load() {
        requestData("/qpp/app/task/friendHelp", FriendHelpInfoBean.class, viewModel.getHelpInfo());
    }
}
