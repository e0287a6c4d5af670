/*
 * Lets the user pick a text size on a SlideView and previews it, starting from the size stored in
 * TextSizeSettings. The chosen size is saved back whenever the activity stops. The slider
 * callback, the delayed slider positioning and onStop all share the textSize field.
 */
package com.yt.news.setting;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.ace.common.activity.BaseActivity;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.custom_view.CommonHead;
import com.example.ace.common.util.DisplayUtils;
import com.yt.news.R;
import com.yt.news.customView.SlideCallback;

/**
 * 修改字号
 */
public class ChangeTextSizeActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.slide_view)
    com.yt.news.customView.SlideView slide_view;
    @BindView(R.id.tv_preview)
    TextView tv_preview;
    @BindView(R.id.layout_head)
    CommonHead layout_head;
    /**
     * Last chosen size in dip, shared by the slider callback, the delayed initPosition and onStop.
     */
    int textSize;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_text_size);
        layout_head.setTitle("字号设置");
        layout_head.setBtnLeftOnClickListener(this);
        // Track and thumb sizes are computed by DisplayUtils.getDPsize from 244 and 44.
        slide_view.setParentWidth(DisplayUtils.getInstance().getDPsize(244f));
        slide_view.setWidth(DisplayUtils.getInstance().getDPsize(44f));
        slide_view.setCallBack(new SlideCallback() {
            @Override
            public void onTextSizeSelected(int size) {
                // Each slider pick updates the preview at once, and textSize keeps the last pick
                // for onStop.
                tv_preview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                textSize = size;
            }
        });
        // Read after the callback is set, so textSize holds the stored value until the slider
        // moves.
        textSize = TextSizeSettings.getTextSize();
        tv_preview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
        // initPosition runs 500 ms later and reads textSize at that moment, not at the time of
        // posting.
        AppContext.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                slide_view.initPosition(textSize);
            }
        },500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_head_left:
                finish();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saved on every stop, including when the app goes to the background, not only on back.
        TextSizeSettings.saveTextSize(textSize);
    }
}
