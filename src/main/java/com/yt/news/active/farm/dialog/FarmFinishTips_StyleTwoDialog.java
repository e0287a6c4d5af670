package com.yt.news.active.farm.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.yt.news.active.farm.bean.FarmInfoBean;
import com.yt.news.callback.SimpleSureCancelListener;

/**
 * Gold collected on the farm, told with the farm's state: the plant's stage, the water and the
 * melons in hand.
 */
public class FarmFinishTips_StyleTwoDialog extends FarmPopup {
    private final FarmInfoBean farmInfoBean;
    private final SimpleSureCancelListener listener;

    public FarmFinishTips_StyleTwoDialog(@NonNull Context context, FarmInfoBean farmInfoBean,
                                         SimpleSureCancelListener listener) {
        super(context);
        this.farmInfoBean = farmInfoBean;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setTexts("果园收获", String.format("%s Lv%d · 水滴%dg · 西瓜x%d", farmInfoBean.getLevel_name(),
                farmInfoBean.getLevel(), farmInfoBean.getWater(), farmInfoBean.getMelons()));
        setSure("继续种植", listener == null ? null : listener::onSure);
        setCancel("关闭", listener == null ? null : listener::onCancel);
    }
}
