package com.yt.news.inviteCode;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.LoadingUtil;
import com.example.ace.common.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/** Binds the inviter's code the user typed (/qpp/app/pass/AddInviteCode). */
class InviteCodePresenter {
    private final InviteCodeActivity activity;

    InviteCodePresenter(InviteCodeActivity activity) {
        this.activity = activity;
    }

    public void submit() {
        final String inviteCode = activity.getInviteCode().trim();
        if (CommonUtil.isNull(inviteCode)) {
            ToastUtils.showLongMsg("请输入邀请码");
            return;
        }
        LoadingUtil.show(activity);
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("inviteCode", inviteCode);
                final HttpResponseBean response = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/pass/AddInviteCode", params);
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingUtil.dismiss();
                        if (response.success()) {
                            activity.showRewardDialog();
                        } else {
                            ToastUtils.showLongMsg(response.getMsg());
                        }
                    }
                });
            }
        });
    }
}
