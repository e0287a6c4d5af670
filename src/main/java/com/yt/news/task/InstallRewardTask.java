/*
 * Polls the installed-app list once a second on a worker thread for up to five minutes, and sends
 * a signed reward request to the server when the count grows. start() creates the thread that runs
 * run(). The shared stopped flag ends the loop; stop(), setStop() or a successful claim set it.
 * Countdown and reward-success callbacks are posted to a main-looper Handler, so listeners run on
 * the UI thread while polling and the blocking request stay on the worker.
 */
package com.yt.news.task;

import android.os.Handler;
import android.os.Looper;

import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.bean.User;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.util.AppListUtil;
import com.example.ace.common.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public class InstallRewardTask implements Runnable {
    private String taskId;
    private String type;
    /**
     * Sent as the "extra" parameter and also folded into the passcode, so the request value and
     * the signature always match.
     */
    private String extra = "download";
    /**
     * Sent and signed only when it is above zero; at zero it adds nothing to the signature string
     * and no "amount" key.
     */
    private int amount;
    /**
     * Holds the most recently started worker; stop() and the end of run() clear it.
     */
    private Thread thread;
    private boolean stopped;
    private RewardListener rewardListener;
    private Handler handler = new Handler(Looper.getMainLooper());
    private CountDownListener countDownListener;

    public InstallRewardTask(String taskId, String type) {
        this.taskId = taskId;
        this.type = type;
    }

    @Override
    public void run() {
        try {
            // 最多等待五分钟，期间已安装应用数增加即领取奖励
            long deadline = System.currentTimeMillis() + 5 * 60 * 1000;
            // The baseline is taken once, so any later rise counts as an install (e.g. 42 apps
            // growing to 43).
            int size = AppListUtil.getInstalledlist().size();
            while (!stopped && System.currentTimeMillis() < deadline) {
                Thread.sleep(1000);
                if (AppListUtil.getInstalledlist().size() > size) {
                    // The claim's network call runs on this worker thread, and the loop breaks
                    // after the first rise whether or not the claim succeeds.
                    getReward();
                    break;
                }
                if (countDownListener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Seconds left, computed when the posted Runnable runs: 120500 ms
                            // remaining shows 120.
                            countDownListener.onCountDown((deadline - System.currentTimeMillis()) / 1000);
                        }
                    });
                }

            }
        } catch (InterruptedException ex) {
            // An interrupt from stop() during the sleep ends up here and ends polling.
            ex.printStackTrace();
        }
        // The field is cleared only if it still points at this thread, so a thread started later
        // by start() stays recorded.
        if (thread == Thread.currentThread()) {
            thread = null;
        }
    }

    /**
     * Only a success sets stopped and notifies the listener. On failure nothing is posted and
     * stopped stays false.
     */
    public void getReward() {
        HttpResponseBean responseBean = requestReward();
        if (responseBean.success()) {
            stopped = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (rewardListener != null) {
                        rewardListener.onReceiveRewardSuccess();
                    }
                }
            });
        }

    }

    protected HttpResponseBean requestReward() {
        Map<String, String> paramsMap = new HashMap<>();
        String amountStr = "";
        if (amount > 0) {
            amountStr = String.valueOf(amount);
            paramsMap.put("amount", String.valueOf(amount));
        }
        paramsMap.put("task_id", taskId);
        // The passcode is the MD5 of user id, type, extra, the amount string and a constant
        // suffix, joined in that order; for example user "7", type "app" and amount 0 sign
        // "7appdownload" followed by the suffix.
        String signStr = String.format("%s%s%s%s%s", User.getUserId(), type, extra, amountStr, "PASSCODE_SALT_PLACEHOLDER");
        paramsMap.put("passcode", CommonUtil.MD5(signStr));
        paramsMap.put("type", type);
        paramsMap.put("extra", extra);
        // A synchronous POST that returns the parsed response, which is why it is called from the
        // worker thread and not the UI thread.
        return HttpClient.executePost(HttpClient.getBASE_URL() + "/data/api/videos", paramsMap);
    }

    public void start() {
        stopped = false;
        thread = new Thread(this);
        thread.start();
    }

    public boolean isStop() {
        return stopped;
    }

    public void setStop(boolean stopFlag) {
        this.stopped = stopFlag;
    }

    /**
     * Setting the flag and interrupting the sleep makes the worker leave at its next check; any
     * exception here is swallowed.
     */
    public void stop() {
        try {
            this.setStop(true);
            if (thread != null) {
                thread.interrupt();
                thread = null;
            }
        } catch (Exception ex) {

        }
    }

    public void setDownloadListener(RewardListener listener) {
        this.rewardListener = listener;
    }

    public boolean isRunning() {
        Thread current = thread;
        // Reads the field once into a local, so a concurrent stop() that nulls it cannot cause a
        // null dereference between the checks.
        return current != null && current.isAlive() && !stopped;
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    interface CountDownListener {
        void onCountDown(long countdown);
    }

    interface RewardListener {
        void onReceiveRewardSuccess();
    }
}
