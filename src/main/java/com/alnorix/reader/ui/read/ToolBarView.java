/*
 * Top bar of the reading screen with a title, back, refresh and add-to-shelf buttons; each tap is
 * forwarded to the IActionListener given by setActionListener. updateStatus hides the add button
 * when the book is already on the shelf. After views are injected, initViews wires the back button
 * and, from API 19, pads the bar by the status-bar height so it clears the status bar.
 */
package com.alnorix.reader.ui.read;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorix.base.system.ScreenUtils;
import com.alnorix.reader.lib.R;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.ytr_read_toolbar)
public class ToolBarView extends RelativeLayout {

    @ViewById(R.id.ytr_view_root)
    LinearLayout mRoot;

    @ViewById(R.id.ytr_iv_title_back)
    ImageView mTitleBack;

    @ViewById(R.id.ytr_tv_title_name)
    TextView mTitleName;

    @ViewById(R.id.ytr_iv_read_add)
    ImageView mAddRack;

    /**
     * There is no null check on any tap, so the listener must be set before the user can press a
     * button.
     */
    private IActionListener mListener;

    public interface IActionListener {

        void onBackPressed();

        void onRefresh();

        void onAddRack();
    }

    public ToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActionListener(IActionListener listener) {
        mListener = listener;
    }

    public void setData(String title) {
        mTitleName.setText(title);
    }

    public void updateStatus(boolean isInRack) {
        // The add button is gone for a book already on the shelf and visible otherwise.
        mAddRack.setVisibility(isInRack ? GONE : VISIBLE);
    }

    @AfterViews
    protected void initViews() {
        // The back button gets a listener only when the context is an Activity; otherwise pressing
        // back on the bar does nothing.
        if (getContext() instanceof Activity) {
            mTitleBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onBackPressed();
                }
            });
        }

        //4.4以后调整头部布局高度(状态栏沉浸)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Top padding is the full status bar height, so a 48 px bar gives 48 px.
            mRoot.setPadding(0, ScreenUtils.getStatusBarHeight(getContext()), 0, 0);
        }
    }

    @Click(R.id.ytr_iv_read_refresh)
    void clickReadRefresh() {
        mListener.onRefresh();
    }

    @Click(R.id.ytr_iv_read_add)
    void clickReadAdd() {
        mListener.onAddRack();
    }
}
