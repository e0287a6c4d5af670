package com.yt.news.active.step;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.step.lib.core.StepCallback;
import com.step.lib.core.service.StepService;

/**
 * Connects the walk-to-earn page to the step counter: shows the steps at once and on every change.
 */
public class StepServiceConnection implements ServiceConnection {

    private final StepRewardActivity activity;

    public StepServiceConnection(StepRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.stepService = ((StepService.StepBinder) service).getService();
        activity.stepService.setStepCallback(new StepCallback() {
            @Override
            public void updateUi(int stepCount) {
                activity.updateStepNumber(stepCount);
            }
        });
        activity.updateStepNumber(activity.stepService.getStepCount());
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The binding stays registered, so unbindStepService still unbinds it.
    }
}
