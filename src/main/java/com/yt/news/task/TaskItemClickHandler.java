/*
 * Routes each click on a task-list row to the action that task needs. Depending on its type and
 * state, a task either claims a pending reward through the host activity's presenter or starts a
 * screen, web page, SDK flow, share, rewarded video or download. The handler assumes its host is
 * either a TaskCenterActivity, which supplies a TaskGuide and records ad-click state, or a
 * PassFreeActivity, whose task-list dialog is closed and which is finished for some task types.
 * onItemChildClick checks login, takes the first matching branch of a long if/else chain, then
 * sends click statistics unless an early break skipped them. Download rewards keep one
 * InstallRewardTask in a field that each new download replaces and destroy() stops.
 */
package com.yt.news.task;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.valnebex.lib.AdAdapter;
import com.valnebex.lib.nativead.NativeAd;
import com.valnebex.lib.video.IRewardVideoAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dktask.sdk.DkTaskAdapter;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.RewardVideoBean;
import com.example.ace.common.bean.User;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.LoadingUtil;
import com.example.ace.common.util.ToastUtils;
import com.ads.admobile.NativeAdLoader;
import com.sigmob.lib.SigmobAdUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xianwan.helper.XianWanManager;
import com.yt.news.active.baoqu.BaoQuGameActivity;
import com.yt.news.active.farm.FarmPlantMainActivity;
import com.yt.news.active.ticket.LotteryTicketActivity;
import com.yt.news.active.walk.WalkActivity;
import com.yt.news.bean.TaskListActivityItemBean;
import com.yt.news.bind_phone.change_password.BindPhoneActivity;
import com.yt.news.dialogs.DialogHelper;
import com.yt.news.event.ReadTaskEvent;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.SafeRunnable;
import com.yt.news.func.cpa.CpaDetailsBean;
import com.yt.news.func.cpa.CpaTask;
import com.yt.news.func.cpa.CpaTaskManager;
import com.yt.news.func.dialog.AdmobieDialog;
import com.yt.news.func.dialog.GroupDetailDialog;
import com.yt.news.func.reward.RewardVideoListener;
import com.yt.news.func.tips.ShareTipDialog;
import com.yt.news.func.utils.BitmapUtils;
import com.yt.news.func.utils.JumpHelper;
import com.yt.news.invite.InviteActivity;
import com.yt.news.login.LoginViaWechatActivity;
import com.yt.news.maintab.MainTabActivity;
import com.yt.news.passthrough.PassFreeActivity;
import com.yt.news.report.NewsReportApi;
import com.yt.news.search.SearchActivity;
import com.yt.news.setting.SwitchSettings;
import com.yt.news.third_party_task_sdks.MdTaskSdkManager;
import com.yt.news.userinfo.UserInfoActivity;
import com.yt.news.webview.MyWebview;
import com.yt.news.webview.NewsWebView;
import com.yt.news.webview.WebViewNoHead;
import com.yt.news.withdraw.WithdrawActivity;
import com.yt.news.wxapi.ShareContent;
import com.yt.news.wxapi.ShareWebpageContent;
import com.yt.news.wxapi.WXLoginHelper;
import com.yt.news.wxapi.WXRespCallback;
import com.yt.news.wxapi.WXUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Registered as the row child-click listener of a BaseQuickAdapter whose items are
 * TaskListActivityItemBean; the adapter is cast per click, so any other item type would fail at
 * getItem.
 */
public class TaskItemClickHandler implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Host used both to start screens and for instanceof dispatch; the else branches cast it to
     * PassFreeActivity, so the host must be one of the two task activities.
     */
    private Activity activity;
    /**
     * At most one install watcher is live: playDownloadRewardVideo stops the previous one before
     * replacing it, and destroy() stops the current one.
     */
    private InstallRewardTask checkInstalledTask;
    /**
     * Last dialog shown by loadAdmobieAd; it is dismissed when the ad is clicked or disliked.
     */
    private AdmobieDialog admobieDialog;

    /**
     * Null unless the host is a TaskCenterActivity; when set, several unclaimed tasks show an
     * in-app guide instead of asking the presenter for a reward.
     */
    private TaskGuide guideHelper;

    /**
     * The guide is fetched once here, so a guide the host creates later is not seen by this
     * handler.
     */
    public TaskItemClickHandler(Activity activity) {
        this.activity = activity;
        if (activity instanceof TaskCenterActivity) {
            guideHelper = ((TaskCenterActivity) activity).getGuideHelper();
        }
    }

    /**
     * Shows a loading indicator, requests one native ad, and on display wraps the ad view in a
     * dialog; every outcome except a click or dislike before display ends by dismissing the
     * loading indicator.
     */
    private void loadAdmobieAd(final TaskListActivityItemBean bean) {
        final NativeAdLoader admobLoader = new NativeAdLoader();
        LoadingUtil.show(activity);
        admobLoader.getAdmobieData(activity, new NativeAd.AdListener() {
            @Override
            public void onAdShow(final View adView) {
                LoadingUtil.dismiss();
                // When the task page is embedded in a MainTabActivity, the dialog is attached to
                // that parent so it shows over the whole tab window.
                boolean isMainTabActivity = activity.getParent() instanceof MainTabActivity;
                // This local shadows the field inside the callback, so only the dialog host
                // changes; the field keeps pointing at the original activity.
                Activity activity = TaskItemClickHandler.this.activity;
                if (isMainTabActivity) {
                    activity = TaskItemClickHandler.this.activity.getParent();
                }
                admobieDialog = DialogHelper.getInstance().showAdmobieDialog(activity, adView);
            }

            @Override
            public void onAdClick() {
                super.onAdClick();
                if (admobieDialog != null) {
                    admobieDialog.dismiss();
                }
                // Records the click, ad type and task id on the TaskCenterActivity; the flag was
                // reset to false at the start of onItemChildClick, so it is true only after an ad
                // click from this loader.
                if (activity instanceof TaskCenterActivity) {
                    ((TaskCenterActivity) activity).isClickAdmobielDl = true;
                    ((TaskCenterActivity) activity).admobileType = bean.type;
                    ((TaskCenterActivity) activity).taskId = bean.task_id;
                }
            }

            @Override
            public void onDislikeClick() {
                super.onDislikeClick();
                if (admobieDialog != null) {
                    admobieDialog.dismiss();
                }
            }


            @Override
            public void onAdLoadFailure(int code) {
                super.onAdLoadFailure(code);
                // A failed load only hides the loading indicator; no dialog and no retry follow.
                LoadingUtil.dismiss();
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // A logged-out user is sent to the login screen and no statistics are recorded for the
        // click.
        if (!User.isLogin()) {
            LoginViaWechatActivity.launch(activity, "任务页");
            return;
        }
        // Label target for break: the read-task, amusement and ad-loading shortcuts leave here and
        // bypass the click statistics below.
        running_start:
        {
            final TaskListActivityItemBean item = (TaskListActivityItemBean) adapter.getItem(position);
            // Inside the pass-through page, the task-list dialog is closed before any action and a
            // per-title statistic is sent, even for branches that later break out.
            if (activity instanceof PassFreeActivity) {
                if (((PassFreeActivity) activity).getTaskListDialog() != null) {
                    ((PassFreeActivity) activity).getTaskListDialog().dismiss();
                }
                StatisticsHelper.sendStatisticsByPosition("pass_through_event", "点击" + item.title + "统计");
            }

            // Cleared on every click so a stale ad-click flag from an earlier ad cannot carry over
            // to this task.
            if (activity instanceof TaskCenterActivity) {
                ((TaskCenterActivity) activity).isClickAdmobielDl = false;
            }
            // 闯关页点击阅读任务时发送事件并关闭页面
            if ("read_task".equals(item.getTask_type()) && activity instanceof PassFreeActivity) {
                // The event asks another screen to handle reading; finishing the pass-through page
                // returns the user there.
                EventBus.getDefault().post(new ReadTaskEvent());
                activity.finish();
                break running_start;
            }

            // Amusement tasks go straight to JumpHelper only while nothing is pending; with a
            // pending reward they fall through to the chain below and are handled by whichever
            // predicate matches, or by the final JumpHelper call.
            if ("amusement_task".equals(item.type) && !item.havePendingReward) {
                JumpHelper.jump(activity, item.type);
                if (activity instanceof PassFreeActivity) {
                    activity.finish();
                }
                break running_start;
            }

            // 管理广告
            if (item.state == 0 && "rewardWebadmob".equals(item.type)) {
                // Only the state 0 ad task loads an ad here; in any other state this type falls
                // through to the chain.
                loadAdmobieAd(item);
                break running_start;
            }
            // 绑定邀请码
            if (item.isInviteCode()) {
                // A completed invite-code task does nothing; otherwise state 0 opens the binding
                // page and state 4 claims through receiveReward, which exists only on
                // TaskCenterActivity.
                if (item.isCompleteState()) {
                } else {
                    if (item.state == 0) {
                        Intent intent = MyWebview.getStartIntent(activity, "绑定邀请码", HttpClient.getBASE_URL() + "/app/web/invite.html?client_ver=87", "normaltype");
                        activity.startActivity(intent);
                    } else if (item.state == 4) {
                        if (activity instanceof TaskCenterActivity) {
                            ((TaskCenterActivity) activity).receiveReward(item.type);
                        }
                    }
                }
            }
            // 邀请好友赢金币
            else if (item.isInvite()) {
                activity.startActivity(new Intent(activity, InviteActivity.class));
            }
            // 玩游戏得金币
            else if (item.isPlayGround()) {
                // Without a pending reward this task type does nothing on click.
                if (item.havePendingReward) {
                    if (activity instanceof TaskCenterActivity) {
                        ((TaskCenterActivity) activity).getPresenter().importantTaskReward(item.type, item.task_id);
                    } else {
                        ((PassFreeActivity) activity).getPresenter().importantTaskReward(item.type, item.task_id);
                    }
                }
            }
            //阅读文章赚金币
            else if (item.isRead()) {
                // A pending reward is claimed with getRewardType rather than type. With nothing
                // pending, a guide switches to the home section; without a guide the reward call
                // is still made.
                if (item.havePendingReward) {
                    if (activity instanceof TaskCenterActivity) {
                        ((TaskCenterActivity) activity).getPresenter().gainNewsReward(item.getRewardType(), item.task_id);
                    } else {
                        ((PassFreeActivity) activity).getPresenter().gainNewsReward(item.getRewardType(), item.task_id);
                    }
                } else {
                    if (guideHelper != null) {
                        guideHelper.chooseHomeSection(true);
                    } else {
                        if (activity instanceof TaskCenterActivity) {
                            ((TaskCenterActivity) activity).getPresenter().gainNewsReward(item.getRewardType(), item.task_id);
                        } else {
                            ((PassFreeActivity) activity).getPresenter().gainNewsReward(item.getRewardType(), item.task_id);
                        }
                    }
                }
            }
            // 看视频领金币
            else if (item.isWatchVideo()) {
                // Same pattern as the read task, but the guide opens the video section instead of
                // the home section.
                if (item.havePendingReward) {
                    if (activity instanceof TaskCenterActivity) {
                        ((TaskCenterActivity) activity).getPresenter().gainNewsReward(item.getRewardType(), item.task_id);
                    } else {
                        ((PassFreeActivity) activity).getPresenter().gainNewsReward(item.getRewardType(), item.task_id);
                    }
                } else {
                    if (guideHelper != null) {
                        guideHelper.chooseVideoSection(true);
                    } else {
                        if (activity instanceof TaskCenterActivity) {
                            ((TaskCenterActivity) activity).getPresenter().gainNewsReward(item.getRewardType(), item.task_id);
                        } else {
                            ((PassFreeActivity) activity).getPresenter().gainNewsReward(item.getRewardType(), item.task_id);
                        }
                    }
                }
            }
            // 热门小游戏
            else if (item.isHotGame()) {
                // Pending rewards use importantTaskReward; otherwise item.param is opened as the
                // page address in the in-app web view.
                if (item.havePendingReward) {
                    if (activity instanceof TaskCenterActivity) {
                        ((TaskCenterActivity) activity).getPresenter().importantTaskReward(item.type, item.task_id);
                    } else {
                        ((PassFreeActivity) activity).getPresenter().importantTaskReward(item.type, item.task_id);
                    }
                } else {
                    Intent intent = MyWebview.getStartIntent(activity, item.param, "normaltype");
                    activity.startActivity(intent);
                }
            }
            // 小游戏赚金币
            else if (item.isGameGold()) {
                // Claims a pending reward or, with nothing pending, opens the offer-wall SDK
                // screen.
                if (item.havePendingReward) {
                    if (activity instanceof TaskCenterActivity) {
                        ((TaskCenterActivity) activity).getPresenter().importantTaskReward(item.type, item.task_id);
                    } else {
                        ((PassFreeActivity) activity).getPresenter().importantTaskReward(item.type, item.task_id);
                    }
                } else {
                    // 打开闲玩
                    XianWanManager.getInstance().jumpToAd(activity);
                }
            }
            else if (item.isSmallOrder()) {
                // Claims a pending reward or opens the task SDK's chat task list.
                if (item.havePendingReward) {
                    if (activity instanceof TaskCenterActivity) {
                        ((TaskCenterActivity) activity).getPresenter().importantTaskReward(item.type, item.task_id);
                    } else {
                        ((PassFreeActivity) activity).getPresenter().importantTaskReward(item.type, item.task_id);
                    }
                } else {
                    MdTaskSdkManager.getInstance(activity).openWeChatTaskList();
                }
            }
            //步行挣步币
            else if (item.isWalkTask()) {
                // Claims a pending reward or opens the walking screen.
                if (item.havePendingReward) {
                    if (activity instanceof TaskCenterActivity) {
                        ((TaskCenterActivity) activity).getPresenter().importantTaskReward(item.type, item.task_id);
                    } else {
                        ((PassFreeActivity) activity).getPresenter().importantTaskReward(item.type, item.task_id);
                    }
                } else {
                    activity.startActivity(new Intent(activity, WalkActivity.class));
                }
            }
            //抽奖
            else if (item.isLuckDrawTask()) {
                // Claims a pending reward or opens the lottery ticket screen.
                if (item.havePendingReward) {
                    if (activity instanceof TaskCenterActivity) {
                        ((TaskCenterActivity) activity).getPresenter().importantTaskReward(item.type, item.task_id);
                    } else {
                        ((PassFreeActivity) activity).getPresenter().importantTaskReward(item.type, item.task_id);
                    }
                } else {
                    activity.startActivity(new Intent(activity, LotteryTicketActivity.class));
                }
            }
            // 新手任务看新闻领金币
            else if (item.isNoviceRead()) {
                // Novice tasks claim through noviceTaskReward instead of importantTaskReward; the
                // guide case shows the novice reading tour.
                if (item.havePendingReward) {
                    if (activity instanceof TaskCenterActivity) {
                        ((TaskCenterActivity) activity).getPresenter().noviceTaskReward(item.type, item.task_id);
                    } else {
                        ((PassFreeActivity) activity).getPresenter().noviceTaskReward(item.type, item.task_id);
                    }
                } else {
                    if (guideHelper != null) {
                        guideHelper.showNoviceReadGuide();
                    } else {
                        if (activity instanceof TaskCenterActivity) {
                            ((TaskCenterActivity) activity).getPresenter().noviceTaskReward(item.type, item.task_id);
                        } else {
                            ((PassFreeActivity) activity).getPresenter().noviceTaskReward(item.type, item.task_id);
                        }
                    }
                }
            }
            //新手任务提现
            else if (item.isNoviceWithdrawal()) {
                if (item.havePendingReward) {
                    if (activity instanceof TaskCenterActivity) {
                        ((TaskCenterActivity) activity).getPresenter().noviceTaskReward(item.type, item.task_id);
                    } else {
                        ((PassFreeActivity) activity).getPresenter().noviceTaskReward(item.type, item.task_id);
                    }
                } else {
                    // Unlike its siblings, the no-guide path here goes to PassFreeActivity without
                    // an instanceof check.
                    if (guideHelper != null) {
                        guideHelper.showNoviceWithdrawalGuide();
                    } else {
                        ((PassFreeActivity) activity).getPresenter().noviceTaskReward(item.type, item.task_id);
                    }
                }
            }
            //玩一轮虎虎生威
            else if (item.isHotTiger()) {
                if (item.havePendingReward) {
                    if (activity instanceof TaskCenterActivity) {
                        ((TaskCenterActivity) activity).getPresenter().noviceTaskReward(item.type, item.task_id);
                    } else {
                        ((PassFreeActivity) activity).getPresenter().noviceTaskReward(item.type, item.task_id);
                    }
                } else {
                    if (guideHelper != null) {
                        guideHelper.showHotTigerGuide();
                    } else {
                        // Without a guide, only the pass-through page requests the reward; a
                        // TaskCenterActivity without a guide does nothing.
                        if (activity instanceof PassFreeActivity) {
                            ((PassFreeActivity) activity).getPresenter().noviceTaskReward(item.type, item.task_id);
                        }
                    }
                }
            }
            //签到
            else if (item.isSign()) {
                if (item.havePendingReward) {
                    if (activity instanceof TaskCenterActivity) {
                        ((TaskCenterActivity) activity).getPresenter().noviceTaskReward(item.type, item.task_id);
                    } else {
                        ((PassFreeActivity) activity).getPresenter().noviceTaskReward(item.type, item.task_id);
                    }
                } else {
                    // A guide, when present, shows the sign-in tour; otherwise the novice reward
                    // is requested.
                    if (guideHelper != null) {
                        guideHelper.showSignGuide();
                    } else {
                        if (activity instanceof TaskCenterActivity) {
                            ((TaskCenterActivity) activity).getPresenter().noviceTaskReward(item.type, item.task_id);
                        } else {
                            ((PassFreeActivity) activity).getPresenter().noviceTaskReward(item.type, item.task_id);
                        }
                    }
                }
            }
            // 开启推送领金币
            else if (item.isReadPush()) {
                // If notifications are already allowed, the in-app switch is turned on and this
                // row is redrawn so its state updates; otherwise the user is sent to system
                // settings and nothing else changes.
                if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                    SwitchSettings.turnOnNotification();
                    adapter.notifyItemChanged(position);
                } else {
                    // 跳转到系统设置界面打开
                    CommonUtil.openSystemSetting(activity);
                }
            }
            // 绑定手机领金币
            else if (item.isBindPhone()) {
                // State 0 opens phone binding; state 4 claims through receiveReward on
                // TaskCenterActivity only; other states do nothing.
                if (item.state == 0) {
                    activity.startActivity(new Intent(activity, BindPhoneActivity.class));
                } else if (item.state == 4) {
                    if (activity instanceof TaskCenterActivity) {
                        ((TaskCenterActivity) activity).receiveReward(item.type);
                    }
                }
            }
            // 绑定微信领金币
            else if (item.isBindWX()) {
                // Binding goes through the chat login flow; on success task info is re-queried so
                // the list reflects the bound account.
                WXLoginHelper.login(activity, new ResponseCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        if (activity instanceof TaskCenterActivity) {
                            ((TaskCenterActivity) activity).getPresenter().queryTaskInfo();
                        } else {
                            ((PassFreeActivity) activity).getPresenter().queryTaskInfo();
                        }
                        ToastUtils.showLongMsg("绑定成功");
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // The failure message from the login helper is shown as-is.
                        ToastUtils.showLongMsg(msg);
                    }
                });
            }
            //分享到微信朋友圈
            else if (item.isShare()) {
                // One callback serves all four timeline share variants. Only a successful share
                // reports to the server; failure and cancel are silent.
                WXRespCallback callback = new WXRespCallback() {
                    @Override
                    public void onSuccess(BaseResp baseResp) {
                        // 上报服务器获取金币数
                        NewsReportApi.sendShareReport(item.task_id, "task_list",
                                new NewsReportApi.ReportCallback() {
                                    @Override
                                    public void onSuccess(String rewardVal, boolean lowShare, JSONObject jsonArray) {
                                        try {
                                            // A reward string that parseInt cannot read throws
                                            // inside showShareSuccessDialog and is caught here, so
                                            // no dialog appears in that case.
                                            showShareSuccessDialog(rewardVal, item.rewardVideoBean);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        try {
                                            // A failed report still shows the plain share tip and
                                            // refreshes task info.
                                            showShareSuccessDialog(null, null);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onFail() {
                    }

                    @Override
                    public void onCancel() {
                    }
                };

                // The share variants are tested in this order and only the first match runs; if
                // none matches, nothing is shared and the callback is never used.
                if (item.isShareTextToTimeline()) {
                    ShareContent content = new ShareContent().setShareText(item.shareText);
                    content.setCallback(callback);

                    WXUtil.shareTextToTimeline(activity, content);
                    ToastUtils.showLongMsg(
                            String.format("分享后请点击“返回%s”领取奖励", "趣泡泡"));
                } else if (item.isShareImgToTimeline()) {
                    ShareContent content = new ShareContent().setShareImageUrl(item.shareImage);
                    content.setCallback(callback);
                    WXUtil.shareImageToTimeline(activity, content);
                    ToastUtils.showLongMsg(
                            String.format("分享后请点击“返回%s”领取奖励", "趣泡泡"));
                } else if (item.isShareWaterMarkToTimeline()) {
                    // The watermark variant builds its bitmap from item.shareImage and receives
                    // the same callback directly.
                    BitmapUtils.shareWatermarkToWxTimeline(activity, item.shareImage, callback);
                    ToastUtils.showLongMsg(
                            String.format("分享后请点击“返回%s”领取奖励", "趣泡泡"));
                } else if (item.isShareUrlToTimeline()) {
                    // The web-page share needs text, sub-text, target address and image; each
                    // comes straight from the item.
                    ShareWebpageContent content = new ShareWebpageContent();
                    content.setShareText(item.shareText);
                    content.setShareSubText(item.shareSubText);
                    content.setShareTargetUrl(item.shareTargetUrl);
                    content.setShareImage(item.shareImage);
                    content.setCallback(callback);

                    WXUtil.shareUrlToTimeline(activity, content);
                    ToastUtils.showLongMsg(
                            String.format("分享后请点击“返回%s”领取奖励", "趣泡泡"));
                }
            }
            //分享新闻
            else if (item.isShareArticle()) {
                // Opens the article screen with the news fields; share_task_id lets that screen
                // attribute the share to this task.
                Intent intent = NewsWebView.getLaunchIntent(activity,
                        item.newsBean.id, item.newsBean.target_url, item.newsBean.shareText, item.newsBean.shareImage);
                intent.putExtra("share_task_id", item.task_id);
                // Marks video articles so the article screen can treat them as video news.
                if (item.newsBean.isVideoType()) {
                    intent.putExtra("isVideoNews", true);
                }
                activity.startActivity(intent);
            }
            // 提现
            else if (item.isWithdraw()) {
                activity.startActivity(new Intent(activity, WithdrawActivity.class));
            }
            //了解提现规则
            else if (item.isReadQA()) {
                WebViewNoHead.launch(activity, "http://www.news-app.example/faq.html");
            }
            //闲玩
            else if (item.isXianWan()) {
                XianWanManager.getInstance().jumpToAd(activity);
            }
            //麦多微信任务
            else if (item.isMDWx()) {
                MdTaskSdkManager.getInstance(activity).openWeChatTaskList();
            }
            //麦多CPA任务
            else if (item.isMDCpa()) {
                if (item.havePendingReward) {
                    if (activity instanceof TaskCenterActivity) {
                        ((TaskCenterActivity) activity).getPresenter().importantTaskReward(item.type, item.task_id);
                    } else {
                        ((PassFreeActivity) activity).getPresenter().importantTaskReward(item.type, item.task_id);
                    }
                } else {
                    MdTaskSdkManager.getInstance(activity).openTaskList();
                }
            }
            //搜一搜
            else if (item.isSearch()) {
                SearchActivity.launch(activity);
            }
            //网页打开
            else if (item.isWebview()) {
                activity.startActivity(MyWebview.getStartIntent(activity, item.param, "normaltype"));
            }
            //打开网页领金币
            else if (item.isRewardWebview()) {
                // Opens in reward mode only while the task is in its normal state; started for
                // result with REQ_WEB_REWARD so the host gets the outcome.
                Intent intent = MyWebview.getStartIntent(activity, item.param, item.isNormalState() ? "rewardType" : "normaltype");
                intent.putExtra("task_id", item.task_id);
                activity.startActivityForResult(intent, TaskCenterActivity.REQ_WEB_REWARD);
            }
            // 看视频赚金币
            else if (item.isRewardVideo()) {
                // The player is chosen by item.type; when no adapter matches, the click does
                // nothing visible.
                IRewardVideoAdapter videoAd = AdAdapter.getRewardVideoAdapter(item.type);
                if (videoAd != null) {
                    // Parameters are slot id, task id, the fixed "2", reward amount and the unit
                    // label; need-click, new-API, sort and tip text are set before playback.
                    IRewardVideoAdapter.Params params = new IRewardVideoAdapter.Params(item.getSlotId(), item.getTaskId(), "2", item.getRewardAmount(), "金币");
                    params.setNeedClick(item.isNeedClick());
                    params.setUseNewApi(true);
                    params.setSort(item.getSort());
                    params.setTipText(item.getVideoTips());
                    // No dismiss listener is passed for task-list videos.
                    playRewardVideo(videoAd, params, item.isDoubleReard(), null);
                    Log.v("Task", "播放了视屏");
                }
            }
            // 下载app领金币
            else if (item.isDownloadRewardVideo()) {
                // The amount comes from param when it parses as an int; otherwise the "+" is
                // stripped from the reward text, e.g. param "abc" with reward "+50" gives 50.
                int reward;
                try {
                    reward = Integer.parseInt(item.param);
                } catch (Exception e) {
                    reward = Integer.parseInt(item.reward.replace("+", ""));
                }
                // item.task_id goes in as the type argument, which playDownloadRewardVideo
                // compares with "DKDownload" and uses to look up the adapter.
                playDownloadRewardVideo(item.task_id, item.getSlotId(), item.getTaskId(), reward);
            }
            //逃趣
            else if (item.isTaoqu()) {
                Intent intent = new Intent(activity, BaoQuGameActivity.class);
                activity.startActivity(intent);
            }
            //大咖下载
            else if (item.isDKDownload()) {
                // Download tasks of this kind bypass the install watcher and report the reward
                // through the adapter's own callback.
                downloadTaskReward(item);
            }
            //CPA
            else if (item.isCpa()) {
                handleCpaTask(item);
            }
            //开通邀请得金币
            else if (item.isInviteVip()) {
                showInviteVipDialog(item);
            } else if (item.isFarmTask()) {
                //农场任务
                if (item.havePendingReward) {
                    if (activity instanceof TaskCenterActivity) {
                        ((TaskCenterActivity) activity).getPresenter().importantTaskReward(item.type, item.task_id);
                    } else {
                        ((PassFreeActivity) activity).getPresenter().importantTaskReward(item.type, item.task_id);
                    }
                } else {
                    Intent intent = new Intent(activity, FarmPlantMainActivity.class);
                    activity.startActivity(intent);
                }
            } else if (item.isPersonalInform()){
                if (item.state == 0) {
                    Intent intent = new Intent(activity, UserInfoActivity.class);
                    activity.startActivity(intent);
                } else if (item.state == 4) {
                    if (activity instanceof TaskCenterActivity) {
                        ((TaskCenterActivity) activity).receiveReward(item.type);
                    }
                }
            } else {
                // 按任务类型跳转
                JumpHelper.jump(activity, item.type);
            }

            // 统计点击信息
            HashMap<String, String> eventMap = new HashMap<>();
            // Event value is the title, a dash and a suffix: a title T in the normal state or
            // state 4 gives "T-", any other state gives T followed by "-" and the invalid marker.
            eventMap.put("type", String.format("%s-%s", item.title, item.isNormalState() || item.state == 4 ? "" : "无效"));
            StatisticsHelper.sendClickStatistics("task_list", eventMap);
        }
    }

    /**
     * Opens the group-details dialog for this item; the "1" argument is passed as given.
     */
    private void showInviteVipDialog(TaskListActivityItemBean item) {
        GroupDetailDialog groupDialog = new GroupDetailDialog(activity, "1");
        groupDialog.refresh(item.getGroupDetails());
        groupDialog.show();
    }

    /**
     * The CPA task is fetched by package name and refreshed with the latest details and reward
     * text before deciding what to show.
     */
    private void handleCpaTask(TaskListActivityItemBean item) {
        CpaDetailsBean details = item.getCpaDetails();
        // The host must be a FragmentActivity for the manager call.
        CpaTask task = CpaTaskManager.getInstance().getCpaTask((FragmentActivity) activity, details.getPackageName());
        task.refresh(details, item.reward);
        // The reward is claimed only when details report status 2 and the task says its conditions
        // are met; otherwise its dialog is shown.
        if (details.getStatus() == 2 && task.isMeet()) {
            task.getReward();
        } else {
            task.showCpaDialog();
        }
    }

    /**
     * Starts a download task with the flag false; on success the reward amount from the adapter is
     * shown through the host's dialog.
     */
    private void downloadTaskReward(final TaskListActivityItemBean item) {
        DkTaskAdapter.getInstance().downloadTask(activity, item.getTaskId(), false, new IRewardVideoAdapter.SimpleRewardVideoListener() {
            @Override
            public boolean onSuccess(int rewardVal) {
                if (activity instanceof TaskCenterActivity) {
                    ((TaskCenterActivity) activity).showSignRewardDialog(rewardVal);
                } else {
                    ((PassFreeActivity) activity).showCompleteTaskDialog(rewardVal);
                }
                // Returns true after showing the host's own reward dialog, as the other
                // reward-video listeners here do.
                return true;
            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
                // The SDK message is shown followed by a request to try again later.
                ToastUtils.showLongMsg(String.format("%s,请稍后再试",s));
            }
        });
    }

    /**
     * Runs a download-and-install reward: the reward is claimed through the install watcher after
     * installation, not from the video's success callback.
     */
    private void playDownloadRewardVideo(String type, String slotId, String taskId, int amount) {
        // Any earlier watcher is stopped first so two installs never report at once.
        if (checkInstalledTask != null) {
            checkInstalledTask.stop();
        }

        checkInstalledTask = new InstallRewardTask("download_rewardVideo", taskId);
        checkInstalledTask.setDownloadListener(new InstallRewardTask.RewardListener() {
            @Override
            public void onReceiveRewardSuccess() {
                // Shows the amount the caller computed, not a value returned by the server.
                if (activity instanceof TaskCenterActivity) {
                    ((TaskCenterActivity) activity).showSignRewardDialog(amount);
                } else {
                    ((PassFreeActivity) activity).showCompleteTaskDialog(amount);
                }
            }
        });

        // The type argument selects the player: "DKDownload" uses the download-task adapter,
        // anything else is looked up by type and may be null.
        IRewardVideoAdapter adapter =
                TextUtils.equals(type, "DKDownload") ? DkTaskAdapter.getInstance() :
                        AdAdapter.getRewardVideoAdapter(type);

        IRewardVideoAdapter.SimpleRewardVideoListener listener =
                new IRewardVideoAdapter.SimpleRewardVideoListener() {

                    @Override
                    public void onStart() {
                        // The install watcher starts when playback starts, except for the
                        // download-task adapter, which the second call below handles separately.
                        super.onStart();
                        // 大咖不打开安装任务
                        if (!(adapter instanceof DkTaskAdapter)) {
                            // 启动安装任务
                            checkInstalledTask.start();
                        }

                    }

                    @Override
                    public boolean onSuccess(final int rewardVal) {
                        // Returns false, unlike the other listeners here, because the reward is
                        // granted through the install watcher instead.
                        return false;
                    }

                    @Override
                    public void onInstalled(String packageName) {
                        super.onInstalled(packageName);
                        // 启动激活任务
                        AppContext.getInstance().getThreadPool().execute(new SafeRunnable() {
                            @Override
                            protected void safetyRun() {
                                checkInstalledTask.getReward();
                            }
                        });
                    }
                };

        // Download tasks of this kind go through downloadTask with the flag true, passing type
        // where the other call passes a task id.
        if (TextUtils.equals(type, "DKDownload")) {
            // 大咖任务从新接口下载。
            DkTaskAdapter.getInstance().downloadTask(activity, type, true, listener);
        } else if (adapter != null) {
            // With a null adapter and any other type, nothing plays, though the watcher has
            // already been replaced.
            adapter.playVideo(activity,
                    new IRewardVideoAdapter.Params(slotId, "download_rewardVideo"), listener);
        }
    }

    /**
     * Plays a rewarded video. A null adapter returns at once; otherwise success shows the reward
     * dialog, and a retry starts playback again with the same arguments.
     */
    void playRewardVideo(final IRewardVideoAdapter adapter, IRewardVideoAdapter.Params params, final boolean isDoubleReward, DialogInterface.OnDismissListener dismissListener) {
        if (adapter == null) {
            return;
        }

        adapter.playVideo(activity, params, new RewardVideoListener(activity) {

            @Override
            public boolean onSuccess(int rewardVal) {
                if (activity instanceof TaskCenterActivity) {
                    ((TaskCenterActivity) activity).showSignRewardDialog(rewardVal);
                } else {
                    ((PassFreeActivity) activity).showCompleteTaskDialog(rewardVal);
                }
                // Only the SigmobAdUtil player also re-queries task info after success, so the
                // list refreshes for that player alone.
                if (adapter instanceof SigmobAdUtil) {
                    if (activity instanceof TaskCenterActivity) {
                        ((TaskCenterActivity) activity).getPresenter().queryTaskInfo();
                    } else {
                        ((PassFreeActivity) activity).getPresenter().queryTaskInfo();
                    }
                }
                return true;
            }

            // 重新播放视频
            @Override
            protected void onRetry() {
                // Each retry is a fresh playVideo call with a new listener.
                playRewardVideo(adapter, params, isDoubleReward, dismissListener);

            }
        });
    }

    /**
     * 分享文章或文本，成功后的提示
     */
    public void showShareSuccessDialog(String rewardVal, RewardVideoBean rewardVideoBean) {
        // A non-empty reward string is parsed as an int and shown, e.g. "30" shows 30; a null or
        // empty one shows the share tip dialog instead.
        if (!CommonUtil.isNull(rewardVal)) {
            if (activity instanceof TaskCenterActivity) {
                ((TaskCenterActivity) activity).showSignRewardDialog(Integer.parseInt(rewardVal));
            } else {
                ((PassFreeActivity) activity).showCompleteTaskDialog(Integer.parseInt(rewardVal));
            }
        } else {
            new ShareTipDialog(activity).show();
        }
        // Task info is re-queried in both cases so the list reflects the finished share.
        if (activity instanceof TaskCenterActivity) {
            ((TaskCenterActivity) activity).getPresenter().queryTaskInfo();
        } else {
            ((PassFreeActivity) activity).getPresenter().queryTaskInfo();
        }
    }


    /**
     * Gives the host access to the current install watcher; it may be null before any download
     * reward has started.
     */
    public InstallRewardTask getCheckInstalledTask() {
        return checkInstalledTask;
    }

    /**
     * Stops the watcher only if it is still running; the field is not cleared, so
     * getCheckInstalledTask still returns the stopped instance.
     */
    public void destroy() {
        if (checkInstalledTask != null && checkInstalledTask.isRunning()) {
            checkInstalledTask.stop();
        }
    }
}
