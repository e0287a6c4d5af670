/*
 * Validates feedback input, sends it through FeedbackApi on the app thread pool, and handles the
 * result on the app handler. A loading indicator is shown before the request and dismissed before
 * either outcome is handled. Success calls the activity's submitSuccess; failure shows the server
 * message in a toast.
 */
package com.yt.news.setting;

import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.util.ToastUtils;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.LoadingUtil;
import com.example.ace.common.app.AppContext;

class FeedbackPresenter {
    FeedbackActivity activity;
    FeedbackApi api;

    public FeedbackPresenter(FeedbackActivity activity) {
        this.activity = activity;
        api = new FeedbackApi();

    }

    public void submit(final String content, final String email) {
        // Both fields are required. If CommonUtil.isNull flags either one, a toast asks for
        // complete input, and neither a request nor a loading indicator starts.
        if (CommonUtil.isNull(content) || CommonUtil.isNull(email)) {
            ToastUtils.showLongMsg("请输入完整信息");
            return;
        }

        LoadingUtil.show(activity);
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                final HttpResponseBean bean = api.submit(content,email);
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingUtil.dismiss();
                        if (bean.success()) {
                            activity.submitSuccess();
                        } else {
                            ToastUtils.showLongMsg(bean.getMsg());
                        }
                    }
                });
            }
        });
    }
}
