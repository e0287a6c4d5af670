package com.alnorix.reader.utils.widget;

import android.support.annotation.ColorRes;

/**
 * 通常用作界面设置功能
 */
public interface IConfigView
{
    /**
     * 更新View的配置颜色
     *
     * @param textColorRes       文字颜色
     * @param backgroundColorRes 背景颜色
     */
    public void update( @ColorRes int textColorRes, @ColorRes int backgroundColorRes );
}
