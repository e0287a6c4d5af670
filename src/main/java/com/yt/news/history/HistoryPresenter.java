/*
 * Runs history loading and deletion for HistoryActivity. Each action makes its blocking repository
 * call on the shared thread pool from AppContext, then posts the outcome to AppContext's handler,
 * where the activity's views are updated. The activity's isNewsType picks which repository method
 * runs, and so which endpoint is called. initData drives the activity's loading, success and error
 * layouts. deleteData shows a separate LoadingUtil indicator and reports a failure as a toast with
 * the response message.
 */
package com.yt.news.history;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.util.LoadingUtil;
import com.example.ace.common.util.ToastUtils;

class HistoryPresenter {
    private final HistoryActivity activity;
    HistoryRepository repository;

    public HistoryPresenter(HistoryActivity activity) {
        this.activity = activity;
        repository = new HistoryRepository();
    }

    public void initData() {
        activity.showLoadingLayout();
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                final HttpResponseBean rsp = activity.isNewsType() ? repository.initNewsData() :
                        repository.initPushData();
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (rsp.success()) {
                            // repository.newsList was written by the worker before this post, so
                            // the activity receives the same list object the repository holds.
                            activity.setData(repository.newsList);
                            activity.showSuccessLayout();
                        } else {
                            activity.showErrorLayout();
                        }
                    }
                });
            }
        });
    }

    public void deleteData() {
        LoadingUtil.show(activity);
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                final HttpResponseBean rsp = activity.isNewsType() ? repository
                        .deleteNewsData() : repository.deletePushData();
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissed before checking the result, so the indicator closes on both
                        // success and failure.
                        LoadingUtil.dismiss();
                        if (rsp.success()) {
                            activity.deleteSuccess();
                        } else {
                            ToastUtils.showLongMsg(rsp.getMsg());
                        }
                    }
                });
            }
        });
    }
}
