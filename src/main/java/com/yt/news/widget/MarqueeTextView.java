package com.yt.news.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * description：自定义跑马灯
 */
@SuppressLint("AppCompatCustomView")
public class MarqueeTextView extends TextView {
    private boolean marqueeEnabled = false;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MarqueeTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * 跑马灯开启和关闭
     */
    public void setMarqueeEnable(boolean enable) {
        if (marqueeEnabled != enable) {
            marqueeEnabled = enable;
            if (enable) {
                //Marquee是跑马灯的意思;
                setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                //表示省略字符要放到字符串末尾
                setEllipsize(TextUtils.TruncateAt.END);
            }
            // Re-sending the window focus event makes TextView start or stop the marquee right
            // away.
            onWindowFocusChanged(enable);
        }
    }

    public boolean isMarqueeEnable() {
        return marqueeEnabled;
    }

    /**
     * TextView only scrolls a marquee while focused, so reporting focus from the flag keeps it
     * running without real focus.
     */
    @Override
    public boolean isFocused() {
        return marqueeEnabled;
    }

    /**
     * Real focus changes are replaced by the flag so they cannot stop the marquee.
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(marqueeEnabled, direction, previouslyFocusedRect);
    }

    //    Called when the window containing this view gains or loses focus. Note: this is
    //    different than onFocusChanged, which involves a view gaining or
    //    losing focus if it is in touch mode.
    //    Params:  hasFocus true if the window containing the view gained focus
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(marqueeEnabled);
    }
}
