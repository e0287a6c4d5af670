/*
 * Binds the feed ad's image, description, title and flag views from its layout and lets callers
 * fill them with setData and recolor them with update from IConfigView. AndroidAnnotations injects
 * the @ViewById fields only after the generated subclass inflates the layout, so both methods need
 * that inflated instance.
 */
package com.alnorix.reader.base.ad.sdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorix.reader.utils.helper.ImageFetcher;
import com.alnorix.reader.utils.widget.IConfigView;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(476)
public class ADFeedsView extends RelativeLayout implements IConfigView {
    @ViewById(339)
    protected ViewGroup mRoot;

    @ViewById(302)
    protected ImageView mImage;

    @ViewById(412)
    protected TextView mDesc;

    @ViewById(415)
    protected TextView mTitle;

    @ViewById(413)
    protected TextView mFlag;

    public ADFeedsView(Context context) {
        super(context);
    }

    public ADFeedsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The image is loaded through ImageFetcher into mImage, and the text fields are set directly.
     * The flag view's text is left as the layout defines it.
     */
    public void setData(String desc, String title, String img) {
        mDesc.setText(desc);

        mTitle.setText(title);

        ImageFetcher.load(img, mImage);
    }

    @Override
    public void update(@ColorInt int bgColor, @ColorInt int textColor) {
        Drawable bgd = mRoot.getBackground();
        if (bgd instanceof GradientDrawable) {
            ((GradientDrawable)bgd).setColor(bgColor);
        } else {
            mRoot.setBackgroundColor(bgColor);
        }

        mDesc.setTextColor(textColor);
        mTitle.setTextColor(textColor);
        mFlag.setTextColor(textColor);
        // The flag's outline is redrawn as a 2 px stroke in the text color, so the border matches
        // the label text. A flag background that is not a GradientDrawable gets no stroke.
        bgd = mFlag.getBackground();
        if (bgd instanceof GradientDrawable) {
            ((GradientDrawable)bgd).setStroke(2, textColor);
        }
    }
}
