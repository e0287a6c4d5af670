/*
 * Runs HomeModel's blocking requests off the main thread and applies the results to the UI. Each
 * method submits work to the app thread pool, which performs the request and then posts a runnable
 * to the main handler that updates the screen. The instance methods use the model built in the
 * constructor and cast the held activity to HomeActivity or NewsActivity to call its refresh
 * methods. The two static encourage-reward methods take the view and model as arguments and use no
 * instance state. Request outcomes also push the sign status to MainTabActivity and set
 * EncourageRewardManager's availability flag.
 */
package com.yt.news.home;

import android.app.Activity;
import android.content.Context;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.bean.User;
import com.example.ace.common.util.LoadingUtil;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.bean.HomeCategoryBean;
import com.yt.news.func.SafeRunnable;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.utils.EncourageRewardManager;
import com.yt.news.home.news.NewsActivity;
import com.yt.news.login.LoginViaWechatActivity;
import com.yt.news.maintab.MainTabActivity;

import java.util.List;

public class HomePresenter {

    /**
     * Used as the loading dialog and login context and as the target of result updates; any
     * activity other than the two handled types gets no UI update.
     */
    private Activity activity;
    HomeModel model;

    public HomePresenter(Activity activity) {
        this.activity = activity;
        model = new HomeModel();
    }

    /**
     * The callback runs on the main thread. On success it receives the model itself before the
     * sign status is refreshed; on failure it receives two empty strings.
     */
    public void initData(ResponseCallback callback) {
        AppContext.getInstance().getThreadPool().execute(new SafeRunnable() {
            @Override
            public void safetyRun() {
                final HttpResponseBean bean = model.initData();
                AppContext.getInstance().getHandler().post(new SafeRunnable() {
                    @Override
                    public void safetyRun() {
                        if (bean.success()) {
                            callback.onSuccess(model);
                            // HomeModel.bean is the static field filled by this same request, so
                            // it holds the fresh activity info by the time this line runs.
                            MainTabActivity.refreshSignedStatus(HomeModel.bean.is_sign);
                        } else {
                            callback.onFailure("", "");
                        }
                    }
                });
            }
        });
    }

    /**
     * Repeats the initData request without a callback; only the withdraw entry and sign status are
     * refreshed, and a failed request changes nothing.
     */
    public void refreshData() {
        AppContext.getInstance().getThreadPool().execute(new SafeRunnable() {
            @Override
            public void safetyRun() {
                final HttpResponseBean bean = model.initData();
                AppContext.getInstance().getHandler().post(new SafeRunnable() {
                    @Override
                    public void safetyRun() {
                        if (bean.success()) {
                            if (activity instanceof HomeActivity) {
                                ((HomeActivity) activity).resetWithdraw1CNY(HomeModel.bean.entryBean);
                            } else if (activity instanceof NewsActivity) {
                                ((NewsActivity) activity).resetWithdraw1CNY(HomeModel.bean.entryBean);
                            }
                            MainTabActivity.refreshSignedStatus(HomeModel.bean.is_sign);
                        }
                    }
                });
            }
        });
    }

    /**
     * Fire-and-forget: the response is discarded and nothing is posted back to the UI.
     */
    public void reportData(List<HomeCategoryBean> list) {
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                model.reportData(list);
            }
        });
    }

    public void initCountdownRewardData() {
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                final HttpResponseBean bean = model.initCountdownRewardData();
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The countdown UI is reset even when the request failed, in which case
                        // the model's previous bean, or null, is passed.
                        if (activity instanceof HomeActivity) {
                            ((HomeActivity) activity).resetCountdownRewardUI(model.countdownRewardBean);
                        }
                        bean.success();
                    }
                });
            }
        });
    }

    /**
     * The outcome sets EncourageRewardManager.encourageRewardAvailable, which NewsListModel checks
     * before inserting the reward row into a news feed.
     */
    public static void initEncourageRewardData(EncourageRewardView view, HomeModel model) {
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                final HttpResponseBean bean = model.initEncourageRewardData();
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (bean.success()) {
                            EncourageRewardManager.encourageRewardAvailable = true;
                            view.showEncourageReward(EncourageRewardManager.encourageRewardBean);
                        } else {
                            EncourageRewardManager.encourageRewardAvailable = false;
                            view.hideEncourageReward();
                        }
                    }
                });
            }
        });
    }

    /**
     * Three outcomes: a logged-out user is sent to the WeChat login screen, a missing countdown
     * bean shows a failure toast, and otherwise the claim runs behind a loading dialog.
     */
    public void acquireCountdownReward() {
        if (User.isLogin()) {
            if (model.countdownRewardBean != null) {
                LoadingUtil.show(activity);
                AppContext.getInstance().getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        final HttpResponseBean bean = model.acquireCountdownRewardData();
                        LoadingUtil.dismiss();
                        AppContext.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                LoadingUtil.dismiss();
                                if (bean.success()) {
                                    if (activity instanceof HomeActivity) {
                                        ((HomeActivity) activity).resetCountdownRewardUI(model.countdownRewardBean);
                                        ((HomeActivity) activity).acquireCountdownRewardSuccess(model.countdownRewardBean);
                                    }
                                } else {
                                    ToastUtils.showLongMsg(bean.getMsg());
                                }
                            }
                        });
                    }
                });
            } else {
                ToastUtils.showLongMsg("领取失败,请稍后再试null point");
            }
        } else {
            LoginViaWechatActivity.launch(activity, "首页时段奖励");
        }
    }

    /**
     * On success the reward is marked unavailable and the view receives the claim response bean;
     * on failure the entry is hidden and the server message shown, while the availability flag is
     * left as it was.
     */
    public static void acquireEncourageReward(Context context, EncourageRewardView view, HomeModel model) {
        LoadingUtil.show(context);
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                final HttpResponseBean bean = model.acquireEncourageRewardData();
                LoadingUtil.dismiss();
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (bean.success()) {
                            EncourageRewardManager.encourageRewardAvailable = false;
                            view.dismissEncourageReward(EncourageRewardManager.encourageRewardBean);
                        } else {
                            view.hideEncourageReward();
                            ToastUtils.showLongMsg(bean.getMsg());
                        }
                    }
                });
            }
        });
    }
}
