package com.yt.news.active.farm.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.yt.news.active.farm.bean.PlantUpgradeInfo;

/**
 * The plant grew into its next stage.
 */
public class FarmUpgradeDialog extends FarmPopup {
    private final PlantUpgradeInfo upgradeInfo;

    public FarmUpgradeDialog(@NonNull Context context, PlantUpgradeInfo upgradeInfo) {
        super(context);
        this.upgradeInfo = upgradeInfo;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setTexts(String.format("升级到Lv%d「%s」", upgradeInfo.getLevel(), upgradeInfo.getLevel_name()),
                upgradeInfo.getTips());
        setSure("继续浇水", null);
    }
}
