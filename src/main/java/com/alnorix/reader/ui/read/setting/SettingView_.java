/*
 * Completes SettingView by inflating its layout, finding its views by id and calling initViews.
 * The constructor runs init_, which fetches the config instance and registers this view with its
 * own OnViewChangedNotifier. The first onFinishInflate then inflates the layout and fires that
 * notifier, whose onViewChanged binds every field and then starts initViews. build creates the
 * view from code, where the framework does not call onFinishInflate.
 */
package com.alnorix.reader.ui.read.setting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alnorix.reader.lib.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingView_ extends SettingView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice, because both build and layout inflation may call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public SettingView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calls onFinishInflate directly, so a view made in code is bound and set up like one inflated
     * from XML.
     */
    public static SettingView build(Context context, AttributeSet attrs) {
        SettingView_ instance = new SettingView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ytr_read_setting_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier so the registration lands on it, then restores the
        // previous notifier so that views built elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCfgInfo = SettingConfigInfo_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Resolves ids within this view's own hierarchy.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mChapterRoot = (LinearLayout) hasViews.internalFindViewById(R.id.ytr_ll_menu_chapter_root);
        mSettingRoot = (LinearLayout) hasViews.internalFindViewById(R.id.ytr_ll_menu_setting_root);
        mTextRoot = (LinearLayout) hasViews.internalFindViewById(R.id.ytr_ll_menu_text_root);
        mBrightnessRoot = (LinearLayout) hasViews.internalFindViewById(R.id.ytr_ll_menu_brightness_root);
        mRgMenuRoot = (RadioGroup) hasViews.internalFindViewById(R.id.ytr_rg_menu_root);
        mRgPageMode = (RadioGroup) hasViews.internalFindViewById(R.id.ytr_rg_page_mode);
        mBrightness = (SeekBar) hasViews.internalFindViewById(R.id.ytr_sb_brightness_progress);
        mBrightnessAuto = (CheckBox) hasViews.internalFindViewById(R.id.ytr_cb_brightness_auto);
        mFontSize = (SeekBar) hasViews.internalFindViewById(R.id.ytr_sb_font_progress);
        mFontSizeDefault = (CheckBox) hasViews.internalFindViewById(R.id.ytr_cb_font_default);
        mBgColors = (RecyclerView) hasViews.internalFindViewById(R.id.ytr_rv_setting_bg);
        mNightMode = (ImageView) hasViews.internalFindViewById(R.id.ytr_iv_mode);
        mSeekChapter = (SeekBar) hasViews.internalFindViewById(R.id.ytr_sb_chapter_progress);
        mPrevChapter = (TextView) hasViews.internalFindViewById(R.id.ytr_tv_pre_chapter);
        mNextChapter = (TextView) hasViews.internalFindViewById(R.id.ytr_tv_next_chapter);
        mTips = (TextView) hasViews.internalFindViewById(R.id.ytr_tv_tips);
        // Runs last, because every init step uses the fields bound above.
        initViews();
    }

}
