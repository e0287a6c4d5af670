package com.yt.news.func.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.yt.news.R;
import com.yt.news.callback.SimpleSureCancelListener;

/**
 * Asks a user leaving an activity page to stay: a title, where to find the page again, a
 * picture; "再玩一会" calls onSure and stays, "残忍离开" calls onCancel and closes the page.
 */
public class ActivePageFinishTipsDialog extends CenterPopupView {
    private final CharSequence title;
    private final String subTitle;
    private final int imageRes;
    private final int imageHeight;
    private final SimpleSureCancelListener listener;

    /**
     * @param imageRes    the picture
     * @param imageHeight its height in pixels
     */
    public ActivePageFinishTipsDialog(@NonNull Context context, CharSequence title, String subTitle, int imageRes,
                                      int imageHeight, SimpleSureCancelListener listener) {
        super(context);
        this.title = title;
        this.subTitle = subTitle;
        this.imageRes = imageRes;
        this.imageHeight = imageHeight;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.func_popup_finish_tips;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_sub_title)).setText(subTitle);
        ImageView image = findViewById(R.id.iv_img);
        if (imageRes != 0) {
            image.setImageResource(imageRes);
        }
        if (imageHeight > 0) {
            ViewGroup.LayoutParams params = image.getLayoutParams();
            params.height = imageHeight;
            image.setLayoutParams(params);
        }
        findViewById(R.id.btn_sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onSure();
                }
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                ((Activity) getContext()).finish();
            }
        });
    }
}
