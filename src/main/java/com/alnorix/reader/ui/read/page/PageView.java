/*
 * Displays the current reading page supplied by PageLoader, applies display settings, and turns
 * touch gestures into page turns through a replaceable PageAnimation. Settings flow from
 * SettingConfigInfo into the PageDrawCfgInfo built in the constructor, which is then handed to the
 * loader and the content view. Loader notifications, chapter jumps and page-turn callbacks all end
 * in drawCurPage, which refreshes the title, footer and ad views and then invalidates. Child views
 * are drawn into the animation's next-page bitmap when one is usable, and onDraw lets the
 * animation paint over the background. No animation exists until the display size is known, and
 * touches are ignored until then.
 */
package com.alnorix.reader.ui.read.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorix.base.system.ScreenUtils;
import com.alnorix.reader.base.ad.AdLocInfo;
import com.alnorix.reader.base.ad.AdLocType;
import com.alnorix.reader.base.ad.AdManager;
import com.alnorix.reader.info.BookBasicInfo;
import com.alnorix.reader.info.BookCatalogInfo;
import com.alnorix.reader.info.ReadRecordInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.ui.read.info.ConfigType;
import com.alnorix.reader.ui.read.page.animation.CoverPageAnim;
import com.alnorix.reader.ui.read.page.animation.HorizonPageAnim;
import com.alnorix.reader.ui.read.page.animation.NonePageAnim;
import com.alnorix.reader.ui.read.page.animation.PageAnimation;
import com.alnorix.reader.ui.read.page.animation.SimulationPageAnim;
import com.alnorix.reader.ui.read.page.animation.SlidePageAnim;
import com.alnorix.reader.ui.read.page.load.PageADInfo;
import com.alnorix.reader.ui.read.page.load.PageInfo;
import com.alnorix.reader.ui.read.page.load.PageLoader;
import com.alnorix.reader.ui.read.page.view.PageReaderBottomView;
import com.alnorix.reader.ui.read.page.view.PageReaderView;
import com.alnorix.reader.ui.read.page.view.ReaderADView;
import com.alnorix.reader.ui.read.page.view.ReaderADView_;
import com.alnorix.reader.ui.read.setting.SettingConfigInfo;
import com.alnorix.reader.utils.helper.ToastHelper;
import com.alnorix.reader.utils.mgr.ManagerPool;
import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

// 布局 ytr_read_page_view
@EViewGroup(517)
public class PageView extends FrameLayout {

    /**
     * Receives chapter changes forwarded from the loader listener set in initInjectData, which
     * calls it without checking for null, so it must be set before the loader can report a chapter
     * change.
     */
    public interface IActionListener {
        void onChapterChanged(int chapterIndex);
    }

    /**
     * onTouch is asked on every ACTION_DOWN, and its result decides whether the rest of that
     * gesture is handled; center is called for a still tap in the middle band while no
     * reward-video ad is showing.
     */
    public interface ITouchListener {
        boolean onTouch();

        void center();
    }

    @Bean
    PageLoader mPageLoader;
    /**
     * 动画类
     */
    private PageAnimation mPageAnim;

    // ytr_layout_read_page
    @ViewById(327)
    protected RelativeLayout mRootView;
    // ytr_layout_ad_reward_video
    @ViewById(323)
    protected RelativeLayout mRewardVideoRoot;
    // ytr_layout_reader_content
    @ViewById(329)
    protected LinearLayout mReadContentRoot;
    // ytr_tv_read_title
    @ViewById(447)
    protected TextView mTitleView;
    // ytr_read_bottom_view
    @ViewById(380)
    protected PageReaderBottomView mBottomView;
    // ytr_read_content_view
    @ViewById(381)
    protected PageReaderView mPageReaderView;

    private ReaderADView mRewardVideoView;

    /**
     * Padded size, filled in onSizeChanged; both stay zero until the first layout, and while
     * either is zero setPageEffect does nothing.
     */
    private int mDisplayWidth; // 显示区域的宽
    private int mDisplayHeight; // 显示区域的高

    /**
     * The one draw-config instance built in the constructor; refreshDispCofing, refreshTextConfig
     * and onSizeChange change its fields in place, then pass it again to the loader and the
     * content view.
     */
    private PageDrawCfgInfo mDrawCfgInfo;

    private Context mContext;

    /**
     * Set once a MOVE goes past mTouchSlop, and reset on each ACTION_DOWN.
     */
    private boolean isMove; // 是否已滑动超过最小滑动值
    /**
     * 是否接受后续触摸事件
     */
    private boolean canTouch = true;

    private int mStartX;
    private int mStartY;
    private final int mTouchSlop;
    /**
     * Middle band of the display, from one fifth to four fifths of the width at full height; a
     * still tap here goes to ITouchListener.center instead of the animation.
     */
    private final RectF mCenterRect = new RectF();
    private ITouchListener mTouchListener;

    private IActionListener mActionListener;

    //优化使用，标记是否刷新，对view重绘进行管理
    private boolean mShouldDraw = true;

    /**
     * setWillNotDraw(false) is needed because a FrameLayout otherwise skips onDraw, and onDraw is
     * where the animation paints.
     */
    public PageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mContext = context;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDrawCfgInfo = PageDrawCfgInfo.build();
    }

    /**
     * Runs once the loader has been assigned; the context is cast to Activity, so this view must
     * be created with an Activity context. Every loader status notification redraws the current
     * page.
     */
    @AfterInject
    protected void initInjectData() {
        mPageLoader.setActivity((Activity) mContext);
        mPageLoader.setPageDrawCfgInfo(mDrawCfgInfo);
        mPageLoader.setListener(new PageLoader.INotifyListener() {
            @Override
            public void onNotify(PageLoader.Status status) {
                drawCurPage();
            }

            @Override
            public void onChapterChanged(int chapter) {
                mActionListener.onChapterChanged(chapter);
            }
        });
    }

    /**
     * The first configuration always repaginates, because relayout is passed as true.
     */
    public void initConfig(final SettingConfigInfo config) {
        refreshDispCofing(config, true);
    }

    /**
     * Only a font-size change repaginates, and every type except BRIGHTNESS redraws.
     * refreshDispCofing still runs for brightness, so the animation is rebuilt even then.
     */
    public void updateConfig(final SettingConfigInfo config,
                             final ConfigType type) {
        refreshDispCofing(config, type == ConfigType.FONT_SIZE);
        if (type != ConfigType.BRIGHTNESS) {
            drawCurPage();
        }
    }

    public void setActionListener(final IActionListener listener) {
        mActionListener = listener;
    }

    public void setData(final BookCatalogInfo catalogs,
                        final BookBasicInfo basicInfo, final String token,
                        final ReadRecordInfo record) {
        mPageLoader.open(catalogs, basicInfo, token, record);
    }

    public void collectRecord(final ReadRecordInfo record) {
        mPageLoader.collectRecord(record);
    }

    public void jumpToChapter(final int chapter) {
        // Opens the chapter at page index 0.
        mPageLoader.jump(chapter, 0);
        drawCurPage();
    }

    public void switchNextChapter() {
        mPageLoader.nextChapter();
        drawCurPage();
    }

    public void switchPrevChapter() {
        mPageLoader.prevChapter();
        drawCurPage();
    }

    public void refreshCurPage() {
        mPageLoader.refreshCurChapter();
        drawCurPage();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int ow,
                                 final int oh) {
        super.onSizeChanged(w, h, ow, oh);

        mDisplayWidth = w - getPaddingLeft() - getPaddingRight();
        mDisplayHeight = h - getPaddingTop() - getPaddingBottom();
        // Integer bounds; for example, a display width of 1080 gives a band from 216 to 864.
        mCenterRect.set(mDisplayWidth / 5, 0, mDisplayWidth * 4 / 5, mDisplayHeight);
    }

    /**
     * Runs after the child fields are bound. The content view's size callback records the visible
     * area, reapplies colours, repaginates only when a chapter is loaded, and rebuilds the
     * animation, because setPageEffect does nothing while the padded size is still zero.
     */
    @SuppressWarnings("deprecation")
    @AfterViews
    protected void prepareDisplay() {
        mRootView.setBackgroundColor(mDrawCfgInfo.backgroundColor);
        mBottomView.init(mPageLoader);
        mPageReaderView.init(mPageLoader, new PageReaderView.IPageStatusListener() {
            @Override
            public void onSizeChange(int width, int height) {
                mDrawCfgInfo.visibleWidth = width;
                mDrawCfgInfo.visibleHeight = height;

                mTitleView.setTextColor(mDrawCfgInfo.textColor);
                mBottomView.updateColor(mDrawCfgInfo.textColor);

                mPageLoader.setPageDrawCfgInfo(mDrawCfgInfo);
                if (mPageLoader.curStatus() == PageLoader.Status.SUCC) {
                    mPageLoader.repaging();
                }

                mPageReaderView.setDisplayConfig(mDrawCfgInfo);
                setPageEffect(mDrawCfgInfo.effect);

                drawCurPage();
            }

            @Override
            public void onRefresh() {
                refreshCurPage();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the animation when leaving the window; with mPageAnim null, touches and
        // drawCurPage do nothing afterwards.
        destroy();
    }

    /**
     * 设置翻页的效果
     */
    private void setPageEffect(final String effect) {
        // 如果mDisplayWidth,mDisplayHeight为零,那么如果不知道坐标点,动画是出不来的
        if (mDisplayWidth == 0 || mDisplayHeight == 0) {
            // Returning early leaves any existing animation in place; a later onSizeChange call
            // creates the animation.
            return;
        }

        // Any existing animation is destroyed before being replaced, so each call builds a new
        // instance even when the effect is unchanged.
        if (mPageAnim != null) {
            mPageAnim.destroy();
        }

        // An unknown effect string falls back to NonePageAnim.
        switch (effect) {
            case "simu":
                mPageAnim = new SimulationPageAnim(mDisplayWidth, mDisplayHeight, this, mPageAnimListener);
                break;
            case "cover":
                mPageAnim = new CoverPageAnim(mDisplayWidth, mDisplayHeight, this, mPageAnimListener);
                break;
            case "slide":
                mPageAnim = new SlidePageAnim(mDisplayWidth, mDisplayHeight, this, mPageAnimListener);
                break;
            default:
                mPageAnim = new NonePageAnim(mDisplayWidth, mDisplayHeight, this, mPageAnimListener);
                break;
        }
    }

    /**
     * 获取当前页面的加载状态.
     */
    public PageLoader.Status getPageStatus() {
        return mPageLoader.curStatus();
    }

    public void setTouchListener(final ITouchListener listener) {
        mTouchListener = listener;
    }

    public void repaging() {
        //重新分页
        mPageLoader.repaging();
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        // Children are redrawn only when a child invalidation set mShouldDraw; clearing it first
        // makes later frames skip child drawing until some descendant invalidates again.
        if (!mShouldDraw) {
            return;
        }

        //重置标记位
        mShouldDraw = false;
        //有可用的bitmap时,把子view绘制到动画的下一页bitmap上
        Bitmap bitmap = mPageAnim == null ? null : mPageAnim.getNextBitmap();
        // With no animation, or a recycled bitmap, the children are drawn straight onto the screen
        // canvas.
        if (bitmap == null || bitmap.isRecycled()) {
            super.dispatchDraw(canvas);
        } else {
            // The children are drawn into the animation's next-page bitmap, so the animation shows
            // them as the incoming page instead of drawing them directly.
            Canvas drawCanvas = new Canvas(bitmap);
            super.dispatchDraw(drawCanvas);
        }
    }


    @Override
    public void computeScroll() {
        // Advances the animation's scroll state on each frame before the normal scroll handling.
        if (mPageAnim != null) {
            mPageAnim.scrollAnim();
        }
        super.computeScroll();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // The background is painted first so the animation's page bitmaps draw over it.
        canvas.drawColor(mDrawCfgInfo.backgroundColor);
        if (mPageAnim != null) {
            // 绘制动画
            mPageAnim.draw(canvas);
        }
    }

    @Override
    public ViewParent invalidateChildInParent(final int[] location,
                                              final Rect dirty) {
        // Any child invalidation re-enables child drawing for the next dispatchDraw.
        mShouldDraw = true;
        return super.invalidateChildInParent(location, dirty);
    }

    @Override
    public void onDescendantInvalidated(final View child,
                                        final View target) {
        // The same flag is set on this path, since a descendant invalidation may arrive here
        // instead of through invalidateChildInParent.
        mShouldDraw = true;
        super.onDescendantInvalidated(child, target);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // The event is always consumed, whatever the branch.
        super.onTouchEvent(event);
        // A DOWN rejected by onTouch makes this view swallow the following MOVE and UP events
        // until the next DOWN.
        if (!canTouch && event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (mPageAnim == null) {
            return true;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = x;
                mStartY = y;
                isMove = false;
                // mTouchListener is used here without a null check, so it must be set before the
                // first touch.
                canTouch = mTouchListener.onTouch();//由外部决定本次触摸是否有效
                mPageAnim.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                //判断是否大于最小滑动值
                if (!isMove) {
                    // Example: with a slop of 16 px, moving 10 px in x and 20 px in y counts as a
                    // move. Once true, the flag stays set until the next DOWN.
                    isMove = Math.abs(mStartX - x) > mTouchSlop || Math.abs(mStartY - y) > mTouchSlop;
                }
                // 只有在移动了之后才调用
                if (isMove) {
                    mPageAnim.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A still tap in the centre band returns before the animation sees the UP. Any
                // other UP, including a still tap outside the band, goes to the animation.
                if (!isMove && mCenterRect.contains(x, y)) {
                    // Suppressed while the current page carries a reward-video ad.
                    if (mTouchListener != null && !hasShowRewardVideoView()) {
                        mTouchListener.center();
                    }
                    return true;
                } else {
                    mPageAnim.onTouchEvent(event);
                }
                break;
        }
        return true;
    }


    /**
     * 刷新书籍配置信息
     */
    private void refreshDispCofing(final SettingConfigInfo config, final boolean relayout) {
        // Colours and the effect are copied first. The text sizes are set before the config is
        // handed to the loader, so any repaging that follows sees the new values.
        mDrawCfgInfo.effect = config.getPageEffect();

        mDrawCfgInfo.textColor = config.getTextColor();
        mDrawCfgInfo.backgroundColor = config.getBgColor();
        mDrawCfgInfo.adBgColor = config.getADBgColor();
        mDrawCfgInfo.adTextColor = config.getADTextColor();
        // An open reward-video view gets the new ad colours immediately.
        if (mRewardVideoView != null) {
            mRewardVideoView.setColor(mDrawCfgInfo.adBgColor, mDrawCfgInfo.adTextColor);
        }


        mTitleView.setTextColor(mDrawCfgInfo.textColor);
        mBottomView.updateColor(mDrawCfgInfo.textColor);
        mRootView.setBackgroundColor(mDrawCfgInfo.backgroundColor);

        setPageEffect(mDrawCfgInfo.effect);
        refreshTextConfig(config.getTextSize(), config.getTextColor());

        mPageLoader.setPageDrawCfgInfo(mDrawCfgInfo);
        // Repaginates only when a chapter is loaded and the caller asked for relayout.
        if (mPageLoader.curStatus() == PageLoader.Status.SUCC && relayout) {
            mPageLoader.repaging();
        }
        mPageReaderView.setDisplayConfig(mDrawCfgInfo);
    }

    private void refreshTextConfig(final int fontSize, final int fontColor) {
        // Example: a font size of 40 and 1 sp equal to 3 px give a tipSize of 43, so textInterval
        // is 20 and titleInterval is 21.
        int tipSize = fontSize + ScreenUtils.spToPx(mContext, 1);
        TextPaint textPaint = mDrawCfgInfo.textPaint;
        textPaint.setTextSize(fontSize);
        mDrawCfgInfo.textPaint.setColor(fontColor);
        // Titles use the body font size; tipSize only affects title spacing.
        mDrawCfgInfo.titlePaint.setTextSize(fontSize);
        mDrawCfgInfo.titlePaint.setColor(fontColor);

        int textInterval = mDrawCfgInfo.textInterval = fontSize / 2;
        int titleInterval = mDrawCfgInfo.titleInterval = tipSize / 2;
        // Paragraph spacing is set equal to the line spacing, for both body and title.
        mDrawCfgInfo.textPara = textInterval;
        mDrawCfgInfo.titlePara = titleInterval;
    }

    //翻到下一页，成功则绘制
    private boolean hasNext() {
        // While a chapter is loading the turn is refused without a toast. Otherwise the loader
        // advances: NO_DATA shows a toast, and anything else draws the new page. The return value
        // tells the animation whether to go on.
        if (mPageLoader.curStatus() == PageLoader.Status.WAIT_LOADING) {
            return false;
        }

        boolean nextDone = mPageLoader.next() != PageLoader.Status.NO_DATA;
        if (nextDone) {
            drawNextPage();
        } else {
            ToastHelper.show(R.string.ytr_read_setting_no_next_chapter);
        }
        return nextDone;
    }

    /**
     * Mirror of hasNext. drawNextPage is used here as well, because it simply redraws whatever
     * page the loader now holds.
     */
    private boolean hasPrev() {
        if (mPageLoader.curStatus() == PageLoader.Status.WAIT_LOADING) {
            return false;
        }

        boolean preDone = mPageLoader.prev() != PageLoader.Status.NO_DATA;
        if (preDone) {
            drawNextPage();
        } else {
            ToastHelper.show(R.string.ytr_read_setting_no_pre_chapter);
        }
        return preDone;
    }

    /**
     * Undoes the loader's pending turn and redraws. Unlike drawCurPage, it does not check for a
     * usable bitmap first.
     */
    private void cancelPaging() {
        mPageLoader.cancel();
        resetViewContent();
        triggerViewDraw();
    }

    /**
     * Bridges animation callbacks to the loader: hasPrev and hasNext move the loader and draw,
     * pageCancel reverts, and pageDone commits the direction.
     */
    private PageAnimation.OnPageChangeListener mPageAnimListener = new PageAnimation.OnPageChangeListener() {
        @Override
        public boolean hasPrev() {
            return PageView.this.hasPrev();
        }

        @Override
        public boolean hasNext() {
            return PageView.this.hasNext();
        }

        @Override
        public void pageCancel() {
            PageView.this.cancelPaging();
        }

        @Override
        public void pageDone(PageAnimation.Direction direction) {
            boolean next = (direction == PageAnimation.Direction.NEXT);
            mPageLoader.done(next);
        }
    };

    /**
     * Hides the overlay and shows the reading content again; removeViewInLayout detaches the ad
     * view without requesting a layout pass.
     */
    private void removeRewardVideoView() {
        mRewardVideoRoot.setVisibility(GONE);
        if (mRewardVideoView != null) {
            mRewardVideoRoot.removeViewInLayout(mRewardVideoView);
            mRewardVideoView = null;
        }
        mReadContentRoot.setVisibility(VISIBLE);
    }

    /**
     * False while no chapter is loaded; otherwise the result comes from the current page's
     * reward-video flag.
     */
    private boolean hasShowRewardVideoView() {
        if (mPageLoader.curStatus() != PageLoader.Status.SUCC) {
            return false;
        }
        PageInfo page = mPageLoader.cur();
        return page.hasShowAD(AdLocType.READ_REWARD_VIDEO);
    }

    private void showRewardVideoView(AdLocInfo locInfo) {
        // At most one reward-video view exists at a time; it is cleared by removeRewardVideoView.
        if (mRewardVideoView != null) {
            return;
        }
        mRewardVideoView = ReaderADView_.build(mContext, locInfo, mPageLoader);
        mRewardVideoView.setColor(mDrawCfgInfo.adBgColor, mDrawCfgInfo.adTextColor);
        mRewardVideoRoot.addView(mRewardVideoView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mRewardVideoView.setADShowStatusListener(new ReaderADView.IADShowStatusListener() {
            @Override
            public void showRewardVideoComplete() {
                // When the video completes, the overlay and inline ad are removed and the chapter
                // is repaginated.
                removeRewardVideoView();
                mPageReaderView.removeADView();
                mPageLoader.repaging();
            }

            @Override
            public void showRewardVideoValid() {
                ManagerPool.get(AdManager.class).freeAD();
            }
        });
        // The overlay replaces the reading content until it is removed.
        mRewardVideoRoot.setVisibility(VISIBLE);
        mReadContentRoot.setVisibility(GONE);
    }

    // 切换页面后绘制当前页的内容
    private void drawNextPage() {
        // Only HorizonPageAnim subtypes receive changePage before the current page is redrawn.
        if (mPageAnim instanceof HorizonPageAnim) {
            ((HorizonPageAnim) mPageAnim).changePage();
        }
        drawCurPage();
    }

    private void drawCurPage() {
        // Does nothing when there is no animation or its bitmap is recycled, so redraw requests
        // made before the animation exists are dropped.
        Bitmap next = getValidDrawBitmap();
        if (next == null) {
            return;
        }
        resetViewContent();
        triggerViewDraw();
    }

    private void resetViewContent() {
        // The overlay and ad views are always cleared first, and the current page's ad is re-added
        // below, so an ad never carries over to another page.
        removeRewardVideoView();
        //先清除广告，有广告需要重新添加
        mPageReaderView.removeADView();

        // Any status other than SUCC shows a blank title and an empty footer.
        if (mPageLoader.curStatus() != PageLoader.Status.SUCC) {
            mTitleView.setText("");
            mBottomView.updateEmpty();
            return;
        }
        PageInfo pageInfo = mPageLoader.cur();
        mTitleView.setText(pageInfo.title);
        mBottomView.updatePageIndex();

        //添加广告
        PageADInfo addInfo = pageInfo.findAD(PageADInfo.OperType.SHOW);
        // Interstitial and feed ads go inline into the content view, a reward video takes the full
        // overlay, and other ad types add nothing.
        if (addInfo != null && addInfo.locInfo.type == AdLocType.READ_INTERSTITIAL) {
            //添加插屏view
            mPageReaderView.addADView(addInfo.locInfo);
        } else if (addInfo != null && addInfo.locInfo.type == AdLocType.READ_FEEDS) {
            //添加信息流view
            mPageReaderView.addADView(addInfo.locInfo);
        } else if (addInfo != null && addInfo.locInfo.type == AdLocType.READ_REWARD_VIDEO) {
            showRewardVideoView(addInfo.locInfo);
        }
    }

    private void triggerViewDraw() {
        // Invalidates this view only; child redrawing in dispatchDraw still depends on
        // mShouldDraw.
        invalidate();
    }

    private Bitmap getValidDrawBitmap() {
        Bitmap bitmap = mPageAnim == null ? null : mPageAnim.getNextBitmap();
        if (null == bitmap || bitmap.isRecycled()) {
            return null;
        }
        return bitmap;
    }


    /**
     * Stops the animation immediately, then releases it. Setting mPageAnim to null makes a second
     * call do nothing.
     */
    final void destroy() {
        if (mPageAnim != null) {
            mPageAnim.abortAnim();//立即停止
            mPageAnim.destroy();
            mPageAnim.clear();
        }
        mPageAnim = null;
    }
}
