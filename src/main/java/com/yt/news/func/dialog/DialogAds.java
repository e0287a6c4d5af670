package com.yt.news.func.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chuanshanjia.ad.AdLoader;
import com.valnebex.lib.banner.IBannerAdAdapter;
import com.yt.news.func.AppConfig;
import com.yt.news.splash.AppConfigBean;

import java.util.List;
import java.util.Random;

/**
 * The feed ad of the dialogs: the slot comes from the app config's dialog ad styles (dark or
 * light list), one picked by its chance weight.
 */
final class DialogAds {
    private static final Random RANDOM = new Random();

    private DialogAds() {
    }

    static void loadFeedAd(Activity activity, final ViewGroup container, boolean dark) {
        if (activity == null || container == null) {
            return;
        }
        AppConfigBean.DialogAdConfigBean config = AppConfig.getAppConfigBean().getDialogAdConfig();
        AppConfigBean.DialogAdConfigBean.StyleBean style = null;
        if (config != null) {
            style = pick(dark ? config.getDarkStyle() : config.getLightStyle());
        }
        if (style == null || TextUtils.isEmpty(style.getSlotId())) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        new AdLoader(activity, container).loadAd(style.getSlotId(), 300, 0, AdLoader.AD_TYPE_FEED,
                new IBannerAdAdapter.AdLoadListener() {
                    @Override
                    public void onAdLoadFailure(int code) {
                        container.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdShow(View adView) {
                    }

                    @Override
                    public void onAdClick() {
                    }

                    @Override
                    public void onDislikeClick() {
                        container.setVisibility(View.GONE);
                    }
                });
    }

    static AppConfigBean.DialogAdConfigBean.StyleBean pick(List<AppConfigBean.DialogAdConfigBean.StyleBean> styles) {
        if (styles == null || styles.isEmpty()) {
            return null;
        }
        int total = 0;
        for (AppConfigBean.DialogAdConfigBean.StyleBean style : styles) {
            total += Math.max(0, style.getChance());
        }
        if (total <= 0) {
            return styles.get(0);
        }
        int roll = RANDOM.nextInt(total);
        for (AppConfigBean.DialogAdConfigBean.StyleBean style : styles) {
            roll -= Math.max(0, style.getChance());
            if (roll < 0) {
                return style;
            }
        }
        return styles.get(styles.size() - 1);
    }
}
