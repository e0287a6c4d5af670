package com.example.ace.common.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ace.common.R;

/**
 * The title bar of a screen: a back button (btn_head_left), the title (tv_head_title) and a
 * slot for a view on the right (container_right). The title can be set in XML with
 * app:commonHeadTitle.
 */
public class CommonHead extends RelativeLayout {

    private final int barHeight;
    private final View btnLeft;
    private final TextView tvTitle;
    private final FrameLayout containerRight;

    public CommonHead(Context context) {
        this(context, null);
    }

    public CommonHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = Math.round(48 * getResources().getDisplayMetrics().density);
        LayoutInflater.from(context).inflate(R.layout.common_head, this, true);
        btnLeft = findViewById(R.id.btn_head_left);
        tvTitle = findViewById(R.id.tv_head_title);
        containerRight = findViewById(R.id.container_right);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonHead);
        tvTitle.setText(a.getString(R.styleable.CommonHead_commonHeadTitle));
        a.recycle();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setBtnLeftOnClickListener(View.OnClickListener listener) {
        btnLeft.setOnClickListener(listener);
    }

    public void hideLeftBtn() {
        btnLeft.setVisibility(View.GONE);
    }

    /** Puts view in the right slot, replacing what was there. */
    public void setRightLayout(View view) {
        containerRight.removeAllViews();
        containerRight.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    /** Fits the height to the bar plus the top padding (e.g. after padding for the status bar). */
    public void refresh() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = barHeight + getPaddingTop() + getPaddingBottom();
            setLayoutParams(params);
        }
    }
}
