package com.yt.news.invite;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.http.HttpClient;
import com.google.gson.Gson;
import com.yt.news.bean.InviteRuleActivityModelBean;

import java.util.HashMap;

/** Loads the invite rules (/qpp/app/user/inviteRule) into InviteRuleActivity. */
class InviteRulePresenter {
    private final InviteRuleActivity activity;

    InviteRulePresenter(InviteRuleActivity activity) {
        this.activity = activity;
    }

    public void initData() {
        activity.showLoadingLayout();
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                final HttpResponseBean response = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/user/inviteRule", new HashMap<String, String>());
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!response.success()) {
                            activity.showErrorLayout();
                            return;
                        }
                        InviteRuleActivityModelBean bean = new Gson().fromJson(response.getData(), InviteRuleActivityModelBean.class);
                        activity.setText1(bean.text1);
                        activity.setText2(bean.text2);
                        activity.setText3(bean.text3);
                        activity.setData(bean.rule_data);
                        activity.showSuccessLayout();
                    }
                });
            }
        });
    }
}
