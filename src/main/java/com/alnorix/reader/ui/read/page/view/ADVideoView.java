/*
 * Builds a panel of two tip texts, two dividers and a button, laid out from the resource named in
 * the annotation, with the views injected by AndroidAnnotations. The constructor stores freeTime
 * and the listener before the injected views are bound, so init can read mFreeTime and fill it
 * into the button's text. update recolors the panel for a theme, and a tap on the button is
 * forwarded to the listener.
 */
package com.alnorix.reader.ui.read.page.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorix.reader.lib.R2;
import com.alnorix.reader.utils.widget.IConfigView;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R2.layout.ytr_ad_video_layout)
public class ADVideoView extends RelativeLayout implements IConfigView {
    @ViewById(R2.id.ytr_read_content_ad_tip)
    protected TextView mContentTip;
    @ViewById(R2.id.ytr_read_divider_left)
    protected View mLeftDivider;
    @ViewById(R2.id.ytr_read_divider_right)
    protected View mRightDivider;
    @ViewById(R2.id.ytr_read_content_paging_tip)
    protected TextView mPagingTip;
    @ViewById(R2.id.ytr_read_show_video_btn)
    protected Button mShowVideoBtn;
    @ViewById(R2.id.ytr_read_content_layout)
    protected RelativeLayout mRoot;
    /**
     * Substituted into the button's text as a decimal string: with freeTime 30, a "%s" in the text
     * becomes "30".
     */
    private long mFreeTime;
    /**
     * Called on every button tap with no null check, so the constructor must be given a non-null
     * listener.
     */
    private IClickListener mListener;

    public ADVideoView(Context context, long freeTime, IClickListener listener) {
        super(context);
        this.mFreeTime = freeTime;
        this.mListener = listener;
    }

    @AfterViews
    protected void init() {
        // The button's text is used as a format pattern for one String argument. A pattern with no
        // specifier is left unchanged, and one needing a second argument makes String.format
        // throw.
        String text = String.valueOf(mShowVideoBtn.getText());
        String format = String.format(text, String.valueOf(mFreeTime));
        mShowVideoBtn.setText(format);
    }

    @Override
    public void update(@ColorInt int bgColor, @ColorInt int textColor) {
        Drawable background = mRoot.getBackground();
        // A GradientDrawable is recolored in place, which keeps its shape and corners. Any other
        // background is replaced by a flat color.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(bgColor);
        } else {
            mRoot.setBackgroundColor(bgColor);
        }
        mContentTip.setTextColor(textColor);
        mLeftDivider.setBackgroundColor(textColor);
        mRightDivider.setBackgroundColor(textColor);
        mPagingTip.setTextColor(textColor);

        // Same rule as the panel root: recolor a GradientDrawable in place, otherwise set a flat
        // background.
        Drawable drawable = mShowVideoBtn.getBackground();
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(textColor);
        } else {
            mShowVideoBtn.setBackgroundColor(textColor);
        }
        mShowVideoBtn.setTextColor(bgColor);
    }

    @Click(R2.id.ytr_read_show_video_btn)
    protected void clickShowVideo() {
        mListener.onShow();
    }

    public interface IClickListener {
        void onShow();
    }
}
