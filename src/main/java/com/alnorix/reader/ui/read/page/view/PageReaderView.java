/*
 * Draws one reading page on its own canvas and hosts two children: a retry button and at most one
 * ad view. onDraw fills the padded area with the theme background, then checks the PageLoader
 * status. Any status other than success draws a centered tip string, with the retry button shown
 * on error. Success draws the title lines centered, then the body lines, and places the ad view
 * below the line the page reports, pushing the following lines down. init supplies the loader and
 * listener and setDisplayConfig supplies colors and paints; onDraw draws nothing until both are
 * set. Size changes report the padded area to the listener and copy it into the config.
 */
package com.alnorix.reader.ui.read.page.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.alnorix.base.system.ScreenUtils;
import com.alnorix.base.util.CollectionUtils;
import com.alnorix.reader.base.ad.AdLocInfo;
import com.alnorix.reader.base.ad.AdLocType;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.ui.read.page.PageDrawCfgInfo;
import com.alnorix.reader.ui.read.page.load.PageADInfo;
import com.alnorix.reader.ui.read.page.load.PageInfo;
import com.alnorix.reader.ui.read.page.load.PageLoader;
import com.alnorix.reader.utils.GlobalData;
import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class PageReaderView extends FrameLayout {

    private PageLoader mPageLoader;
    private Context mContext;
    /**
     * Size excluding padding, recomputed in onSizeChanged and used for clearing and centering.
     */
    private int mDisplayWidth;
    private int mDisplayHeight;
    private PageDrawCfgInfo mDrawCfgInfo;
    private IPageStatusListener mListener;
    private Button mRefreshBtn;
    /**
     * The single ad view. addADView ignores further calls until removeADView clears this field.
     */
    private ReaderADView mCurInterstitialView;

    public PageReaderView(Context context) {
        super(context);
        this.mContext = context;
        // A ViewGroup skips onDraw by default, and the page content is drawn in onDraw.
        setWillNotDraw(false);
        // The button is created here, so it exists before setDisplayConfig colors it and before
        // drawContent toggles it.
        initRefreshButton();
    }

    public PageReaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setWillNotDraw(false);
        initRefreshButton();
    }

    public void init(PageLoader loader, IPageStatusListener listener) {
        this.mPageLoader = loader;
        this.mListener = listener;
    }

    public void setDisplayConfig(PageDrawCfgInfo info) {
        this.mDrawCfgInfo = info;
        // An ad view that already exists is recolored immediately, while a later one takes its
        // colors in addADView.
        if (mCurInterstitialView != null) {
            mCurInterstitialView.setColor(info.adBgColor, info.adTextColor);
        }
        setRefreshBtnColor();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Padding is subtracted: a 1080 px width with 30 px padding on each side gives 1020.
        this.mDisplayWidth = w - getPaddingLeft() - getPaddingRight();
        this.mDisplayHeight = h - getPaddingTop() - getPaddingBottom();
        if (mListener != null) {
            // The listener hears the new size even when no config is set yet. The config copy
            // happens only when a config exists.
            mListener.onSizeChange(mDisplayWidth, mDisplayHeight);
        }
        if (mDrawCfgInfo != null) {
            mDrawCfgInfo.visibleWidth = mDisplayWidth;
            mDrawCfgInfo.visibleHeight = mDisplayHeight;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until both init and setDisplayConfig have run.
        if (mPageLoader == null || mDrawCfgInfo == null) {
            return;
        }
        cleanContent(canvas);
        drawContent(canvas);
    }

    private void cleanContent(Canvas canvas) {
        // The save and restore confine the clip to this fill, so later drawing is not clipped.
        int offerSet = canvas.save();
        canvas.clipRect(0, 0, mDisplayWidth, mDisplayHeight);
        canvas.drawColor(mDrawCfgInfo.backgroundColor);
        canvas.restoreToCount(offerSet);
    }

    private void setRefreshBtnColor() {
        // The button inverts the page colors: its text takes the background color and its fill
        // takes the text color, with 12 dp rounded corners.
        mRefreshBtn.setTextColor(mDrawCfgInfo.backgroundColor);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(mDrawCfgInfo.textColor);
        bg.setCornerRadius(ScreenUtils.dip2px(mContext, 12));
        mRefreshBtn.setBackground(bg);
    }

    private void initRefreshButton() {
        mRefreshBtn = new Button(mContext);
        mRefreshBtn.setText(R.string.ytr_read_retry_load);
        mRefreshBtn.setGravity(Gravity.CENTER);
        mRefreshBtn.setTextSize(16);
        // Fixed 140x40 dp, centered at the bottom with a 40 dp bottom margin.
        LayoutParams layoutParams = new LayoutParams(ScreenUtils.dip2px(mContext, 140),
                ScreenUtils.dip2px(mContext, 40));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.bottomMargin = ScreenUtils.dip2px(mContext, 40);
        addView(mRefreshBtn, layoutParams);
        mRefreshBtn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onRefresh();
            }
        });
        // Stays hidden until getTipContent sees an ERROR status.
        mRefreshBtn.setVisibility(GONE);
    }

    private String getTipContent() {
        // Loading and error statuses have their own text. Every other non-success status falls
        // through to the empty-page text.
        PageLoader.Status status = mPageLoader.curStatus();
        Resources res = GlobalData.getContext().getResources();
        if (status == PageLoader.Status.WAIT_LOADING) {
            return res.getString(R.string.ytr_read_page_loading);
        }
        if (status == PageLoader.Status.ERROR) {
            // 显示重新加载按钮
            mRefreshBtn.setVisibility(VISIBLE);
            return res.getString(R.string.ytr_read_page_error);
        }
        return res.getString(R.string.ytr_read_page_empty);
    }

    private void drawTipContent(Canvas canvas) {
        String tip = getTipContent();
        Paint.FontMetrics metrics = mDrawCfgInfo.textPaint.getFontMetrics();
        float baseY = metrics.top - metrics.bottom;
        float baseX = mDrawCfgInfo.textPaint.measureText(tip);
        // Centers the tip horizontally: a 200 px tip in a 1000 px width starts at x 400.
        float startX = (mDisplayWidth - baseX) / 2;
        float floatY = (mDisplayHeight - baseY) / 2;
        canvas.drawText(tip, startX, floatY, mDrawCfgInfo.textPaint);
    }

    public void removeADView() {
        if (mCurInterstitialView == null) {
            return;
        }
        // The ad view is hidden, then removed from whatever parent actually holds it, and also
        // removed from this view.
        mCurInterstitialView.setVisibility(View.GONE);
        ViewGroup parentView = (ViewGroup) mCurInterstitialView.getParent();
        if (parentView != null) {
            parentView.removeView(mCurInterstitialView);
        }
        removeViewInLayout(mCurInterstitialView);
        // Clearing the field is what lets the next addADView build a new view.
        mCurInterstitialView = null;
    }

    public void addADView(AdLocInfo info) {
        // Only one ad view exists at a time, and later calls are ignored.
        if (mCurInterstitialView != null) {
            return;
        }
        // Needs setDisplayConfig to have run, because the colors come from mDrawCfgInfo. The view
        // is added hidden, and layoutADView shows it when a page with an ad is drawn.
        mCurInterstitialView = ReaderADView_.build(mContext, info, mPageLoader);
        mCurInterstitialView.setColor(mDrawCfgInfo.adBgColor, mDrawCfgInfo.adTextColor);
        mCurInterstitialView.setVisibility(View.GONE);
        addView(mCurInterstitialView);
    }

    private void layoutADView(int startY, AdLocType type) {
        if (mCurInterstitialView == null) {
            return;
        }
        ViewGroup.LayoutParams params = mCurInterstitialView.getLayoutParams();
        // layoutADView runs on every draw. When the top margin already matches, the view is only
        // shown, which avoids setting new layout params on each frame.
        if (params != null && params instanceof LayoutParams) {
            if (((LayoutParams) params).topMargin
                    == startY + ScreenUtils.dip2px(mContext, type.config.showViewMargin())) {
                mCurInterstitialView.setVisibility(VISIBLE);
                return;
            }
        }
        // The view is placed just below the given line. With startY 300, a margin of 10 dp and
        // density 2, the top margin is 320 px and the view spans the full width.
        int realStartY = startY + ScreenUtils.dip2px(mContext, type.config.showViewMargin());
        int realHeight = ScreenUtils.dip2px(mContext, type.config.showViewHeight());
        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, realHeight);
        param.topMargin = realStartY;
        mCurInterstitialView.setLayoutParams(param);
        mCurInterstitialView.setVisibility(VISIBLE);
    }

    /**
     * 当广告插入之后，间距的顶部
     */
    protected int getAfterInsertionADViewTop(AdLocType type) {
        // The body shift after the ad line covers a margin above and below the ad, the ad height,
        // and one text size. At density 2, with a 10 dp margin, 100 dp height and a 32 px text
        // size, that is 40 + 200 + 32 = 272 px.
        int margin = ScreenUtils.dip2px(mContext, type.config.showViewMargin()) * 2;
        int height = ScreenUtils.dip2px(mContext, type.config.showViewHeight());
        int textTop = (int) mDrawCfgInfo.textPaint.getTextSize();
        return margin + height + textTop;
    }

    private void drawNormalContent(Canvas canvas) {
        PageInfo curInfo = mPageLoader.cur();
        // A page with no lines shows only the cleared background.
        if (CollectionUtils.isEmpty(curInfo.lines)) {
            return;
        }
        float top = 0;
        // Starts at minus the ascent, so the first baseline leaves room for the glyph tops.
        top -= mDrawCfgInfo.textPaint.getFontMetrics().ascent;
        // Each step adds an extra gap to a text size. For example, a textInterval of 10 with a 40
        // px text size moves the baseline 50 px per line.
        int lineSpace = mDrawCfgInfo.textInterval + (int) mDrawCfgInfo.textPaint.getTextSize();
        int paraSpace = mDrawCfgInfo.textPara + (int) mDrawCfgInfo.textPaint.getTextSize();
        int titleLineSpace = mDrawCfgInfo.titleInterval + (int) mDrawCfgInfo.titlePaint.getTextSize();
        int titleParaSpace = mDrawCfgInfo.titlePara + (int) mDrawCfgInfo.textPaint.getTextSize();
        // 标题的顶部是要空出来的
        for (int i = 0; i < curInfo.titleLineCnt && curInfo.lines.size() > i; ++i) {
            String line = curInfo.lines.get(i);
            if (i == 0) {
                // Adds titlePara of extra space above the first title line only.
                top += mDrawCfgInfo.titlePara;
            }
            float measureWidth = mDrawCfgInfo.titlePaint.measureText(line);
            int startX = (int) (mDisplayWidth - measureWidth) / 2;
            canvas.drawText(line, startX, top, mDrawCfgInfo.titlePaint);
            // The last title line is followed by the title paragraph step, which is sized with the
            // body text size. The other title lines use the title line step.
            if (i == curInfo.titleLineCnt - 1) {
                top += titleParaSpace;
            } else {
                top += titleLineSpace;
            }
        }
        int insertIndex = -1;
        // The ad is placed only when the page holds a SHOW-type ad. Otherwise insertIndex stays -1
        // and never matches a line.
        PageADInfo adInfo = curInfo.findAD(PageADInfo.OperType.SHOW);
        if (adInfo != null) {
            insertIndex = curInfo.getAdInsertLocIndex();
        }
        for (int i = curInfo.titleLineCnt; i < curInfo.lines.size(); ++i) {
            String line = curInfo.lines.get(i);
            // Body lines are drawn from x 0.
            canvas.drawText(line, 0, top, mDrawCfgInfo.textPaint);
            // At the insert index, the ad view is laid out from this line's baseline, and the
            // lines after it are pushed down by the ad's full footprint.
            if (i == insertIndex) {
                // 插入广告
                layoutADView((int) top, adInfo.locInfo.type);
                top += getAfterInsertionADViewTop(adInfo.locInfo.type);
            } else if (line.endsWith("\n")) {
                top += paraSpace;
            } else {
                top += lineSpace;
            }
        }
    }

    private void drawContent(Canvas canvas) {
        PageLoader.Status status = mPageLoader.curStatus();
        // The button is hidden first on every draw, so it shows only when getTipContent finds an
        // ERROR status.
        mRefreshBtn.setVisibility(GONE);
        if (status != PageLoader.Status.SUCC) {
            drawTipContent(canvas);
        } else {
            drawNormalContent(canvas);
        }
    }

    public interface IPageStatusListener {
        void onRefresh();

        void onSizeChange(int width, int height);
    }
}
