/*
 * Handles the red-envelope result by launching a splash ad when the spin ends, instead of showing
 * the reward dialog.
 */
package com.yt.news.active.tiger.reward;

import com.valnebex.lib.AdAdapter;
import com.valnebex.lib.splash.SplashAdLauncher;
import com.yt.news.R;
import com.yt.news.active.tiger.HotTigerGameActivity;
import com.yt.news.active.tiger.HotTigerView;
import com.yt.news.active.tiger.bean.HotTigerResultBean;

public class RedEnvelopeHandler extends RewardHandler {

    public RedEnvelopeHandler(HotTigerGameActivity activity, HotTigerResultBean bean) {
        super(activity, bean, R.mipmap.hot_tiger_pop_prize_3, "红包", "5_tiger_4");
    }

    @Override
    public void onHandle() {

    }


    @Override
    public void onHotTigerGameFinish(HotTigerView hotTigerView) {
        // The ad provider is picked by the bean's type. With no adapter for it, nothing appears.
        // The dialog built in handle() is never shown on this path.
        SplashAdLauncher splashAdapter = AdAdapter.getSplashAdapter(bean.getType());
        if (splashAdapter != null) {
            splashAdapter.startSplashAd(activity, "5", bean.getCodeId());
        }
    }
}
