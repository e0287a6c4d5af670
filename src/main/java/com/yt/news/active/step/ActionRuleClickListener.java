package com.yt.news.active.step;

import android.arch.lifecycle.ViewModelProviders;
import android.view.View;

import com.yt.news.active.step.bean.WalkGoldInfoBean;
import com.yt.news.func.dialog.AdPromptDialog;

/**
 * "活动规则" of the walk-to-earn page: the rule title and text the page's config carries.
 */
public class ActionRuleClickListener implements View.OnClickListener {

    private final StepRewardActivity activity;

    public ActionRuleClickListener(StepRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WalkGoldInfoBean info = ViewModelProviders.of(activity).get(StepRewardViewModel.class).getWalkGoldInfo().getValue();
        if (info == null || info.getWalk_configure() == null) {
            activity.getPresenter().loadStepInfo();
            return;
        }
        AdPromptDialog dialog = new AdPromptDialog(activity);
        dialog.setTitleText(info.getWalk_configure().getTitle());
        dialog.setContent(info.getWalk_configure().getContent());
        dialog.setConfirmText("我知道了");
        dialog.show();
    }
}
