/*
 * Drives VideoListFragment's loading: initData fetches page 0 for the fragment's category, and
 * addData fetches a later page. Each request runs on AppContext's thread pool with its own
 * VideoNewsRepository and posts its result back through AppContext's handler. A first load or a
 * retry uses the full-screen loading and error layouts. A pull-down refresh keeps the current
 * screen and only ends the refresh.
 */
package com.yt.news.video.mine;

import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.app.AppContext;

class VideoListPresenter {
    private final VideoListFragment fragment;
    VideoNewsRepository repository;

    public VideoListPresenter(VideoListFragment fragment) {
        this.fragment = fragment;
        repository = new VideoNewsRepository();
    }

    public void initData(final boolean refresh) {
        if (!refresh) {
            fragment.showLoadingLayout();
        }
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // A fresh repository per request keeps overlapping requests from overwriting each
                // other's videoList.
                final VideoNewsRepository requestRepository = new VideoNewsRepository();
                final HttpResponseBean httpResponseBean = requestRepository.initData(fragment.getBean().id, 0);
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Called on success and failure alike, so a pull-down refresh always
                        // finishes.
                        fragment.onPullDownRefreshComplete();
                        if (httpResponseBean.success()) {
                            fragment.setData(requestRepository.videoList);
                            // On a refresh the list layout is already showing, so only the page
                            // counter is reset; a first load leaves pageIndex at its initial 0.
                            if (refresh) {
                                fragment.setPageIndex(0);
                            } else {
                                fragment.showSuccessLayout();
                            }
                        } else {
                            if (!refresh) {
                                fragment.showErrorLayout();
                            }
                        }
                    }
                });
            }
        });
    }

    public void addData(final int pageIndex) {
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                final VideoNewsRepository requestRepository = new VideoNewsRepository();
                final HttpResponseBean httpResponseBean = requestRepository.initData(fragment.getBean().id, pageIndex);
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed request leaves hasMore true so the user can pull up again for
                        // the same page, and an empty page turns it false.
                        boolean hasMore = true;// 默认可加载更多
                        if (httpResponseBean.success()) {
                            fragment.addData(requestRepository.videoList);
                            // The page index advances on every loaded page, even one made up
                            // only of duplicates.
                            fragment.setPageIndex(pageIndex);
                            hasMore = !requestRepository.videoList.isEmpty();
                        }
                        fragment.onPullUpRefreshComplete(hasMore);
                    }
                });
            }
        });
    }
}
