/*
 * Stores and serves the reading page settings: guide flag, page effect, brightness, font size,
 * night mode and background color index, each read from and written to SettingPrefs_ under the
 * instance lock. Every setter writes with apply, so the new value is visible at once while the
 * disk write happens later. Color lookups combine the stored index or night flag with four color
 * arrays and two pairs of night colors, all loaded from resources once in the constructor. The
 * constructor does not set mPrefs or mContext; SettingConfigInfo_ assigns them after it returns,
 * so no preference can be read during construction.
 */
package com.alnorix.reader.ui.read.setting;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.alnorix.base.system.ScreenUtils;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.utils.helper.BrightnessHelper;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.sharedpreferences.Pref;

import java.util.Arrays;
import java.util.List;

/**
 * 提供阅读页配置信息的相关接口
 *
 */
@EBean
public class SettingConfigInfo {

    /**
     * 是否显示了阅读引导
     */
    public synchronized boolean hasShowReadGuide() {
        return mPrefs.hasShowReadGuide().getOr(false);
    }

    /**
     * 设置已显示阅读引导
     */
    public synchronized void setHasShowReadGuide() {
        mPrefs.edit().hasShowReadGuide().put(true).apply();
    }

    // 阅读页翻页效果
    private static final String PAGE_DRAW_STYLE_COVER = "cover";

    public synchronized String getPageEffect() {
        return mPrefs.pageEffect().getOr(PAGE_DRAW_STYLE_COVER);
    }

    public synchronized void setPageEffect(String pageEffect) {
        mPrefs.edit().pageEffect().put(pageEffect).apply();
    }

    // 亮度
    @RootContext
    Context mContext;
    private static final int MIN_BRIGHTNESS = 0;
    private static final int MAX_BRIGHTNESS = 100;
    private static final int DEFAULT_BRIGHTNESS = 20;

    @Pref
    SettingPrefs_ mPrefs;

    public synchronized boolean isBrightnessAuto() {
        return mPrefs.isBrightnessAuto().getOr(false);
    }

    /**
     * 是否是自动亮度
     *
     * @param isAuto true-->自动
     */
    public synchronized void setBrightnessAuto(boolean isAuto) {
        mPrefs.edit().isBrightnessAuto().put(isAuto).apply();
    }

    /**
     * 获取亮度值
     *
     * @return 值在0--100之间
     */
    public synchronized int getBrightness() {
        // In auto mode the value comes from the screen through BrightnessHelper and the stored
        // value is ignored; otherwise an unset value reads as 20.
        if (isBrightnessAuto()) {
            return BrightnessHelper.getScreenBrightness(mContext);
        } else {
            return mPrefs.brightness().getOr(DEFAULT_BRIGHTNESS);
        }
    }

    /**
     * 设置亮度，非自动亮度状态有效
     *
     * @param light 范围0-100
     */
    public synchronized void setBrightness(int light) {
        // Values outside 0 to 100 are dropped with no write and no error, so setBrightness(101)
        // keeps the old value.
        if (light >= MIN_BRIGHTNESS && light <= MAX_BRIGHTNESS) {
            mPrefs.edit().brightness().put(light).apply();
        }
    }

    // 字体大小
    private static final int MIN_FONT_SIZE = 12;
    private static final int MAX_FONT_SIZE = 40;
    private static final int DEFAULT_FONT_SIZE = 18;
    private static final boolean IS_DEFAULT_FONT_SIZE = false;

    /**
     * 获取字体大小(像素值)
     */
    public int getTextSize() {
        // Not synchronized itself, but the size it converts comes from the synchronized
        // getFontSize.
        return ScreenUtils.spToPx(mContext, getFontSize());
    }

    /**
     * 获取字体大小(sp值)
     */
    public synchronized int getFontSize() {
        // While the default flag is set this returns 18 whatever is stored, and the stored size is
        // kept, so clearing the flag brings it back; an unset size also reads as 18.
        return isDefaultFontSize() ? DEFAULT_FONT_SIZE : mPrefs.fontSize().getOr(DEFAULT_FONT_SIZE);
    }

    /**
     * 设置字体大小
     *
     * @param fontSize sp值
     */
    public synchronized void setFontSize(int fontSize) {
        // Sizes outside 12 to 40 are ignored, so setFontSize(41) leaves the stored size as it was.
        if (fontSize >= MIN_FONT_SIZE && fontSize <= MAX_FONT_SIZE) {
            mPrefs.edit().fontSize().put(fontSize).apply();
        }
    }

    public synchronized boolean isDefaultFontSize() {
        return mPrefs.isDefaultFontSize().getOr(IS_DEFAULT_FONT_SIZE);
    }

    public synchronized void setDefaultFontSize(boolean isDefaultSize) {
        mPrefs.edit().isDefaultFontSize().put(isDefaultSize).apply();
    }

    private int mNightBgColor;
    private int mNightTextColor;

    public synchronized void setNightMode(boolean isNight) {
        mPrefs.edit().isNightMode().put(isNight).apply();
    }

    public synchronized boolean isNightMode() {
        return mPrefs.isNightMode().getOr(false);
    }

    /**
     * 获取背景颜色索引
     */
    public synchronized int getBgColorIndex() {
        return mPrefs.bgColorIndex().getOr(0);
    }

    /**
     * 设置背景颜色索引
     */
    public synchronized void setBgColorIndex(int colorIndex) {
        // There is no range check here; the four color getters index their arrays with this value,
        // so it must be below the length of each of them.
        mPrefs.edit().bgColorIndex().put(colorIndex).apply();
    }

    private Integer[] mBgColorArray;
    private Integer[] mTextColorArray;

    private Integer[] mADBgColorArray;
    private Integer[] mADTextColorArray;

    private int mADNightBgColor;
    private int mADNightTextColor;

    /**
     * 获取背景颜色列表
     */
    public synchronized List<Integer> getBgColors() {
        // Arrays.asList gives a fixed-size list backed by the array, not a copy.
        return Arrays.asList(mBgColorArray);
    }

    /**
     * 获取背景颜色
     */
    public synchronized int getBgColor() {
        // Night mode overrides the index: a single night color is returned whatever index is
        // stored.
        return isNightMode() ? mNightBgColor : mBgColorArray[getBgColorIndex()];
    }

    /**
     * 获取文字颜色
     */
    public synchronized int getTextColor() {
        return isNightMode() ? mNightTextColor : mTextColorArray[getBgColorIndex()];
    }

    /**
     * 获取广告背景颜色
     */
    public synchronized int getADBgColor() {
        return isNightMode() ? mADNightBgColor : mADBgColorArray[getBgColorIndex()];
    }

    /**
     * 获取广告文字颜色
     */
    public synchronized int getADTextColor() {
        return isNightMode() ? mADNightTextColor : mADTextColorArray[getBgColorIndex()];
    }


    /**
     * Colors are read once here. The same index is later used in all four arrays, so the resource
     * lists have to stay in step.
     */
    public SettingConfigInfo(Context context) {
        // 加载背景与文字颜色
        Resources resources = context.getResources();
        mBgColorArray = loadTypedArray(resources, R.array.ytr_read_setting_bg_list);
        mTextColorArray = loadTypedArray(resources, R.array.ytr_read_setting_text_list);
        mNightBgColor = resources.getColor(R.color.ytr_read_setting_night_bg);
        mNightTextColor = resources.getColor(R.color.ytr_read_setting_night_text);

        mADBgColorArray = loadTypedArray(resources, R.array.ytr_read_ad_bg_list);
        mADTextColorArray = loadTypedArray(resources, R.array.ytr_read_ad_text_list);
        mADNightBgColor = resources.getColor(R.color.ytr_read_ad_night_bg);
        mADNightTextColor = resources.getColor(R.color.ytr_read_ad_night_text);
    }

    private Integer[] loadTypedArray(Resources res, int array) {
        // Entries that are not colors fall back to 0 through the default argument, and recycle
        // runs in finally so the TypedArray is released even if getColor throws.
        TypedArray tArray = res.obtainTypedArray(array);
        int length = tArray.length();
        Integer[] parrys = new Integer[length];
        try {
            for (int i = 0; i < length; ++i) {
                parrys[i] = tArray.getColor(i, 0);
            }
        } finally {
            tArray.recycle();
        }
        return parrys;
    }
}
