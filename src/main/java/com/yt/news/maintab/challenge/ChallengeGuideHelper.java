package com.yt.news.maintab.challenge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.yt.news.active.walk.WalkActivity;
import com.yt.news.maintab.challenge.game.GameActivity;

/**
 * Takes the challenge tab's guide broadcasts and opens the page each one points to: the walk PK
 * or the rank games.
 */
public class ChallengeGuideHelper {

    private final Activity activity;
    private boolean registered;

    private final BroadcastReceiver guideReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ChallengeActivity.ACTION_WALK_PK_GUIDE.equals(intent.getAction())) {
                activity.startActivity(new Intent(activity, WalkActivity.class));
            } else if (ChallengeActivity.ACTION_RANK_GAME_GUIDE.equals(intent.getAction())) {
                activity.startActivity(new Intent(activity, GameActivity.class));
            }
        }
    };

    public ChallengeGuideHelper(Activity activity) {
        this.activity = activity;
    }

    public void registerGuideReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ChallengeActivity.ACTION_WALK_PK_GUIDE);
        filter.addAction(ChallengeActivity.ACTION_RANK_GAME_GUIDE);
        activity.registerReceiver(guideReceiver, filter);
        registered = true;
    }

    public void unregisterGuideReceiver() {
        if (registered) {
            activity.unregisterReceiver(guideReceiver);
            registered = false;
        }
    }
}
