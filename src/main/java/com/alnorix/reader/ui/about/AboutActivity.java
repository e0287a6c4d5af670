/*
 * About screen showing the app icon and version, with entries that open the user agreement or the
 * privacy policy page. Views are bound through AndroidAnnotations, and init runs after binding, so
 * it can use the view fields directly.
 */
package com.alnorix.reader.ui.about;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorix.base.safe.SafeActivity;
import com.alnorix.reader.lib.R;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ytr_about_main)
public class AboutActivity extends SafeActivity {
    @ViewById(R.id.ytr_iv_title_back)
    protected ImageView mTitleBack;

    @ViewById(R.id.ytr_tv_title)
    protected TextView mTitle;

    @ViewById(R.id.ytr_iv_app_icon)
    protected ImageView mAppIcon;

    @ViewById(R.id.ytr_tv_app_version)
    protected TextView mAppVersion;

    @AfterViews
    protected void init() {
        mTitleBack.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.ytr_about_title);
        // Uses the icon declared for the whole application instead of a fixed drawable.
        mAppIcon.setImageResource(getApplicationInfo().icon);
        String ver = getResources().getString(R.string.ytr_about_app_version);
        try {
            // Appends the installed versionName to the localized prefix; when the package lookup
            // fails, "0.0.0" is appended instead.
            ver += getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            ver += "0.0.0";
        }
        mAppVersion.setText(ver);
    }

    @Click(R.id.ytr_iv_title_back)
    protected void clickBack() {
        finish();
    }

    @Click(R.id.ytr_ll_about_user)
    protected void clickUserGreement() {
        // FLAG_ACTIVITY_NEW_TASK starts the page in a new task, and mType selects which document
        // the page loads.
        AgreementTipActivity_.intent(this)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .mType(AgreementTipActivity.TYPE_USER_AGREEMENT)
                .start();
    }

    @Click(R.id.ytr_ll_about_privacy)
    protected void clickPrivacyPolicy() {
        AgreementTipActivity_.intent(this)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .mType(AgreementTipActivity.TYPE_PRIVACY_POLICY)
                .start();
    }
}
