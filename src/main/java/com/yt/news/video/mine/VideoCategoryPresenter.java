/*
 * Loads the video category list for VideoListActivity without blocking the caller, and sends a
 * category list back to the server. initData shows the loading layout and runs the fetch on
 * AppContext's thread pool. It then posts the result through AppContext's handler, which either
 * passes the parsed categories to the activity and shows the list or shows the error layout.
 * reportData only starts the upload in the background and ignores its response.
 */
package com.yt.news.video.mine;

import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.app.AppContext;
import com.yt.news.bean.HomeCategoryBean;

import java.util.List;

class VideoCategoryPresenter {
    private final VideoListActivity activity;
    VideoCategoryRepository repository;

    public VideoCategoryPresenter(VideoListActivity activity) {
        this.activity = activity;
        repository = new VideoCategoryRepository();
    }

    public void initData() {
        activity.showLoadingLayout();
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                final HttpResponseBean httpResponseBean = repository.initData();
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (httpResponseBean.success()) {
                            // categories was written by the worker before this post was queued, so
                            // it holds the list just parsed.
                            activity.setData(repository.categories);
                            activity.showSuccessLayout();
                        } else {
                            activity.showErrorLayout();
                        }
                    }
                });
            }
        });
    }

    public void reportData(final List<HomeCategoryBean> categories) {
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                repository.reportData(categories);
            }
        });
    }
}
