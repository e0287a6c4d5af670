package com.yt.news.maintab.challenge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.yt.news.bean.EntryBean;
import com.yt.news.func.ActiveDialogHelper;

/**
 * The challenge tab's own activity popups: a walk PK or rank game guide entry is not shown as a
 * popup but sent as the guide broadcast that ChallengeGuideHelper takes.
 */
public class ChallengeDialogCallback implements ActiveDialogHelper.ActiveDialogCallback {

    private final Activity activity;

    public ChallengeDialogCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onHandle(EntryBean bean) {
        String action;
        if (TextUtils.equals(bean.type, "walk_pk_guide")) {
            action = ChallengeActivity.ACTION_WALK_PK_GUIDE;
        } else if (TextUtils.equals(bean.type, "rank_game_guide")) {
            action = ChallengeActivity.ACTION_RANK_GAME_GUIDE;
        } else {
            return false;
        }
        activity.sendBroadcast(new Intent(action).setPackage(activity.getPackageName()));
        return true;
    }
}
