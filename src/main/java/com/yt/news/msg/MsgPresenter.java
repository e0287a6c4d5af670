package com.yt.news.msg;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;

import java.util.List;

/**
 * Loads the account's messages (/qpp/app/user/MyMessage) into the view model: the list, newest
 * first, or null when the request failed. The server marks them read once sent. The older
 * MsgActivity gets them straight, switching its loading, list and error views.
 */
public class MsgPresenter extends BasePresenter {
    private final MsgViewModel viewModel;
    private final MsgActivity activity;

    public MsgPresenter(MsgViewModel viewModel) {
        this.viewModel = viewModel;
        this.activity = null;
    }

    public MsgPresenter(MsgActivity activity) {
        this.viewModel = null;
        this.activity = activity;
    }

    public void loadMessages() {
        activity.showLoadingLayout();
        requestData("/qpp/app/user/MyMessage", String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                List<MsgBean> messages = new Gson().fromJson(data, new TypeToken<List<MsgBean>>() {
                }.getType());
                activity.showSuccessLayout();
                activity.setMessages(messages);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                activity.showErrorLayout();
            }
        });
    }

    public void fetchMessages() {
        requestData("/qpp/app/user/MyMessage", String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                List<MsgBean> messages = new Gson().fromJson(data, new TypeToken<List<MsgBean>>() {
                }.getType());
                viewModel.getMessages().setValue(messages);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                viewModel.getMessages().setValue(null);
            }
        });
    }
}
