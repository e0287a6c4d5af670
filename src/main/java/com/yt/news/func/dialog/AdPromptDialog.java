package com.yt.news.func.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.yt.news.R;

/**
 * A prompt with a title, a text, a confirm button and room for a feed ad (vg_container) that
 * loadAd fills. Callers may pass their own layout with the same ids.
 */
public class AdPromptDialog extends DialogCallbacks {

    public AdPromptDialog(@NonNull Activity activity) {
        this(activity, R.layout.dialog_ad_prompt);
    }

    public AdPromptDialog(@NonNull Activity activity, int layoutRes) {
        super(activity, layoutRes);
    }

    public void setContent(CharSequence content) {
        if (tvContent != null) {
            tvContent.setText(content);
        }
    }

    public void loadAd(Activity activity) {
        DialogAds.loadFeedAd(activity, adContainer, false);
    }
}
