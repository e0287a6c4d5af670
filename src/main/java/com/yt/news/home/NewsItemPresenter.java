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

public class NewsItemPresenter {

    private final NewsItemFragment fragment;
    public NewsListModel iModel;

    public NewsItemPresenter(NewsItemFragment fragment) {
        this.fragment = fragment;
        iModel = new NewsListModel(this.fragment.getActivity());
    }

    public void initData(final boolean refresh) {
        if (!refresh) {
            fragment.showLoadingLayout();
        }
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                final HttpResponseBean bean = iModel.initData(fragment.getBean().id, 0);
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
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
                    }
                });
            }
        });
    }

    public void addData(final int pageIndex) {
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                final HttpResponseBean bean = iModel.initData(fragment.getBean().id, pageIndex);
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        boolean hasMoreData = true;
                        if (bean.success()) {
                            if (fragment.addData(iModel.data)) {
                                fragment.setPageIndex(pageIndex);
                            }
                            hasMoreData = !iModel.data.isEmpty();
                        }
                        fragment.onPullUpRefreshComplete(hasMoreData);
                    }
                });
            }
        });
    }

    public boolean removeEncourageReward(List<HomeNewsBean> data) {
        return iModel.removeEncourageReward(data);
    }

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
