/*
 * Binds an interstitial ad's image, text, optional logo and flag views from its layout and fills
 * them through either setData overload. update recolors it for IConfigView. Unlike the feed view,
 * this view can hide the logo and the flag. The @ViewById fields exist only after the generated
 * subclass has inflated the layout.
 */
package com.alnorix.reader.base.ad.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorix.reader.utils.helper.ImageFetcher;
import com.alnorix.reader.utils.widget.IConfigView;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(477)
public class ADInterstitialView extends RelativeLayout implements IConfigView {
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

    @ViewById(303)
    protected ImageView mLogo;

    public ADInterstitialView(Context context) {
        super(context);
    }

    public ADInterstitialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Delegates with no logo and showFlag false, so this short form hides both the logo view and
     * the flag view.
     */
    public void setData(String desc, String title, String img) {
        setData(desc, title, img, null, false);
    }

    public void setData(String desc, String title, String img, Bitmap logo, boolean showFlag) {
        mDesc.setText(desc);
        mTitle.setText(title);
        ImageFetcher.load(img, mImage);

        // A null bitmap takes the logo view out of the layout with GONE rather than leaving an
        // empty gap. A non-null bitmap is shown and made visible again, in case an earlier call
        // hid it.
        if (logo != null) {
            mLogo.setImageBitmap(logo);
            mLogo.setVisibility(View.VISIBLE);
        } else {
            mLogo.setVisibility(View.GONE);
        }

        // GONE lets the surrounding RelativeLayout reflow around the missing flag instead of
        // keeping its space.
        mFlag.setVisibility(showFlag ? View.VISIBLE : View.GONE);
    }

    /**
     * Recolors the root's GradientDrawable in place to keep its shape, or falls back to a flat
     * background color. All three labels, including the flag, take the text color, and the flag's
     * outline becomes a 2 px stroke of that color.
     */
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
        bgd = mFlag.getBackground();
        if (bgd instanceof GradientDrawable) {
            ((GradientDrawable)bgd).setStroke(2, textColor);
        }
    }
}
