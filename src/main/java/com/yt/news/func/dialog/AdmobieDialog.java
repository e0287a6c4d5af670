package com.yt.news.func.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.CenterPopupView;
import com.yt.news.R;

/**
 * A popup that shows an ad view it is given, with a close button.
 */
public class AdmobieDialog extends CenterPopupView {
    private final View adView;

    public AdmobieDialog(@NonNull Context context, View adView) {
        super(context);
        this.adView = adView;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.func_popup_admobie;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        FrameLayout container = findViewById(R.id.fl_container);
        if (adView != null) {
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView);
        }
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
