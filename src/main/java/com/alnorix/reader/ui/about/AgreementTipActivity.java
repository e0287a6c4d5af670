/*
 * Shows either the privacy policy or the user agreement as a bundled HTML page in a WebView. The
 * page is chosen by the mType extra, which is also saved across activity recreation.
 */
package com.alnorix.reader.ui.about;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorix.base.safe.SafeActivity;
import com.alnorix.reader.lib.R;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ytr_agreement_tip_main)
public class AgreementTipActivity extends SafeActivity {

    public static final int TYPE_PRIVACY_POLICY = 0x1;
    public static final int TYPE_USER_AGREEMENT = 0x2;

    @ViewById(R.id.ytr_iv_title_back)
    protected ImageView mTitleBack;

    @ViewById(R.id.ytr_tv_title)
    protected TextView mTitle;

    @ViewById(R.id.ytr_wv_at_content)
    protected WebView mContentWeb;

    @Extra("agreement-type")
    @InstanceState
    protected int mType = TYPE_USER_AGREEMENT;

    @AfterViews
    protected void init() {
        mTitleBack.setVisibility(View.VISIBLE);
        mTitle.setVisibility(View.VISIBLE);
        String url;
        // Any value other than TYPE_PRIVACY_POLICY, including unknown ones, shows the user
        // agreement.
        if(mType == TYPE_PRIVACY_POLICY) {
            mTitle.setText(R.string.ytr_privacy_tip_content_privacy);
            url = "file:////android_asset/web/ytr_privacy_policy.html";
        } else {
            mTitle.setText(R.string.ytr_privacy_tip_content_user);
            url = "file:////android_asset/web/ytr_user_agreement.html";
        }
        mContentWeb.loadUrl(url);
    }

    @Click(R.id.ytr_iv_title_back)
    protected void clickBack() {
        // Destroys the WebView before finishing when the user leaves through the title back
        // button.
        mContentWeb.destroy();
        finish();
    }
}
