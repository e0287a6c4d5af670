/*
 * Shows a web feed in a WebView and runs a reward countdown while the user reads videos opened
 * from that feed. The start URL comes from CpuInfoManager. After the first page loads without a
 * main-frame error, each new page start calls checkEarnAvailability. That call posts the URL to
 * the server on the app thread pool. Back on the main handler, handleEarnResponse stores a uid and
 * shows and starts the countdown, or hides it. When the countdown finishes, a logged-in user's
 * read report can show a reward animation and a captcha, and both lead back to
 * checkEarnAvailability. Lifecycle callbacks pause or resume the WebView and countdown by
 * visibility, and they cancel the countdown on pause, stop, destroy and final back press.
 */
package com.yt.news.video.baidu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.mobads.CpuInfoManager;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.activity.BaseFragment;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.bean.User;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.web.BaseAdWebViewClient;
import com.example.ace.common.util.LogUtil;
import com.example.ace.common.util.TaskManager;
import com.example.ace.common.util.ToastUtils;
import com.example.ace.common.util.CommonUtil;
import com.luozm.captcha.Captcha;
import com.luozm.captcha.b_2;
import com.yt.news.R;
import com.yt.news.func.back.BackKeyHandler;
import com.yt.news.login.LoginViaWechatActivity;
import com.yt.news.report.NewsReportApi;
import com.yt.news.webview.MyWebview;
import com.yt.news.webview.ScrollWebView;
import com.yt.news.webview.WebViewUtil;
import com.yt.news.countdown_view.CountdownView;

import java.util.HashMap;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * onClick picks its action by view id for the close-guide, header-back and to-home buttons;
 * onBackKeyPressed lets the host ask this fragment to handle the back key first.
 */
public class VideoBaiduFragment extends BaseFragment implements View.OnClickListener, BackKeyHandler {
    public static final String TAG = VideoBaiduFragment.class.getSimpleName();
    private Unbinder unbinder;
    @BindView(R.id.layout_guide) View layout_guide;
    @BindView(R.id.layout_reward) View layout_reward;
    @BindView(R.id.tv_hint) View tv_hint;
    @BindView(R.id.tv_reward) TextView tv_reward;
    @BindView(R.id.layout_countdown) View layout_countdown;
    @BindView(R.id.view_countdown) CountdownView view_countdown;
    /**
     * Looked up by hand in onCreateView rather than bound, so the binding's unbind never nulls
     * these two.
     */
    ScrollWebView webView;
    ProgressBar progressBar;
    @BindView(R.id.symbol_login) View symbol_login;
    @BindView(R.id.container_bottom_ad) ViewGroup container_bottom_ad;

    public static VideoBaiduFragment newInstance() {
        Bundle args = new Bundle();
        VideoBaiduFragment fragment = new VideoBaiduFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params are not resolved against
        // container; the view is kept in the inherited root field.
        root = inflater.inflate(R.layout.fragment_video_baidu,null);
        unbinder = ButterKnife.bind(this, root);
        webView = root.findViewById(R.id.wv);
        progressBar = root.findViewById(R.id.pb_loading);
        // Logged-in users open the readReward page; guests go to login with request code 11.
        // onActivityResult checks only the result code, not this request code. In both cases a
        // click statistic records the login state in "type".
        view_countdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String,String> params = new HashMap<>();
                if (User.isLogin()) {
                    startActivity(MyWebview.getStartIntent(getContext(), HttpClient.getBASE_URL() + "/app/web/readReward","normaltype"));
                    params.put("type","已登录");
                } else {
                    Intent intent = new Intent(getContext(), LoginViaWechatActivity.class);
                    intent.putExtra("from", "VideoBaiduActivity");
                    startActivityForResult(intent, 11);
                    params.put("type","未登录");
                }
                StatisticsHelper.sendClickStatistics("news_webview_countdown",params);
            }
        });

        // Only logged-in users report on finish. A successful report animates the coins and then
        // either asks for a captcha or re-checks the current URL, which can start the next
        // countdown. Failed reports are ignored.
        view_countdown.setOnFinishedListener(new CountdownView.CountdownFinishListener() {
            @Override
            public void onFinished() {
                if (User.isLogin()) {
                    NewsReportApi.sendReadVideoReport(getUid(), false, new NewsReportApi.ReportCallback() {
                        @Override
                        public void onSuccess(String coins, boolean needCaptcha, JSONObject response) {
                            showRewardAnimation(coins);
                            if (needCaptcha) {
                                showCaptchaDialog();
                            } else {
                                checkEarnAvailability(webView.getUrl());
                            }
                        }

                        @Override
                        public void onFail(String failMsg) {
                        }
                    });
                }
            }
        });

        initWebView();

        // The countdown starts disabled and hidden; only checkEarnAvailability enables and shows
        // it.
        view_countdown.setEarnEnabled(false);
        layout_countdown.setVisibility(View.GONE);
        view_countdown.setIsVideoNews(true);
        new IntentFilter("com.ddfun.video_activity.refresh").addAction("com.ddfun.video_activity.hint");
        // Asynchronous; the first page it loads is skipped by the earn check because isFirstPage
        // is still true.
        loadCpuInfoUrl();
        return root;
    }

    private void initWebView() {
        WebViewUtil.initWebview(getContext(), webView, progressBar);
        webView.setWebViewClient(new BaseAdWebViewClient() {
            // Per-client state: isFirstPage becomes false only after a page finishes with no
            // main-frame error since its start.
            private boolean isFirstPage = true;
            private boolean hasError = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG, "onPageStarted() called with: view = [" + view + "], url = [" + url + "], favicon = [" + favicon + "]");
                currentUrl = url;
                // Reset on each start so an earlier page's error cannot block this page from
                // clearing isFirstPage.
                hasError = false;
                // Example: the feed loads cleanly, so isFirstPage becomes false; tapping a video
                // then starts a new page, and its URL goes to checkEarnAvailability.
                if (!isFirstPage) {
                    checkEarnAvailability(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "onPageFinished() called with: view = [" + view + "], url = [" + url + "]");
                if (!hasError) {
                    isFirstPage = false;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (view.canGoBack()) {

                }
                // Sub-resource failures such as images or scripts are ignored; only a failed main
                // document counts as an error.
                if (request.isForMainFrame()) {
                    hasError = true;
                }
                super.onReceivedError(view, request, error);
            }
        });
    }

    private void loadCpuInfoUrl() {
        CpuInfoManager.getCpuInfoUrl
                (getContext(), "YOUR_BAIDU_APP_ID", 1033, new CpuInfoManager.UrlListener() {
                    @Override
                    public void onUrl(String s) {
                        LogUtil.i(s);
                        webView.loadUrl(s);

                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can run before onCreateView, so webView may still be null. Resuming
        // also needs isResumed(), and onResume covers the opposite order; hiding pauses both right
        // away.
        if (webView != null) {
            if (isVisibleToUser) {
                if (isResumed()) {
                    webView.onResume();
                    view_countdown.resumeCountdown();
                }
            } else {
                webView.onPause();
                view_countdown.pauseCountdown();
            }
        }
    }

    @Override
    public void onPause() {
        LogUtil.i("onPause");
        super.onPause();
        webView.onPause();
        // The countdown is cancelled, not merely paused, on pause.
        cancelCountDown();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The login marker is shown only to guests.
        if (User.isLogin()) {
            symbol_login.setVisibility(View.GONE);
        } else {
            symbol_login.setVisibility(View.VISIBLE);
        }

        // Pairs with setUserVisibleHint: a resumed but hidden page stays paused.
        if (getUserVisibleHint()) {
            webView.onResume();
            view_countdown.resumeCountdown();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelCountDown();
    }

    public void showHint() {
        // Both ends are 1, so the animator acts only as a 5000 ms timer: tv_hint is opaque at the
        // start and transparent at the end.
        ValueAnimator hintAnimator = ValueAnimator.ofFloat(1.0f, 1.0f);
        hintAnimator.setDuration(5000);
        hintAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                tv_hint.setAlpha(1.0f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hideHint();
            }
        });
        hintAnimator.start();
    }

    private void hideHint() {
        tv_hint.setAlpha(0.0f);
    }

    public void cancelCountDown() {
        view_countdown.cancelCountdown();
    }

    private void showRewardAnimation(String coins) {
        tv_reward.setText("+" + coins + "金币");
        // With three evenly spaced keyframes over 4000 ms, layout_reward stays fully opaque for
        // about the first half, then fades to 0. The default interpolator bends the exact timing.
        ValueAnimator rewardAnimator = ValueAnimator.ofFloat(1.0f, 1.0f, 0.0f);
        rewardAnimator.setDuration(4000);
        rewardAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hideReward();
            }
        });
        rewardAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                layout_reward.setAlpha(alpha);
            }
        });
        rewardAnimator.start();
    }

    private void hideReward() {
        layout_reward.setAlpha(0.0f);
    }

    /**
     * earnRunnable is the only result handler allowed to apply a server reply; earnTask is the
     * latest request on the thread pool.
     */
    private Runnable earnRunnable;
    private Future<?> earnTask;
    /**
     * Taken from the "id" field of a successful earn response and passed to the read and captcha
     * reports.
     */
    String uid;

    public String getUid() {
        return uid;
    }

    /**
     * Runs on the main handler. The countdown is started only if it is not already running, so
     * repeated checks do not restart it. A JSON parse failure hides the countdown. A server
     * failure cancels and hides it, and shows a toast when the message is not empty.
     */
    private void handleEarnResponse(HttpResponseBean response) {
        if (response.success()) {
            try {
                JSONObject object = new JSONObject(response.getData());
                uid = object.optString("id");
                view_countdown.setEarnEnabled(true);
                layout_countdown.setVisibility(View.VISIBLE);
                if (!view_countdown.isRunning()) {
                    view_countdown.countdown();
                }
            } catch (Exception e) {
                view_countdown.setEarnEnabled(false);
                layout_countdown.setVisibility(View.GONE);
            }
        } else {
            cancelCountDown();
            view_countdown.setEarnEnabled(false);
            layout_countdown.setVisibility(View.GONE);

            if (!CommonUtil.isNull(response.getMsg())) {
                ToastUtils.showLongMsg(response.getMsg());
            }
        }
    }

    /**
     * For a logged-in user, the previous request and any pending result are cancelled, and then a
     * new POST is submitted. Guests get the countdown at once with no server call.
     */
    public void checkEarnAvailability(final String url) {
        final Handler handler = AppContext.getInstance().getHandler();

        if (User.isLogin()) {
            if (earnTask != null && (!earnTask.isCancelled() || earnTask.isDone())) {
                earnTask.cancel(true);
            }

            if (earnRunnable != null) {
                handler.removeCallbacks(earnRunnable);
            }

            // A one-element array lets the worker thread hand its response to postResult, because
            // both runnables capture only final locals.
            final HttpResponseBean[] result = new HttpResponseBean[1];
            final Runnable postResult = new Runnable() {
                @Override
                public void run() {
                    // Drops stale replies. Example: pages A and B start quickly one after the
                    // other; B replaces earnRunnable, so when A's reply arrives its runnable is no
                    // longer current and does nothing.
                    if (earnRunnable == this) {
                        handleEarnResponse(result[0]);
                    }
                }
            };
            earnRunnable = postResult;
            earnTask = AppContext.getInstance().getThreadPool().submit(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("url",url);
                    // A blocking call on a pool thread; only the posted runnable touches views.
                    result[0] = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/post/getBDVideoRtime",params);
                    handler.post(postResult);
                }
            });
        } else {
            view_countdown.setEarnEnabled(true);
            layout_countdown.setVisibility(View.VISIBLE);
            if (!view_countdown.isRunning()) {
                view_countdown.countdown();
            }
        }


    }

    String currentUrl;

    @Override
    public boolean onBackKeyPressed() {
        if (webView != null && webView.canGoBack()) {
            currentUrl = webView.getUrl();
            webView.goBack();
            return true;
        } else {
            cancelCountDown();
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCountDown();
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Counts per fragment instance from 0. The post-increment stores the value before counting, so
     * the first close writes 0 and leaves the field at 1.
     */
    int guideShownCount;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close_guide:
                layout_guide.setVisibility(View.GONE);
                PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext()).edit().putInt("showed_news_webview_guide", guideShownCount++).apply();
                // Records when the guide was last closed.
                PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext()).edit().putLong("showed_news_webview_guide_time",System.currentTimeMillis()).apply();
                break;
            case R.id.btn_head_left:
                onBackKeyPressed();
                break;
            case R.id.btn_to_home:
                // Going home stops and hides the countdown before the feed URL is fetched again.
                cancelCountDown();
                view_countdown.setEarnEnabled(false);
                layout_countdown.setVisibility(View.GONE);
                CpuInfoManager.getCpuInfoUrl
                        (getContext(), "YOUR_BAIDU_APP_ID", 1033, new CpuInfoManager.UrlListener() {
                            @Override
                            public void onUrl(String s) {
                                LogUtil.i(s);
                                webView.loadUrl(s);
                                // History is cleared after 2000 ms so the new load can start
                                // first. The aim is that back then leaves the fragment instead of
                                // returning to earlier pages.
                                AppContext.getInstance().getHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.clearHistory();
                                    }
                                }, 2000);

                            }
                        });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reports only when the result code matches and the countdown has already finished. It
        // passes true where onFinished passes false, and success is handled the same way.
        if (resultCode == 180914 && view_countdown.isFinished()) {
            NewsReportApi.sendReadVideoReport(getUid(), true, new NewsReportApi.ReportCallback() {
                @Override
                public void onSuccess(String coins, boolean needCaptcha, JSONObject response) {
                    showRewardAnimation(coins);
                    if (needCaptcha) {
                        showCaptchaDialog();
                    } else {
                        checkEarnAvailability(webView.getUrl());
                    }
                }

                @Override
                public void onFail(String failMsg) {
                }
            });
        }
    }

    /**
     * Set right after the dialog is shown and compared against in onAccess.
     */
    long captchaStartTime;

    public void showCaptchaDialog() {
        // A successful solve dismisses the dialog and re-checks the current URL. Failures reset
        // the puzzle and show a toast. A "captcha_report" task is queued when the dialog opens,
        // and onAccess cancels it by the same name.
        final b_2 captchaDialog = new b_2(getContext());
        captchaDialog.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                try {
                    // Any exception from dismiss is swallowed so the re-check below still runs.
                    captchaDialog.dismiss();
                } catch (Exception e) {

                }
                // solved within five minutes: the pending captcha report is no longer needed
                if (System.currentTimeMillis() - captchaStartTime < 300000L) {
                    TaskManager.cancelTask("captcha_report");
                }
                checkEarnAvailability(webView.getUrl());

                return "拼图成功，请注意保护眼睛";
            }

            @Override
            public String onFailed(int count) {
                captchaDialog.reset();
                ToastUtils.showLongMsg("拼图失败，请重新拼图");
                return "拼图失败，请重新拼图";
            }

            @Override
            public String onMaxFailed() {
                captchaDialog.reset();
                ToastUtils.showLongMsg("拼图失败");
                return "拼图失败";
            }
        });
        captchaDialog.show();

        captchaStartTime = System.currentTimeMillis();
        // Queued under the name that onAccess cancels; the task reports the captcha for the
        // current uid.
        TaskManager.add(new TaskManager.Task("captcha_report", 300L, new Runnable() {
            @Override
            public void run() {
                NewsReportApi.sendCaptchaReport(getUid(), null);
            }
        }));
    }
}
