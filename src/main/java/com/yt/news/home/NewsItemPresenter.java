/*
 * Loads pages of one news category for a NewsItemFragment and applies them on the main thread.
 * Each load runs on the thread pool while holding the model's lock, posts its UI update, and then
 * waits on a latch until that update has run. As a result, the next load cannot overwrite the
 * model's shared data list before the fragment has consumed it. A volatile refresh counter lets
 * page loads that were started before a refresh discard their results. The presenter also claims
 * the encourage reward and passes reward-row removal and reward-video clearing through to the
 * model.
 */
package com.yt.news.home;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.HomeNewsBean;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.bean.User;
import com.example.ace.common.util.LoadingUtil;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.func.utils.EncourageRewardManager;
import com.yt.news.home.news.NewsItemFragment;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class NewsItemPresenter {

    private final NewsItemFragment fragment;
    public NewsListModel iModel;
    /**
     * Incremented by every initData call; addData captures it when called and compares it both
     * before requesting and before applying the page.
     */
    private volatile int refreshVersion;

    public NewsItemPresenter(NewsItemFragment fragment) {
        this.fragment = fragment;
        iModel = new NewsListModel(this.fragment.getActivity());
    }

    /**
     * refresh true means pull-to-refresh, which shows no loading or error layouts and resets the
     * page index to 0 on success; false is a first load that switches between loading, success and
     * error layouts.
     */
    public void initData(final boolean refresh) {
        if (!refresh) {
            fragment.showLoadingLayout();
        }
        refreshVersion++;
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Holding the model lock across both the request and its UI application serialises
                // all loads made through this presenter.
                synchronized (iModel) {
                    // Page 0 sends an empty start key and clears the model's reward row, so a new
                    // reward row can be inserted.
                    final HttpResponseBean bean = iModel.initData(fragment.getBean().id, 0);
                    final CountDownLatch applied = new CountDownLatch(1);
                    AppContext.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                fragment.onPullDownRefreshComplete();
                                if (bean.success()) {
                                    fragment.setData(iModel.data,iModel.pinnedList);
                                    fragment.resetRewardVideoData(iModel.rewardVideoBean);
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
                            } finally {
                                // Counting down in finally releases the waiting worker even if the
                                // fragment code throws; otherwise the model lock would never be
                                // released.
                                applied.countDown();
                            }
                        }
                    });
                    awaitApplied(applied);
                }
            }
        });
    }

    /**
     * If the worker is interrupted, the wait ends early and the thread's interrupt flag is
     * restored.
     */
    private static void awaitApplied(CountDownLatch applied) {
        try {
            applied.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Example: addData(2) captures version 5. If a refresh raises it to 6 before this task takes
     * the lock, no request is made and the footer simply finishes with more data still allowed.
     */
    public void addData(final int pageIndex) {
        final int version = refreshVersion;
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (iModel) {
                    if (version != refreshVersion) {
                        AppContext.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                fragment.onPullUpRefreshComplete(true);
                            }
                        });
                        return;
                    }
                    final HttpResponseBean bean = iModel.initData(fragment.getBean().id, pageIndex);
                    final CountDownLatch applied = new CountDownLatch(1);
                    AppContext.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                boolean hasMoreData = true;
                                // The version is checked again because a refresh may have started
                                // while this page was in flight; stale results are dropped and
                                // hasMoreData stays true.
                                if (bean.success() && version == refreshVersion) {
                                    // The page index advances only when the fragment reports that
                                    // it accepted the items, and an empty page stops further
                                    // pull-up loading.
                                    if (fragment.addData(iModel.data)) {
                                        fragment.setPageIndex(pageIndex);
                                    }
                                    hasMoreData = !iModel.data.isEmpty();
                                }
                                fragment.onPullUpRefreshComplete(hasMoreData);
                            } finally {
                                applied.countDown();
                            }
                        }
                    });
                    awaitApplied(applied);
                }
            }
        });
    }

    public boolean removeEncourageReward(List<HomeNewsBean> data) {
        return iModel.removeEncourageReward(data);
    }

    /**
     * The reward id is read from EncourageRewardManager, so an encourage reward must already have
     * been fetched. Logged-out users get a login prompt instead.
     */
    public void acquireEncourageReward() {
        if (User.isLogin()) {
            LoadingUtil.show(fragment.getActivity());
            AppContext.getInstance().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    final HttpResponseBean bean = iModel.acquireEncourageRewardData(EncourageRewardManager.encourageRewardBean.id);
                    LoadingUtil.dismiss();
                    AppContext.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Exceptions thrown while updating the fragment are printed and not
                            // passed on to the main thread.
                            try {
                                if (bean.success()) {
                                    EncourageRewardManager.encourageRewardAvailable = false;
                                    fragment.removeEncourageReward();
                                    fragment.showDialogEncourageReward(EncourageRewardManager.encourageRewardBean);
                                } else {
                                    ToastUtils.showLongMsg(bean.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        } else {
            fragment.showNeedLoginDialogEncourageReward();
        }
    }

    public void clearRewardVideo() {
        iModel.clearRewardVideo();
    }
}
