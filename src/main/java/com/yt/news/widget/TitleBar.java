package com.yt.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yt.news.R;

/**
 * A title bar over a picture: a back button on the left, the title, and an optional right button
 * (app:titleBarText, app:titleBarRightText). Its background starts transparent; see TitleBgHelper.
 */
public class TitleBar extends RelativeLayout {

    public interface OnTitleButtonClickListener {
        void LeftButtonOnClick(View view);

        void RightButtonOnClick(View view);
    }

    private final TextView leftButton;
    private final TextView titleView;
    private final TextView rightButton;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this, true);
        leftButton = findViewById(R.id.title_bar_left);
        titleView = findViewById(R.id.title_bar_text);
        rightButton = findViewById(R.id.title_bar_right);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        titleView.setText(a.getString(R.styleable.TitleBar_titleBarText));
        String right = a.getString(R.styleable.TitleBar_titleBarRightText);
        a.recycle();
        rightButton.setText(right);
        rightButton.setVisibility(TextUtils.isEmpty(right) ? View.GONE : View.VISIBLE);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleButtonOnClickListener(final OnTitleButtonClickListener listener) {
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.LeftButtonOnClick(v);
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.RightButtonOnClick(v);
            }
        });
    }
}
