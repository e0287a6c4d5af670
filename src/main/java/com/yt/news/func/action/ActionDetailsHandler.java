package com.yt.news.func.action;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.valnebex.lib.AdAdapter;
import com.valnebex.lib.video.IRewardVideoAdapter;
import com.yt.news.bean.VideoBean;
import com.yt.news.func.callback.RewardCallback;
import com.yt.news.webview.MyWebview;

/**
 * Carries out the action a reward asks for: a reward video through the ad adapter of the
 * action's type, or (type "rewardWebView") a reward web page whose completion reaches the
 * listener through RewardCallback.
 */
public class ActionDetailsHandler {
    public static final String TYPE_REWARD_WEB_VIEW = "rewardWebView";

    private static final ActionDetailsHandler INSTANCE = new ActionDetailsHandler();

    public static ActionDetailsHandler getInstance() {
        return INSTANCE;
    }

    private ActionDetailsHandler() {
    }

    public void handleActionDetails(Activity activity, VideoBean action, IRewardVideoAdapter.Params params,
                                    IRewardVideoAdapter.SimpleRewardVideoListener listener) {
        handleActionDetails(activity, action, params, new MyWebview.RewardGuideTips(), listener);
    }

    public void handleActionDetails(Activity activity, VideoBean action, IRewardVideoAdapter.Params params,
                                    MyWebview.RewardGuideTips guideTips,
                                    IRewardVideoAdapter.SimpleRewardVideoListener listener) {
        VideoBean.DetailsBean details = action.getDetails();
        if (TextUtils.equals(TYPE_REWARD_WEB_VIEW, action.getType())) {
            RewardCallback.getInstance().register(listener, params.getGold());
            Intent intent = MyWebview.getStartIntent(activity, details.getSlotId(), MyWebview.REWARD_TYPE);
            intent.putExtra(MyWebview.EXTRA_REWARD_TYPE, MyWebview.TYPE_COMMON);
            intent.putExtra(MyWebview.EXTRA_REWARD_GUIDE, guideTips);
            intent.putExtra("task_id", params.getTaskId());
            intent.putExtra(MyWebview.SOURCE, params.getFrom());
            activity.startActivity(intent);
            return;
        }
        IRewardVideoAdapter adapter = AdAdapter.getRewardVideoAdapter(details.getType());
        if (adapter == null) {
            listener.onFailure(-1, IRewardVideoAdapter.AD_NO_FILL);
            return;
        }
        adapter.playVideo(activity, params, listener);
    }
}
