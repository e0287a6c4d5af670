package com.yt.news.func.callback;

import com.valnebex.lib.video.IRewardVideoAdapter;

/**
 * Carries the listener of a reward task that runs in another screen (the reward web page): the
 * screen calls onSuccess() when the task is done, and the listener gets the task's gold once.
 */
public class RewardCallback {
    private static final RewardCallback INSTANCE = new RewardCallback();

    private IRewardVideoAdapter.SimpleRewardVideoListener listener;
    private int gold;

    public static RewardCallback getInstance() {
        return INSTANCE;
    }

    private RewardCallback() {
    }

    public synchronized void register(IRewardVideoAdapter.SimpleRewardVideoListener listener, int gold) {
        this.listener = listener;
        this.gold = gold;
    }

    public void onSuccess() {
        IRewardVideoAdapter.SimpleRewardVideoListener pending;
        int amount;
        synchronized (this) {
            pending = listener;
            amount = gold;
            listener = null;
        }
        if (pending != null) {
            pending.onSuccess(amount);
        }
    }
}
