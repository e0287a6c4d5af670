/*
 * Binds the reader's settings panel controls to a SettingConfigInfo store and reports each change
 * to an IActionListener. Once the views are bound, initViews sets every control from the store
 * before attaching its listener, so setup fires no callbacks. User actions write the store first
 * and then call onConfigChanged with the matching ConfigType, so the host can read the new value.
 * A radio group switches among four panels, keeping one visible, which is tracked in mCurMenu. The
 * host must call setActionListener before any user input, and setData before the chapter bar is
 * dragged, because the callbacks use both.
 */
package com.alnorix.reader.ui.read.setting;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alnorix.reader.info.BookCatalogInfo;
import com.alnorix.reader.info.BookCatalogItemInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.lib.R2;
import com.alnorix.reader.ui.read.info.ConfigType;
import com.alnorix.reader.utils.helper.BrightnessHelper;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.List;

@EViewGroup(R2.layout.ytr_read_setting_view)
public class SettingView extends RelativeLayout {
    /**
     * Four panels; the menu radio group keeps one of them visible at a time, and the chapter panel
     * is the one shown after setup.
     */
    @ViewById(R2.id.ytr_ll_menu_chapter_root)
    LinearLayout mChapterRoot;
    @ViewById(R2.id.ytr_ll_menu_setting_root)
    LinearLayout mSettingRoot;
    @ViewById(R2.id.ytr_ll_menu_text_root)
    LinearLayout mTextRoot;
    @ViewById(R2.id.ytr_ll_menu_brightness_root)
    LinearLayout mBrightnessRoot;

    @ViewById(R2.id.ytr_rg_menu_root)
    RadioGroup mRgMenuRoot;
    @ViewById(R2.id.ytr_rg_page_mode)
    RadioGroup mRgPageMode;
    @ViewById(R2.id.ytr_sb_brightness_progress)
    SeekBar mBrightness;
    @ViewById(R2.id.ytr_cb_brightness_auto)
    CheckBox mBrightnessAuto;
    @ViewById(R2.id.ytr_sb_font_progress)
    SeekBar mFontSize;
    @ViewById(R2.id.ytr_cb_font_default)
    CheckBox mFontSizeDefault;
    @ViewById(R2.id.ytr_rv_setting_bg)
    RecyclerView mBgColors;
    @ViewById(R2.id.ytr_iv_mode)
    ImageView mNightMode;
    @ViewById(R2.id.ytr_sb_chapter_progress)
    SeekBar mSeekChapter;
    @ViewById(R2.id.ytr_tv_pre_chapter)
    TextView mPrevChapter;
    @ViewById(R2.id.ytr_tv_next_chapter)
    TextView mNextChapter;
    @ViewById(R2.id.ytr_tv_tips)
    TextView mTips;

    /**
     * Read at setup and written by each control listener before it calls onConfigChanged, so the
     * host can read the new value through getConfigInfo.
     */
    @Bean
    SettingConfigInfo mCfgInfo;

    /**
     * Panel currently shown; changMenu hides it when another panel is picked.
     */
    private ViewGroup mCurMenu;

    IActionListener mActionListener;
    private BookCatalogInfo mCatalogInfo;

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingConfigInfo getConfigInfo() {
        return mCfgInfo;
    }

    public void setActionListener(IActionListener listener) {
        mActionListener = listener;
    }

    /**
     * Must run before the chapter bar is dragged, because its callback indexes mCatalogInfo.items
     * by progress.
     */
    public void setData(BookCatalogInfo info) {
        mCatalogInfo = info;
        initDataOfChapter();
    }

    /**
     * Moves the chapter bar without showing a tip, because programmatic changes reach
     * onProgressChanged with fromUser false.
     */
    public void updateSelectPos(int pos) {
        mSeekChapter.setProgress(pos);
    }

    /**
     * Lets the host reapply brightness when the system value may have changed; nothing is sent
     * while manual brightness is on.
     */
    public void updateSystemBrightness() {
        if (mCfgInfo.isBrightnessAuto()) {
            mActionListener.onConfigChanged(ConfigType.BRIGHTNESS);
        }
    }

    @AfterViews
    protected void initViews() {
        initPageEffect();
        initBrightness();
        initFontSize();
        initBgColors();
        initNightMode();
        initChapter();
        initMenuItems();
    }

    /**
     * Resets to the chapter panel and hides any other panel left visible.
     */
    private void initMenuItems() {
        if (mCurMenu != null && mCurMenu != mChapterRoot) {
            mCurMenu.setVisibility(GONE);
        }
        mCurMenu = mChapterRoot;
        if (mCurMenu.getVisibility() != VISIBLE) {
            mCurMenu.setVisibility(VISIBLE);
        }
        // Cleared before the listener is set, so setup switches no panel.
        mRgMenuRoot.clearCheck();
        mRgMenuRoot.setOnCheckedChangeListener((group, checkedId) -> {
                    // The catalog button opens the catalog instead of a panel and is unchecked at
                    // once so it can be tapped again; the callback that follows with id -1 matches
                    // no branch.
                    if (checkedId == R.id.ytr_rb_menu_catalog) {
                        mActionListener.onOpenCateLog();
                        group.clearCheck();
                        return;
                    }
                    if (checkedId == R.id.ytr_rb_menu_brightness) {
                        changMenu(mBrightnessRoot);
                    } else if (checkedId == R.id.ytr_rb_menu_text) {
                        changMenu(mTextRoot);
                    } else if (checkedId == R.id.ytr_rb_menu_setting) {
                        changMenu(mSettingRoot);
                    }
                }
        );
    }

    /**
     * Shows the new panel, hides the current one and records the new one; a null panel leaves
     * everything unchanged.
     */
    private void changMenu(ViewGroup menu) {
        if (menu != null) {
            menu.setVisibility(VISIBLE);
            if (mCurMenu != null) {
                mCurMenu.setVisibility(GONE);
            }
            mCurMenu = menu;
        }
    }

    private void initNightMode() {
        final int iconId = mCfgInfo.isNightMode()
                ? R.drawable.ytr_ic_read_day_mode
                : R.drawable.ytr_ic_read_night_mode;
        mNightMode.setImageResource(iconId);
        // Flips the mode from the stored value and reports it as a BG_COLOR change.
        mNightMode.setOnClickListener(v -> {
            toggleNightMode(mCfgInfo.isNightMode());
            mActionListener.onConfigChanged(ConfigType.BG_COLOR);
        });
    }

    /**
     * Takes the mode as it was before the toggle: for true it stores false and shows the
     * night-mode icon, so the icon always offers the opposite of the stored mode.
     */
    private void toggleNightMode(boolean current) {
        mCfgInfo.setNightMode(!current);
        mNightMode.setImageResource(
                current ? R.drawable.ytr_ic_read_night_mode : R.drawable.ytr_ic_read_day_mode
        );
    }

    /**
     * Turns night mode off if it is on, without notifying; the caller sends the report itself.
     */
    final void resetNightMode() {
        if (mCfgInfo.isNightMode()) {
            toggleNightMode(true);
        }
    }

    private void initBgColors() {
        List<BgColorInfo> data = buildBgColorInfos();
        BgColorAdapter adapter = new BgColorAdapter(data);
        // One grid column per color puts all colors in a single row.
        mBgColors.setLayoutManager(new GridLayoutManager(getContext(), data.size()));
        mBgColors.setAdapter(adapter);
        // A tap on a color item selects it as the reading background.
        mBgColors.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Acts only on the finger-lift event.
                if (e.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child == null) {
                    return false;
                }
                int pos = rv.getChildAdapterPosition(child);
                if (pos == RecyclerView.NO_POSITION) {
                    return false;
                }
                // Picking a color also clears night mode before the single BG_COLOR report.
                mCfgInfo.setBgColorIndex(pos);
                resetNightMode();
                mActionListener.onConfigChanged(ConfigType.BG_COLOR);
                // Returning false never claims the gesture, so the RecyclerView and its items
                // still receive the touch.
                return false;
            }
        });
    }

    /**
     * Pairs each color with a flag that is true only at the stored index; for index 2, the third
     * item is marked selected.
     */
    private List<BgColorInfo> buildBgColorInfos() {
        final int currBgIndex = mCfgInfo.getBgColorIndex();
        return Stream.of(mCfgInfo.getBgColors())
                .mapIndexed((index, color) -> new BgColorInfo(color, index == currBgIndex))
                .collect(Collectors.toList());
    }

    private void initBrightness() {
        // The bar holds brightness as 0..100.
        mBrightness.setMax(100);
        mBrightness.setProgress(mCfgInfo.getBrightness());
        mBrightnessAuto.setChecked(mCfgInfo.isBrightnessAuto());
        mBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignores programmatic moves, so the auto checkbox showing the system value does
                // not overwrite the stored brightness.
                if (!fromUser) {
                    return;
                }
                mCfgInfo.setBrightness(progress);
                mActionListener.onConfigChanged(ConfigType.BRIGHTNESS);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        mBrightnessAuto.setOnCheckedChangeListener((button, isChecked) -> {
            // While auto is on, the bar is disabled and shows the system brightness; unchecking
            // restores the stored manual value, which this listener never changes.
            mBrightness.setEnabled(!isChecked);
            mCfgInfo.setBrightnessAuto(isChecked);
            int val = isChecked
                    ? BrightnessHelper.getScreenBrightness(getContext())
                    : mCfgInfo.getBrightness();
            mBrightness.setProgress(val);
            mActionListener.onConfigChanged(ConfigType.BRIGHTNESS);
        });
    }

    private void initFontSize() {
        // The seek bar covers font sizes 12..40, its progress is offset by 12.
        mFontSize.setMax(28);
        // Example: a stored size of 18 puts the bar at 6.
        mFontSize.setProgress(mCfgInfo.getFontSize() - 12);
        mFontSizeDefault.setChecked(mCfgInfo.isDefaultFontSize());
        mFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, only a tip with the size is shown (progress 6 shows 18); the
                // size is stored and reported once the drag ends.
                if (!fromUser) {
                    return;
                }
                String tip = getContext().getString(
                        R.string.ytr_read_setting_tips_font,
                        progress + 12
                );
                showTip(tip);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mCfgInfo.setFontSize(seekBar.getProgress() + 12);
                hideTip();
                mActionListener.onConfigChanged(ConfigType.FONT_SIZE);
            }
        });

        mFontSizeDefault.setOnCheckedChangeListener((button, isChecked) -> {
            // Checking default locks the bar at 18 (progress 6); unchecking restores the stored
            // size, which this listener leaves untouched, and neither case shows a tip because the
            // move is not from the user.
            mFontSize.setEnabled(!isChecked);
            mCfgInfo.setDefaultFontSize(isChecked);
            final int fontSize = isChecked ? 18 : mCfgInfo.getFontSize();
            mFontSize.setProgress(fontSize - 12);
            mActionListener.onConfigChanged(ConfigType.FONT_SIZE);
        });
    }

    private void initPageEffect() {
        // Checked before the listener is attached, so setup reports nothing; an unknown stored
        // value leaves no button checked.
        switch (mCfgInfo.getPageEffect()) {
            case "simu":
                mRgPageMode.check(R.id.ytr_rb_effect_simulation);
                break;
            case "cover":
                mRgPageMode.check(R.id.ytr_rb_effect_cover);
                break;
            case "slide":
                mRgPageMode.check(R.id.ytr_rb_effect_slide);
                break;

            case "none":
                mRgPageMode.check(R.id.ytr_rb_effect_none);
                break;
            default:
                break;
        }
        mRgPageMode.setOnCheckedChangeListener((group, checkedId) -> {
            // Any id not listed below is stored as none.
            String effect = "none";
            if (checkedId == R.id.ytr_rb_effect_simulation) {
                effect = "simu";
            } else if (checkedId == R.id.ytr_rb_effect_cover) {
                effect = "cover";
            } else if (checkedId == R.id.ytr_rb_effect_slide) {
                effect = "slide";
            } else if (checkedId == R.id.ytr_rb_effect_none) {
                effect = "none";
            }
            mCfgInfo.setPageEffect(effect);
            mActionListener.onConfigChanged(ConfigType.PAGE_EFFECT);
        });
    }

    private void initDataOfChapter() {
        // The max is the last item index, so progress maps straight to items; 50 chapters give
        // 0..49.
        mSeekChapter.setMax(mCatalogInfo.items.size() - 1);
    }

    private void initChapter() {
        mPrevChapter.setOnClickListener(v -> mActionListener.onPreChapter());
        mNextChapter.setOnClickListener(v -> mActionListener.onNextChapter());
        mSeekChapter.setProgress(0);
        mSeekChapter.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Skips programmatic moves such as updateSelectPos, so the tip shows only while
                // the user drags.
                if (!fromUser) {
                    return;
                }
                BookCatalogItemInfo chapter = mCatalogInfo.items.get(progress);
                showTip(chapter.chapterName);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The jump is sent once, on release, with the final index.
                int progress = seekBar.getProgress();
                hideTip();
                mActionListener.onJumpToChapter(progress);
            }
        });
    }

    /**
     * Used by the font and chapter bars to show the value under the finger.
     */
    private void showTip(String text) {
        if (mTips.getVisibility() != VISIBLE) {
            mTips.setVisibility(VISIBLE);
        }
        mTips.setText(text);
    }

    private void hideTip() {
        if (mTips.getVisibility() == VISIBLE) {
            // INVISIBLE keeps the tip's space in the layout, so showing it again does not shift
            // the other views.
            mTips.setVisibility(INVISIBLE);
        }
    }

    /**
     * Callbacks to the host; onConfigChanged names the setting that changed, and the stored values
     * are available from getConfigInfo.
     */
    public interface IActionListener {
        void onOpenCateLog();

        void onConfigChanged(ConfigType type);

        void onJumpToChapter(int pos);

        void onPreChapter();

        void onNextChapter();
    }

}
