/*
 * Base model for feed and ad items. The int type, taken from the LAY_TYPE constants, picks how an
 * item is laid out or which ad source fills it. The transient fields hold the views and ad objects
 * built while the item is rendered.
 */
package com.example.ace.common.bean;

import android.support.annotation.Keep;
import android.view.View;

@Keep
public class ADBean {

    public static final int LAY_TYPE_1 = 0;
    public static final int LAY_TYPE_3 = 1;
    public static final int LAY_TYPE_AD_TENCENT = 2;
    public static final int LAY_TYPE_AD_BAIDU = 3;
    public static final int LAY_TYPE_AD_SOUGOU_3IMG = 4;
    public static final int LAY_TYPE_AD_SOUGOU_1IMG = 5;
    public static final int LAY_TYPE_VIDEO = 6;
    public static final int LAY_TYPE_ENCOURAGE_REWARD = 7;
    public static final int LAY_TYPE_AD_BAIDU_BLOCK = 8;
    public static final int LAY_TYPE_AD_CHUANSHANJIA = 9;
    public static final int LAY_TYPE_AD_JOOMOB = 10;
    //广告渲染过程中的视图，不需要序列化
    public transient View adView;
    public transient View baiduADView;
    public transient View sougouADView;
    public transient View tencentADView;

    public transient Object placementBaiduAD;

    public transient Object sougouADData;

    public transient Object joomobViewoAd;
    public transient Object joomobAd;
    //穿山甲广告
    public transient Object chuanshanjiaADData;

    public int type;
    //广告id
    public String adId;

    public boolean isSougouADPrepared(){
        return sougouADData!=null;
    }

    public boolean isSougouAD3img(){
        return type == LAY_TYPE_AD_SOUGOU_3IMG;
    }

}
