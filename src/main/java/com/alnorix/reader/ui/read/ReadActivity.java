/*
 * Runs the book reading screen: it loads the book's saved read info, optionally shows a splash ad,
 * then requests the catalog and hands it to the page, catalog drawer and settings panel. The page
 * view reports each chapter reached, and that feeds both the selection in the other views and the
 * close-of-reading report. A handler and the touch dispatcher keep the screen awake for a fixed
 * idle time after the last touch. A content observer follows system brightness changes. The stop
 * and destroy callbacks persist the read record and report the session.
 */
package com.alnorix.reader.ui.read;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorix.base.eventbus.Subscribe;
import com.alnorix.base.safe.SafeActivity;
import com.alnorix.base.safe.SafeHandler;
import com.alnorix.base.trace.Logger;
import com.alnorix.base.util.WrapperUtils;
import com.alnorix.reader.base.ad.AdLocType;
import com.alnorix.reader.base.ad.AdManager;
import com.alnorix.reader.base.ad.EmptyAdListener;
import com.alnorix.reader.base.report.ReportBookEvent;
import com.alnorix.reader.base.report.ReportBookInfo;
import com.alnorix.reader.base.report.ReportManager;
import com.alnorix.reader.base.report.ReportPageID;
import com.alnorix.reader.data.BookManager;
import com.alnorix.reader.info.BookCatalogInfo;
import com.alnorix.reader.info.BookReadInfo;
import com.alnorix.reader.info.ReadRecordInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.ui.read.catalog.CatalogView;
import com.alnorix.reader.ui.read.info.ConfigType;
import com.alnorix.reader.ui.read.page.PageView;
import com.alnorix.reader.ui.read.page.load.PageLoader;
import com.alnorix.reader.ui.read.setting.SettingConfigInfo;
import com.alnorix.reader.ui.read.setting.SettingView;
import com.alnorix.reader.utils.GlobalData;
import com.alnorix.reader.utils.event.FreeADEvent;
import com.alnorix.reader.utils.event.ReadRecordUpdateEvent;
import com.alnorix.reader.utils.helper.ActionHelper;
import com.alnorix.reader.utils.helper.BrightnessHelper;
import com.alnorix.reader.utils.helper.ReportHelper;
import com.alnorix.reader.utils.helper.StatusBarHelper;
import com.alnorix.reader.utils.helper.ToastHelper;
import com.alnorix.reader.utils.helper.ViewHelper;
import com.alnorix.reader.utils.mgr.ManagerPool;
import com.alnorix.reader.utils.widget.SimpleDialog;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.HashSet;
import java.util.Set;

@EActivity(512)
public class ReadActivity extends SafeActivity {

    private static final String COMP = "ui-read";
    private static final String MOD = "main";

    /**
     * Only message the handler acts on; each pending copy means the keep-awake window is still
     * open.
     */
    private static final int MSG_TURNOFF_SCREEN = 1;
    /**
     * 2 * 60 * 1000 = 120000 ms, so the screen may sleep two minutes after the last touch.
     */
    private static final long TURNOFF_SCREEN_INTERVAL = 2*60*1000;

    @ViewById(R.id.ytr_banner_view)
    BannerView mBannerView;
    @ViewById(R.id.ytr_ad_layout)
    ViewGroup mADLayout;
    @ViewById(R.id.ytr_split_view)
    ViewStub mSplash;
    @ViewById(R.id.ytr_read_view)
    ViewGroup mReadView;
    /**
     * The four book and chapter extras are also saved as instance state, so they survive
     * recreation; srcActivityKey is not saved.
     */
    @Extra("book-id")
    @InstanceState
    protected String bookID;
    @Extra("book-name")
    @InstanceState
    protected String bookName;
    @Extra("chapter-name")
    @InstanceState
    protected String chapterName;
    @Extra("chapter-id")
    @InstanceState
    protected String chapterID;
    @Extra("src-act-key")
    protected String srcActivityKey;

    @ViewById(R.id.ytr_read_slide)
    DrawerLayout mReadSlide;
    @ViewById(R.id.ytr_page)
    PageView mPage;// 阅读页面
    @ViewById(R.id.ytr_pre_view)
    RelativeLayout mPrePageView;// 阅读器背景
    @ViewById(R.id.ytr_status)
    TextView mCatalogStatus;// 阅读器目录状态
    @ViewById(R.id.ytr_refresh_page)
    Button mCatalogRefreshBtn;// 阅读器目录刷新按钮
    @ViewById(R.id.ytr_catalog)
    CatalogView mCatalog;// 阅读器目录
    @ViewById(R.id.ytr_toolbar)
    ToolBarView mToolbar;// 阅读器工具栏
    @ViewById(R.id.ytr_setting)
    SettingView mSetting;// 阅读器配置
    @ViewById(R.id.vs_first_read_guide)
    ViewStub mVsFirstGuide;

    private Animation mTopInAnim, mBottomInAnim, mTopOutAnim, mBottomOutAnim;
    /**
     * Loaded in initView and required by onStopSafe, onBackPressed and the toolbar, which all
     * dereference it without a null check.
     */
    private BookReadInfo mBookInfo;
    private long mStartTime;
    /**
     * A set, so rereading a chapter or jumping back to it adds nothing; its size is the distinct
     * chapter count sent in the close report.
     */
    private Set<Integer> mReadChapterPosRecords = new HashSet<>();  // 本次阅读的章节记录，不管跳转阅读还是连续阅读指定到某一章节，结构化记录下

    private final Uri BRIGHTNESS_MODE_URI = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    private final Uri BRIGHTNESS_URI = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    private final Uri BRIGHTNESS_ADJ_URI = Settings.System.getUriFor("screen_auto_brightness_adj");

    /**
     * Runs on the thread that creates the activity; its delayed message ends the keep-awake
     * window.
     */
    private Handler mHandler = new SafeHandler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TURNOFF_SCREEN) {
                turnOffScreen();
            }
        }
    };

    /**
     * One observer serves all three brightness settings and posts to the main looper, so the
     * settings panel is touched on the UI thread.
     */
    private ContentObserver mBrightObserver = new ContentObserver(new SafeHandler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            // Passes a null uri, which equals none of the three URIs, so only callbacks that carry
            // a uri refresh the panel.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);

            // mSetting is checked because the observer is registered in onCreateSafe, before views
            // are bound.
            if ((BRIGHTNESS_MODE_URI.equals(uri)
                    || BRIGHTNESS_URI.equals(uri)
                    || BRIGHTNESS_ADJ_URI.equals(uri))
                    && null != mSetting) {
                mSetting.updateSystemBrightness();
            }
        }
    };

    /**
     * Order here: make the navigation bar transparent, join the event bus, watch brightness, hide
     * the system bars, start the keep-awake window, and stamp the session start time.
     */
    @Override
    protected void onCreateSafe(@Nullable Bundle savedInstanceState) {
        super.onCreateSafe(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(getStatusBarColor());
        }
        GlobalData.getEvtBus().register(this);

        registerBrightObserver();
        hideSystemBar();
        turnOnScreen();
        mStartTime = WrapperUtils.currentTimeMillis();
    }

    @Override
    protected void onRestartSafe() {
        super.onRestartSafe();
        Logger.logV(COMP, MOD, "read-activity onRestart is call.");
        mBannerView.restart();
        turnOnScreen();
    }

    @Override
    protected void onDestroySafe() {
        super.onDestroySafe();
        Logger.logV(COMP, MOD, "read-activity onDestroy is call.");
        unregisterBrightObserver();
        GlobalData.getEvtBus().unregister(this);
        // Integer seconds since onCreateSafe, e.g. 95400 ms gives 95; Math.abs keeps it
        // non-negative if the clock went backwards.
        long duDS = Math.abs((WrapperUtils.currentTimeMillis() - mStartTime) / 1000);
        ReportBookInfo bookInfo = ReportHelper.buildBookInfoInfo(
                ReportPageID.READ,
                bookID,
                bookName,
                chapterID,
                chapterName,
                mReadChapterPosRecords.size(),
                duDS
        );
        ManagerPool.get(ReportManager.class).reportBook(bookInfo, ReportBookEvent.CLOSE_READ);
    }

    @Override
    protected void onStopSafe() {
        // Cancelling the pending message means the screen flag is left as it is until turnOnScreen
        // runs again on restart.
        super.onStopSafe();
        Logger.logV(COMP, MOD, "read-activity onStop is call.");
        mBannerView.pause();
        mHandler.removeMessages(MSG_TURNOFF_SCREEN);
        // A book never read before has no record, so one is made and tied to the book id before
        // the page fills it in.
        if (mBookInfo.record == null) {
            mBookInfo.record = new ReadRecordInfo();
            mBookInfo.record.bookID = mBookInfo.basic.id;
        }
        mPage.collectRecord(mBookInfo.record);
        ManagerPool.get(BookManager.class).updateReadInfo(mBookInfo);
        // Saves the position, then tells other screens that this book's record changed.
        GlobalData.getEvtBus().post(new ReadRecordUpdateEvent(mBookInfo.basic.id));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus, for example after a dialog closes, can bring the system bars back, so
        // they are hidden again.
        if (hasFocus) {
            hideSystemBar();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch, handled or not, pushes back the moment the screen may sleep.
        turnOnScreen();
        return super.dispatchTouchEvent(ev);
    }

    @AfterViews
    protected void initView() {
        mBookInfo = ManagerPool.get(BookManager.class).getReadInfo(bookID);
        // With a splash ad ready, building the reader waits until the splash ends; otherwise it is
        // built at once.
        if (ManagerPool.get(AdManager.class).isSplashReady(AdLocType.READ_SPLASH.loc, this)) {
            showSplash();
        } else {
            initReadView();
        }
    }

    private void initReadView() {
        // The user cannot swipe the catalog drawer open; it opens only from the settings panel and
        // closes after a chapter is picked.
        mReadSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Setup runs before the catalog request, because its success callback uses the page,
        // catalog and settings views set up here.
        initMenuAnim();  // 菜单动画初始化
        initGuide();
        initPageView();  // 页面初始化
        initPreReadView();  // 阅读加载页面初始化
        initToolBar();  // 顶部菜单初始化，支持加入书架
        initCatalog();  // 目录初始化
        initSettingView();  //阅读页面设置初始化
        ManagerPool.get(BookManager.class).reqBookCatalog(
                bookID,
                data -> onReqCatalogSucc(data),
                errCode -> onReqCatalogFail()
        );  // 刷新目录
        // Hiding the ad layout when the banner spot is off frees its space for the page.
        if (ManagerPool.get(AdManager.class).isLocOn(AdLocType.READ_BANNER.loc)) {
            mADLayout.setVisibility(View.VISIBLE);
            requestBanner();
        } else {
            mADLayout.setVisibility(View.GONE);
        }
    }

    private void showSplash() {
        // Complete and fail take the same path: the splash is removed, the reader is built and
        // shown, so a failed ad never blocks reading.
        mReadView.setVisibility(View.GONE);
        View splash = mSplash.inflate();
        String splashTipText = String.format("%s%s", getString(R.string.ytr_read_splash_prefix), mBookInfo.basic.name);
        TextView tipText = (TextView) splash.findViewById(R.id.ytr_tip_text);
        tipText.setText(splashTipText);
        ViewGroup adContainer = (ViewGroup) splash.findViewById(R.id.ytr_ad_container);
        ManagerPool.get(AdManager.class).showSplash(AdLocType.READ_SPLASH.loc, this, adContainer, new EmptyAdListener(){
            @Override
            public void onComplete() {
                ViewHelper.removeSelf(splash);
                initReadView();
                mReadView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(int errCode, String msg) {
                ViewHelper.removeSelf(splash);
                initReadView();
                mReadView.setVisibility(View.VISIBLE);
            }
        });
    }

    @UiThread
    protected void onReqCatalogSucc(BookCatalogInfo catalogInfo) {
        mPrePageView.setVisibility(View.GONE);
        mPage.setVisibility(View.VISIBLE);
        mCatalog.setData(catalogInfo);
        mSetting.setData(catalogInfo);
        mPage.setData(catalogInfo, mBookInfo.basic, chapterID, mBookInfo.record);
    }

    @UiThread
    protected void onReqCatalogFail() {
        mPage.setVisibility(View.GONE);
        mPrePageView.setVisibility(View.VISIBLE);
        mCatalogStatus.setText(R.string.ytr_read_page_error);
        mCatalogRefreshBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back closes the menu first, then the drawer; only a finished load of a book not on the
        // shelf asks about adding it before leaving.
        if (mToolbar.getVisibility() == View.VISIBLE) {
            toggleMenu();
        } else if (mReadSlide.isDrawerOpen(Gravity.LEFT)) {
            mReadSlide.closeDrawer(Gravity.LEFT);
        } else if (!mBookInfo.isInRack && mPage.getPageStatus() == PageLoader.Status.SUCC) {
            showExitTipDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe
    public void onEvent(FreeADEvent event) {
        Logger.logV(COMP, MOD, "recv free-ad-event. status {}", event.status);
        // When an ad-free period starts the banner is stopped and hidden; any other status brings
        // it back if the spot is on, and the page re-paginates because the visible height changed.
        if (event.status == FreeADEvent.STATUS_START) {
            mADLayout.setVisibility(View.GONE);
            stopBanner();
        } else if (ManagerPool.get(AdManager.class).isLocOn(AdLocType.READ_BANNER.loc)) {
            mADLayout.setVisibility(View.VISIBLE);
            mPage.repaging();
            requestBanner();
        }
    }

    private void turnOnScreen() {
        // A pending message means the flag is already set, so only the deadline moves: a touch at
        // 90 s moves it from 120 s to 210 s.
        if (mHandler.hasMessages(MSG_TURNOFF_SCREEN)) {
            mHandler.removeMessages(MSG_TURNOFF_SCREEN);
            mHandler.sendEmptyMessageDelayed(MSG_TURNOFF_SCREEN, TURNOFF_SCREEN_INTERVAL);
        } else {
            Logger.logD(COMP, MOD, "enable screen lighting form.");
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            getWindow().setAttributes(lp);
            mHandler.sendEmptyMessageDelayed(MSG_TURNOFF_SCREEN, TURNOFF_SCREEN_INTERVAL);
        }
    }

    private void turnOffScreen() {
        Logger.logD(COMP, MOD, "close screen lighting form.");
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Clearing the flag lets the system's own timeout put the screen to sleep.
        lp.flags &= (~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setAttributes(lp);
    }

    // region: group code for ad
    private void requestBanner() {
        // Uses the book and chapter fields as they stand when the banner is requested.
        ReportBookInfo bookInfo = ReportHelper.buildBookInfoInfo(
                ReportPageID.READ,
                bookID,
                bookName,
                chapterID,
                chapterName
        );
        mBannerView.show(bookInfo);
    }

    private void stopBanner() {
        mBannerView.close();
    }
    // endregion: group code for ad

    private void initPageView() {
        // Needs the settings view's config, so it runs after views are bound; the page stays
        // hidden until the catalog arrives.
        mPage.initConfig(mSetting.getConfigInfo());
        mPage.setTouchListener(new PageView.ITouchListener() {
            @Override
            public void center() {
                // While a chapter is loading, the centre tap does nothing, so config cannot change
                // mid-load.
                if (mPage.getPageStatus() == PageLoader.Status.WAIT_LOADING) {
                    // 请等待章节加载完成后再改变阅读的配置
                    return;
                }
                toggleMenu();
            }

            @Override
            public boolean onTouch() {
                // Returns false when this touch closed an open menu and true otherwise.
                return !hideReadMenu();
            }
        });
        // Each chapter the page reaches is recorded for the report and selected in the catalog and
        // settings panel.
        mPage.setActionListener(chapterPos -> {
            mReadChapterPosRecords.add(chapterPos);
            mCatalog.updateSelectPos(chapterPos);
            mSetting.updateSelectPos(chapterPos);
        });
        mPage.setVisibility(View.GONE);
    }

    private void initPreReadView() {
        mPrePageView.setVisibility(View.VISIBLE);
        SettingConfigInfo config = mSetting.getConfigInfo();
        mPrePageView.setBackgroundColor(config.getBgColor());
        mCatalogStatus.setTextColor(config.getTextColor());
        mCatalogStatus.setTextSize(config.getFontSize());
        // The retry button inverts the theme: text takes the background colour and its shape takes
        // the text colour, when its background is a GradientDrawable.
        mCatalogRefreshBtn.setTextColor(config.getBgColor());
        Drawable background = mCatalogRefreshBtn.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(config.getTextColor());
        }

        // Retry repeats the same catalog request with the same callbacks.
        mCatalogRefreshBtn.setOnClickListener(v -> {
            ManagerPool.get(BookManager.class).reqBookCatalog(
                    bookID,
                    data -> onReqCatalogSucc(data),
                    errCode -> onReqCatalogFail());
        });
        mCatalogRefreshBtn.setVisibility(View.GONE);
    }

    private void initGuide() {
        final SettingConfigInfo config = mSetting.getConfigInfo();
        // The guide is shown at most until it is dismissed once; the flag is kept in the settings
        // config.
        if (config.hasShowReadGuide()) {
            return;
        }
        final View view = mVsFirstGuide.inflate();
        // The click marks the guide as seen, drops the listener and removes the view from its
        // parent.
        view.setOnClickListener(v -> {
            config.setHasShowReadGuide();
            view.setOnClickListener(null);
            ViewHelper.removeSelf(view);
        });
    }

    private void hideSystemBar() {
        StatusBarHelper.hideStableStatusBar(this);
        StatusBarHelper.hideStableNavBar(this);
    }

    /**
     * Transparent colour, used for the navigation bar on API 21 and above.
     */
    private int getStatusBarColor() {
        return getResources().getColor(R.color.ytr_transparent);
    }

    private void initToolBar() {
        mToolbar.setData(mBookInfo.basic.name);
        mToolbar.updateStatus(mBookInfo.isInRack);
        mToolbar.setActionListener(new ToolBarView.IActionListener() {
            @Override
            public void onBackPressed() {
                // The toolbar back goes straight to the exit dialog when the book is off the
                // shelf, without the page-status check onBackPressed makes.
                if (mBookInfo.isInRack) {
                    finish();
                } else {
                    showExitTipDialog();
                }
            }

            @Override
            public void onRefresh() {
                mPage.refreshCurPage();
            }

            @Override
            public void onAddRack() {
                addBookToRack(null);
            }
        });
    }

    /**
     * Called once a book has been added to the shelf.
     */
    public interface IAddRackSuccListener {
        void onNotify();
    }

    /**
     * The listener may be null; it is passed on to onAddRackSuccess, which is reached only from
     * the add's success callback.
     */
    private void addBookToRack(IAddRackSuccListener listener) {
        ActionHelper.addToRack(
                ReportPageID.READ,
                mBookInfo.basic,
                data -> onAddRackSuccess(listener)
        );
    }

    @UiThread
    protected void onAddRackSuccess(IAddRackSuccListener listener) {
        // Marking the book as on the shelf makes later back presses finish directly instead of
        // asking.
        mBookInfo.isInRack = true;
        mToolbar.updateStatus(true);
        ToastHelper.show(getText(R.string.ytr_book_add_rack_success));
        if (null != listener) {
            listener.onNotify();
        }
    }

    private void initCatalog() {
        // Picking a chapter closes the drawer before jumping, so the page is seen as it loads.
        mCatalog.setActionListener(position -> {
            mReadSlide.closeDrawer(Gravity.LEFT);
            mPage.jumpToChapter(position);
        });
    }

    private void initSettingView() {
        mSetting.setActionListener(new SettingView.IActionListener() {
            @Override
            public void onOpenCateLog() {
                // Toggling hides the open menu before the drawer opens.
                toggleMenu();
                mReadSlide.openDrawer(Gravity.LEFT);
            }

            @Override
            public void onNextChapter() {
                mPage.switchNextChapter();
            }

            @Override
            public void onPreChapter() {
                mPage.switchPrevChapter();
            }

            @Override
            public void onJumpToChapter(int position) {
                mPage.jumpToChapter(position);
            }

            @Override
            public void onConfigChanged(ConfigType type) {
                // Brightness is applied to the window through the helper; every other setting is
                // handed to the page with its type so it can redraw.
                if (type == ConfigType.BRIGHTNESS) {
                    int configBrightness = mSetting.getConfigInfo().getBrightness();
                    BrightnessHelper.setBrightness(ReadActivity.this, configBrightness);
                } else {
                    mPage.updateConfig(mSetting.getConfigInfo(), type);
                }
            }
        });
    }

    private boolean hideReadMenu() {
        // Bars are re-hidden on every page touch, even when the menu is already closed.
        hideSystemBar();
        if (mToolbar.getVisibility() == View.VISIBLE) {
            toggleMenu();
            return true;
        }
        return false;
    }

    private void toggleMenu() {
        // Toolbar visibility is the single flag for the menu; toolbar and settings panel are
        // always shown and hidden together.
        if (mToolbar.getVisibility() == View.VISIBLE) {
            // Hide order: start the slide-out, then set GONE; show order: set VISIBLE first so the
            // slide-in has a visible view.
            mToolbar.startAnimation(mTopOutAnim);
            mSetting.startAnimation(mBottomOutAnim);
            mToolbar.setVisibility(View.GONE);
            mSetting.setVisibility(View.GONE);
            hideSystemBar();
        } else {
            mToolbar.setVisibility(View.VISIBLE);
            mSetting.setVisibility(View.VISIBLE);
            mToolbar.startAnimation(mTopInAnim);
            mSetting.startAnimation(mBottomInAnim);
        }
    }

    private void initMenuAnim() {
        // Animations are loaded once; later calls keep the first set.
        if (null != mTopInAnim) {
            return;
        }
        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.ytr_slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.ytr_slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.ytr_slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.ytr_slide_bottom_out);
        int duration = getResources().getInteger(R.integer.ytr_fast_anim_duration);
        // Only the slide-out animations are shortened to the fast duration; slide-in keeps the
        // length from its resource.
        mTopOutAnim.setDuration(duration);
        mBottomOutAnim.setDuration(duration);
    }

    private void showExitTipDialog() {
        SimpleDialog dialog = new SimpleDialog(this);
        dialog.enableClose()
                .setMessage(R.string.ytr_read_exit_content)
                .setLeftButton(getString(R.string.ytr_read_exit_btn_lef), () -> {
                    ReadActivity.this.finish();
                })
                .setRightButton(getString(R.string.ytr_read_exit_btn_right), () -> {
                    addBookToRack(() -> {
                        ReadActivity.this.finish();
                    });
                })
                .show();
    }

    private void registerBrightObserver() {
        try {
            ContentResolver resolver = getContentResolver();
            // Descendant URIs are not watched; each setting is registered on its own, and a
            // failure is only logged so the screen still opens.
            resolver.registerContentObserver(BRIGHTNESS_MODE_URI, false, mBrightObserver);
            resolver.registerContentObserver(BRIGHTNESS_URI, false, mBrightObserver);
            resolver.registerContentObserver(BRIGHTNESS_ADJ_URI, false, mBrightObserver);
        } catch (Throwable error) {
            Logger.printStackTrace(error);
        }
    }

    private void unregisterBrightObserver() {
        try {
            getContentResolver().unregisterContentObserver(mBrightObserver);
        } catch (Throwable error) {
            Logger.printStackTrace(error);
        }
        // Nulling the observer lets the observer go, which ends its reference to this activity.
        mBrightObserver = null;
    }
}
