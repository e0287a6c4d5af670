package com.yt.news.invite;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.util.ToastUtils;

/** Loads the invite page and fills InviteActivity; the page's taps read model.bean. */
class InvitePresenter {
    InviteModel model;
    private final InviteActivity activity;

    InvitePresenter(InviteActivity activity) {
        this.activity = activity;
        model = new InviteModel();
    }

    public void initData() {
        activity.showLoadingLayout();
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                final HttpResponseBean response = model.initData();
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (!response.success()) {
                            activity.showErrorLayout();
                            ToastUtils.showLongMsg(response.getMsg());
                            return;
                        }
                        InviteActivityModelBean bean = model.bean;
                        activity.setInviteCode(bean.inviteCode);
                        activity.setInviteReward(bean.inviteReward);
                        activity.setFirstInviteExtraReward(bean.firstInviteExtraMoney, bean.firstInviteExtraCondition);
                        activity.refreshInviteDetails(bean);
                        activity.setAct(bean.getAct_banner());
                        if (bean.getRuleImageList() != null) {
                            activity.setRule(bean.getRuleImageList());
                        }
                        activity.showSuccessLayout();
                        activity.setEarningsDetails(bean.getEarnings_details());
                    }
                });
            }
        });
    }
}
