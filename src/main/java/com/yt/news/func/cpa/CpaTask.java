/*
 * Drives one app-install reward task inside a dialog, whose action button leads the user through
 * download, install, launch, timed play and reward claim. Server calls go through CpaService, and
 * its replies come back on the CpaViewModel LiveData observed in initViewModel; those replies
 * start the download or the play timer. Progress lives in detailsBean: P_time counts down once a
 * second while the user is in the launched app, and getLeftUseTime turns it into time played. An
 * Application-wide lifecycle callback stops the timer when any activity starts and refreshes the
 * button, while CpaTaskManager forwards install, removal and foreground events. refresh must run
 * before startTask, and destroy undoes the timers and the callback registration.
 */
package com.yt.news.func.cpa;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.DisplayUtils;
import com.example.ace.common.util.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.yt.news.R;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.event.EventBusEvent;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.lifecycle.ActivityLifecycleAdapter;
import com.yt.news.func.dialog.CpaDialog;
import com.yt.news.func.utils.BitmapUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CpaTask {
    public static final String TAG = CpaTask.class.getSimpleName();
    private final FragmentActivity activity;
    private final CpaDialog dialog;
    private final String packageName;
    private final CpaTaskManager taskManager;
    private final FileDownloader downloader;
    private final RequestManager requestManager;
    /**
     * Deadline countdown built from R_time; replaced on each refresh and set to null when it
     * finishes.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set by startDownload and read by the retry handler and updateActionButton to choose between
     * install and download; null until the first download response.
     */
    private BaseDownloadTask downloadTask;

    //立即下载 点击下载
    //立即安装 点击安装
    //打开App 点击启动App
    //领取奖励 点击领取奖励
    //任务已完成 禁用按钮
    //任务超时失败 禁用按钮
    private CpaViewModel cpaViewModel;
    private CpaService cpaService;


    /**
     * True from the moment the user launches the target app (through startTask or the first
     * foreground report after an install) until this activity starts again; it gates the play
     * timer and the reminder toast.
     */
    private boolean taskProcessing = false;
    /**
     * java.util.Timer that drives the P_time countdown on its own thread; cancelled whenever any
     * activity starts.
     */
    private Timer progressTimer;
    /**
     * Set on install and consumed by the next onPackageTop, so only the first foreground report
     * after an install auto-starts the task.
     */
    private boolean packageJustAdded = false;
    /**
     * Null until refresh runs; read through getDetailsBean so that early calls get a placeholder.
     */
    private CpaDetailsBean detailsBean;

    /**
     * The lifecycle callback is registered on the Application, which outlives the activity, so
     * destroy has to unregister it.
     */
    public CpaTask(FragmentActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
        initViewModel();
        dialog = new CpaDialog(activity);
        taskManager = CpaTaskManager.getInstance();
        downloader = FileDownloader.getImpl();
        FileDownloader.setup(activity);
        requestManager = Glide.with(activity);
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallback);
    }


    /**
     * Returns the seconds already played. P_time starts at NeedUseTime and counts down to zero, so
     * NeedUseTime 300 with P_time 120 gives 180, and the goal is met when this reaches 300.
     */
    private long getLeftUseTime() {
        return getDetailsBean().getNeedUseTime() - getDetailsBean().getP_time();
    }

    private void initViewModel() {
        // Keyed by package name, so each task in the same activity gets its own ViewModel instead
        // of sharing one.
        cpaViewModel = ViewModelProviders.of(activity).get(packageName, CpaViewModel.class);
        cpaViewModel.getDownloadLiveData().observe(activity, new Observer<DownloadResponse>() {
            @Override
            public void onChanged(@Nullable DownloadResponse downloadBean) {
                startDownload(downloadBean);
            }
        });

        cpaViewModel.getPlayCpaLiveData().observe(activity, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean dataResponseBean) {
                // A play response marks the task as playing (status 2). When P_time is zero, it is
                // seeded with the full required time so the countdown starts from the top.
                getDetailsBean().setStatus(2);
                if (getDetailsBean().getP_time() == 0L) {
                    getDetailsBean().setP_time(getDetailsBean().getNeedUseTime());
                }
                // The timer runs only if the user has actually launched the app; otherwise
                // startTask starts it later.
                if (taskProcessing)
                    startProgressTimer();
            }
        });

        cpaService = new CpaService(cpaViewModel);
    }

    private void updateButtonWidth(int progress) {
        int max = DisplayUtils.getInstance().getDPsize(240);
        int min = DisplayUtils.getInstance().getDPsize(44);
        ViewGroup.LayoutParams layoutParams = dialog.getTvAction().getLayoutParams();
        // Width is linear from min at 0 to max at 100. Multiplying before dividing keeps integer
        // precision, so 50 gives 196*50/100+44 = 142dp, converted to pixels.
        layoutParams.width = (max - min) * progress / 100 + min;
        dialog.getTvAction().setLayoutParams(layoutParams);
    }

    private void showProgress(int progress) {
        // Zero-padded percent label, so 7 shows as 07%.
        dialog.getTvAction().setText(String.format("%02d%%", progress));
        updateButtonWidth(progress);
    }

    private void showDownloadFailed() {
        dialog.getTvAction().setText("下载失败,点击重试");
        updateButtonWidth(100);
        dialog.getTvAction().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.getTvAction().setText("正在重试，请稍等");
                // The retry restarts the same task object: reuse resets it so start is allowed
                // again, and the listener attached in startDownload keeps updating the dialog.
                downloadTask.reuse();
                downloadTask.start();
            }
        });
    }

    private void startDownload(DownloadResponse downloadBean) {
        dialog.getTvAction().setText("准备下载中，请稍等");
        // The name is the package with dots turned into dashes plus the MD5 of the URL, so com.a.b
        // becomes com-a-b-<md5>.apk and the same URL always maps to the same cache path.
        File downloadFile = new File(activity.getExternalCacheDir(), String.format("%s-%s.apk", packageName.replace(".", "-"), CommonUtil.MD5(downloadBean.getApkUrl())));
        downloadTask = downloader.create(downloadBean.getApkUrl())
                .setPath(downloadFile.getPath())
                .setListener(new DownloadListener() {
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        ToastUtils.showLongMsg(String.format("安装完成后请返回%s点击“立即试玩”，才会开始计时哦！", activity.getString(R.string.i_app_name)));
                        // Installation starts right away, and the button then lets the user start
                        // it again if they backed out.
                        taskManager.installApp(downloadFile);
                        recordEvent("下载完成");
                        dialog.getTvAction().setText("立即安装");
                        dialog.getTvAction().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtils.showLongMsg(String.format("安装完成后请返回%s点击“立即试玩”，才会开始计时哦！", activity.getString(R.string.i_app_name)));
                                taskManager.installApp(downloadFile);
                            }
                        });
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        // Errors and warnings both switch the button to retry.
                        showDownloadFailed();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        super.warn(task);
                        showDownloadFailed();
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);

                        // Double math avoids integer truncation, so 512 of 2048 bytes gives 25.
                        showProgress((int) ((soFarBytes * 1.0 / totalBytes) * 100));
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.pending(task, soFarBytes, totalBytes);
                        dialog.getTvAction().setText("准备下载中，请稍等");
                        // Clearing the listener means taps do nothing while the task waits in the
                        // queue.
                        dialog.getTvAction().setOnClickListener(null);
                    }
                });
        downloadTask.start();
    }

    /**
     * Registered on the Application, so it hears every activity start in this app, not only this
     * task's activity.
     */
    ActivityLifecycleAdapter lifecycleCallback = new ActivityLifecycleAdapter() {
        @Override
        public void onActivityStarted(Activity activity) {
            super.onActivityStarted(activity);
            // Any activity starting means the user came back from the target app, so the play
            // countdown stops here; it resumes only through startTask or a play response.
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            if (CpaTask.this.activity == activity) {
                CpaDetailsBean detailsBean = getDetailsBean();
                if (dialog.isShowing() && detailsBean.getStatus() == 2) {
                    // If enough time was played, the button switches to claiming the reward. A
                    // shortfall only triggers a warning when the user launched the app this round,
                    // and NeedUseTime is shown in whole minutes, so 300 prints 5.
                    if (getLeftUseTime() >= detailsBean.getNeedUseTime()) {
                        updateActionButton();
                    } else if (taskProcessing) {
                        ToastUtils.showLongMsg(String.format("试玩满%d分钟才可完成任务哦~", detailsBean.getNeedUseTime() / 60));
                    }
                }
                // Reset on every return to this activity, so the next session must again come from
                // startTask or an install.
                taskProcessing = false;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            super.onActivityStopped(activity);
        }
    };


    private CpaDetailsBean getDetailsBean() {
        // A placeholder that carries only the package name keeps calls made before refresh from
        // failing on null.
        if (detailsBean == null) {
            detailsBean = new CpaDetailsBean();
            detailsBean.setPackageName(packageName);
        }
        return detailsBean;
    }

    public void refresh(final CpaDetailsBean cpaDetailsBean, final String goldText) {
        // From here on, the timers and callbacks read the new bean. Desc must hold at least three
        // entries.
        this.detailsBean = cpaDetailsBean;
        dialog.getTvName().setText(cpaDetailsBean.getApkName());
        dialog.getTvStep1().setText(cpaDetailsBean.getDesc().get(0));
        dialog.getTvStep2().setText(cpaDetailsBean.getDesc().get(1));
        dialog.getTvStep3().setText(cpaDetailsBean.getDesc().get(2));
        dialog.getTvDes().setText(cpaDetailsBean.getTips());
        dialog.getTvGold().setText(goldText);
        requestManager.load(cpaDetailsBean.getImgLink()).apply(RequestOptions.circleCropTransform()).into(dialog.getIvImage());
        if (cpaDetailsBean.getR_time() > 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // R_time is in seconds, and the old timer was cancelled above so that two countdowns
            // never write the same field. Each tick stores the remaining seconds back into the
            // bean.
            countDownTimer = new CountDownTimer(cpaDetailsBean.getR_time() * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    cpaDetailsBean.setR_time(millisUntilFinished / 1000);
                    dialog.getTvCountDown().setText(BitmapUtils.secondToHMSTime(cpaDetailsBean.getR_time(), "剩余%02d:%02d:%02d"));
                }

                @Override
                public void onFinish() {
                    // Running out of time marks the task as failed, and the button is then
                    // disabled.
                    getDetailsBean().setStatus(5);
                    updateActionButton();
                    dialog.getTvCountDown().setVisibility(View.INVISIBLE);
                    countDownTimer = null;

                }
            };
            countDownTimer.start();
            dialog.getTvCountDown().setVisibility(View.VISIBLE);
        } else {
            dialog.getTvCountDown().setVisibility(View.INVISIBLE);
        }
        // Runs last so the button reflects the new bean's status.
        updateActionButton();
    }

    //状态 4成功 5失败
    protected void updateActionButton() {
        // Checks in this order: finished, failed, installed (claim the reward when enough was
        // played in status 2, otherwise open the app), APK present (install), otherwise download.
        // Width is reset to full because download progress may have shrunk it.
        updateButtonWidth(100);
        final CpaDetailsBean cpaDetailsBean = getDetailsBean();
        final TextView tvAction = dialog.getTvAction();


        if (cpaDetailsBean.getStatus() == 4) {
            tvAction.setText("任务已完成");
            tvAction.setEnabled(false);
            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return;
        }
        if (cpaDetailsBean.getStatus() == 5) {
            tvAction.setText("任务超时失败");
            tvAction.setEnabled(false);
            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return;
        }
        tvAction.setEnabled(true);
        // 已安装
        if (taskManager.isInstalled(packageName)) {
            if (getLeftUseTime() >= cpaDetailsBean.getNeedUseTime() && cpaDetailsBean.getStatus() == 2) {
                tvAction.setText("领取奖励");
                tvAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getReward();
                    }
                });
            } else {
                tvAction.setText("打开App");
                tvAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Installation is checked again at tap time because the app may have been
                        // removed since the label was set.
                        if (taskManager.isInstalled(packageName)) {
                            startTask();
                        } else {
                            updateActionButton();
                        }
                    }
                });
            }
        } else {
            if (downloadTask != null) {
                final File apkFile = new File(downloadTask.getPath());
                // Install is offered only when the task status is -3 and the file is still on
                // disk; otherwise the user downloads again.
                if (downloadTask.getStatus() == -3 && apkFile.exists()) {
                    tvAction.setText("立即安装");
                    tvAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recordEvent("点击安装");
                            if (apkFile.exists()) {
                                ToastUtils.showLongMsg(String.format("安装完成后请返回%s点击“立即试玩”，才会开始计时哦！", activity.getString(R.string.i_app_name)));
                                taskManager.installApp(apkFile);
                            }
                        }
                    });
                } else {
                    tvAction.setText("立即下载");
                    tvAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recordEvent("点击下载");
                            // Clearing the stored first-use time before the download makes usage
                            // counting start fresh for this round.
                            PackageUsageStore.getInstance(packageName).clearFirstUsageTime();
                            cpaService.requestDownload(cpaDetailsBean.getCpa_id());
                        }
                    });
                }
            } else {
                tvAction.setText("立即下载");
                tvAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recordEvent("点击下载");
                        PackageUsageStore.getInstance(packageName).clearFirstUsageTime();
                        cpaService.requestDownload(cpaDetailsBean.getCpa_id());
                    }
                });
            }
        }
    }

    /**
     * taskProcessing is set before launching so that this session is counted. If the task is not
     * yet in status 2, the timer starts from the play response instead of here. Reads detailsBean
     * directly, so refresh must have run first.
     */
    public void startTask() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            taskProcessing = true;
            launchApp();
        } else {
            taskProcessing = true;
            taskManager.startAppByPackageName(activity, packageName);
        }
        recordEvent("打开App");
        if (detailsBean.getStatus() != 2) {
            cpaService.requestPlay(detailsBean.getCpa_id());
        } else {
            startProgressTimer();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void launchApp() {
        taskManager.startAppByPackageName(activity, packageName);
    }

    private void startProgressTimer() {
        // Nothing is counted when P_time is already zero. The old timer is cancelled so two timers
        // never decrement together.
        if (getDetailsBean().getP_time() > 0) {
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            progressTimer = new Timer();
            // The first tick runs at once, then every second on the Timer's thread, so P_time 3
            // becomes 2, 1, 0 and the timer then cancels itself.
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    long p_time = getDetailsBean().getP_time() - 1;
                    getDetailsBean().setP_time(p_time);
                    if (p_time <= 0) {
                        progressTimer.cancel();
                    }
                }
            }, 0, 1000);
        }
    }

    public void showCpaDialog() {
        dialog.show();
    }

    /**
     * Called by CpaTaskManager on the package-added broadcast; it reports the install and arms
     * packageJustAdded for the next foreground report.
     */
    public void onPackageAdd() {
        packageJustAdded = true;
        cpaService.reportInstall(getDetailsBean().getCpa_id());
        ToastUtils.showLongMsg(String.format("请返回%s点击“打开App”打开应用，避免无法获取奖励！", activity.getString(R.string.i_app_name)));
        recordEvent("安装完成");
        updateActionButton();
    }

    public void onPackageRemove() {
        updateActionButton();
    }


    /**
     * The first foreground report after an install means the user opened the app without the
     * button, so the session is counted and play is requested unless the task is already in status
     * 2. The flag is cleared on every call.
     */
    public void onPackageTop() {
        if (packageJustAdded) {
            taskProcessing = true;
            if (getDetailsBean().getStatus() != 2) {
                cpaService.requestPlay(detailsBean.getCpa_id());
            }
        }
        packageJustAdded = false;
    }

    public boolean isMeet() {
        // The same test that the reward button uses.
        return getLeftUseTime() >= getDetailsBean().getNeedUseTime();
    }

    /**
     * Called from CpaTaskManager.destroy; it cancels both timers and removes the Application
     * callback, which would otherwise keep referencing this task.
     */
    void destroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallback);
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }

    public boolean isTaskProcessing() {
        return taskProcessing;
    }

    public void getReward() {
        // On success the dialog closes and the gold amount from the raw response is posted. A
        // missing field posts 0 because of optInt, while unparsable JSON posts nothing.
        cpaService.requestReward(getDetailsBean().getCpa_id(), new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean dataResponseBean) {
                recordEvent("领奖成功");
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(dataResponseBean.getOriginalString());
                    int gold = jsonObject.optInt("gold");
                    EventBus.getDefault().post(new EventBusEvent("cpa_receive_reward_success", gold));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errcode, String msg) {
                super.onFailure(errcode, msg);
                ToastUtils.showLongMsg(msg);
            }
        });
    }

    private void recordEvent(String message) {
        // Events are labelled package-message, for example com.a.b-下载完成.
        StatisticsHelper.sendStatisticsByPosition("cpa_event", String.format("%s-%s", packageName, message));
    }
}
