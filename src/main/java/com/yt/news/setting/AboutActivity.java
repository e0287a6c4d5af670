/*
 * Shows the About screen with a back header and rows that open web pages in MyWebview: two bundled
 * HTML assets chosen by package name, a fixed partner FAQ page, and the official site from
 * AppConfig. A long press on the logo shows the channel and version in a toast. The new-version
 * marker is hidden when the screen is created.
 */
package com.yt.news.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.ace.common.activity.BaseActivity;
import com.example.ace.common.custom_view.CommonHead;
import com.example.ace.common.util.CommonUtil;
import com.yt.news.R;
import com.yt.news.func.AppConfig;
import com.yt.news.webview.MyWebview;

public class AboutActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    @BindView(R.id.layout_head)
    CommonHead layout_head;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    View newVersionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Besides the header's back button, the logo's long-click listener is the only listener
        // set in code here.
        findViewById(R.id.logo_iv).setOnLongClickListener(this);
        layout_head.setTitle("关于我们");
        layout_head.setBtnLeftOnClickListener(this);
        newVersionView = findViewById(R.id.new_version_iv);
        resetNew_version_iv();
        if (!TextUtils.equals("release", "release")) {
            tvVersionName.setText(String.format("%s-%s", getString(R.string.versionName), "release"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_head_left:
                finish();
                break;
            case R.id.ll_serviceAgreement:
                // Dots in the package name become underscores, so package "a.b.c" loads asset
                // agreement_a_b_c.html; the privacy row builds its file name the same way.
                startActivity(MyWebview.getStartIntent(this, String.format("file:///android_asset/agreement_%s.html", getPackageName().replace(".", "_")), "normaltype"));
                break;
            case R.id.ll_agreement:
                startActivity(MyWebview.getStartIntent(this, String.format("file:///android_asset/privacy_%s.html", getPackageName().replace(".", "_")), "normaltype"));
                break;
            case R.id.partner_lay:
                startActivity(MyWebview.getStartIntent(this, "http://partner.example/faq/partner.html", "normaltype"));
                break;
            case R.id.official_site_lay:
                // The official site address is read from AppConfig at click time.
                startActivity(MyWebview.getStartIntent(this, AppConfig.getAppConfigBean().getOfficialWebsite(), "normaltype"));
                break;
        }
    }

    /**
     * Hides the new-version indicator.
     */
    public void resetNew_version_iv() {
        newVersionView.setVisibility(View.GONE);
    }

    @Override
    public boolean onLongClick(View v) {
        Toast.makeText(this, CommonUtil.getChannel() + " " + CommonUtil.getVer(), Toast.LENGTH_LONG).show();
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
