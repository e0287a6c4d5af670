/*
 * Bundle of page-drawing settings. build sizes it to the screen and sets an 18sp black
 * anti-aliased body paint and a bold title paint 1sp larger. The paragraph and interval spacings
 * are half the matching text size. For example, if 1sp is 3px, the body text is 54px and textPara
 * and textInterval are 27. The title is 57px, and titlePara is 28 by integer division.
 */
package com.alnorix.reader.ui.read.page;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.alnorix.base.system.ScreenUtils;
import com.alnorix.reader.utils.GlobalData;

public class PageDrawCfgInfo {
    public static PageDrawCfgInfo build() {
        PageDrawCfgInfo cfgInfo = new PageDrawCfgInfo();

        cfgInfo.visibleWidth = ScreenUtils.getWidth(GlobalData.getContext());
        cfgInfo.visibleHeight = ScreenUtils.getHeight(GlobalData.getContext());

        cfgInfo.backgroundColor = Color.WHITE;

        int txtSize = ScreenUtils.spToPx(GlobalData.getContext(), 18);
        // Integer division, so an odd pixel size rounds down.
        cfgInfo.textPara = txtSize / 2;
        cfgInfo.textInterval = cfgInfo.textPara;

        int titleSize = txtSize + ScreenUtils.spToPx(GlobalData.getContext(), 1);
        cfgInfo.titlePara = titleSize / 2;
        cfgInfo.titleInterval = cfgInfo.titlePara;

        cfgInfo.textPaint = new TextPaint();
        cfgInfo.textPaint.setColor(Color.BLACK);
        cfgInfo.textPaint.setTextSize(txtSize);
        cfgInfo.textPaint.setAntiAlias(true);

        cfgInfo.titlePaint = new TextPaint();
        cfgInfo.titlePaint.setColor(Color.BLACK);
        cfgInfo.titlePaint.setTextSize(titleSize);
        // Stroking as well as filling thickens the glyphs on top of the bold typeface.
        cfgInfo.titlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        cfgInfo.titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        cfgInfo.titlePaint.setAntiAlias(true);

        return cfgInfo;
    }

    public int visibleWidth;
    public int visibleHeight;

    public TextPaint titlePaint;
    public int titlePara;
    public int titleInterval;

    public TextPaint textPaint;
    public int textPara;
    public int textInterval;

    public int backgroundColor;
    public int textColor;

    public int adBgColor = -1;
    public int adTextColor = -1;

    public String effect;
}
