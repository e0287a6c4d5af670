package com.alnorix.reader.ui.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.alnorix.base.util.WrapperUtils;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.utils.ConfigData;
import com.alnorix.reader.utils.Constant;
import com.alnorix.reader.utils.helper.ToastHelper;

/**
 * Holds the reader's main screen when the reader is opened by ReadSDK.show(). With double-click
 * exit on, back leaves only when pressed twice within Constant.DOUBLE_CLICK_GAP.
 */
public class ReaderMainActivity extends FragmentActivity {
    private long mLastBackTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ytr_book_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.ytr_fl_main_container, new ReaderMainFragment_())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        long now = WrapperUtils.currentTimeMillis();
        if (!ConfigData.isDoubleclickExit || now - mLastBackTime < Constant.DOUBLE_CLICK_GAP) {
            super.onBackPressed();
            return;
        }
        mLastBackTime = now;
        ToastHelper.show(R.string.ytr_tip_double_click_exit);
    }
}
