/*
 * First-run guide screen: a pager of four images, where the last page carries a button that marks
 * the guide as seen and moves on. On creation it also shows a non-cancelable agreement dialog with
 * links to bundled service and privacy pages. Agreeing dismisses the dialog and, on API 23 and
 * above, requests location, phone-state and storage permissions. Key presses are swallowed, so the
 * way forward is the last page's button.
 */
package com.yt.news.guide;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.blankj.utilcode.util.AppUtils;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.activity.BaseActivity;
import com.example.ace.common.bean.User;
import com.example.ace.common.util.CommonDialog;
import com.yt.news.R;
import com.yt.news.func.utils.BitmapUtils;
import com.yt.news.login.LoginViaWechatActivity;
import com.yt.news.maintab.MainTabActivity;
import com.yt.news.webview.MyWebview;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    ViewPager viewPager;

    /**
     * The pager's page count is the length of this array, and its last index gets the button
     * layout.
     */
    int[] guideImages = new int[]{R.mipmap.guide_pic_01, R.mipmap.guide_pic_02, R.mipmap.guide_pic_03, R.mipmap.guide_pic_04};

    public GuideActivity() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        viewPager = (ViewPager) findViewById(R.id.vp);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View ivView;
                ImageView iv;
                // The last page inflates a layout with its own image view and finish button; every
                // other page is a plain center-cropped ImageView.
                if (position == guideImages.length - 1) {
                    ivView = LayoutInflater.from(GuideActivity.this).inflate(R.layout.activity_guide_finish_button_layout, container, false);
                    iv = (ImageView) ivView.findViewById(R.id.iv);
                    final View btn = ivView.findViewById(R.id.btn);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //去掉引导页启动开关
                            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext());
                            // commit writes synchronously, so "guided" is stored as true before
                            // the activity finishes.
                            settings.edit().putBoolean("guided", true).commit();
                            finish();

                            // Logged-in users go to the main tabs; everyone else goes to WeChat
                            // login, launched with a source label.
                            if (User.isLogin()) {
                                startActivity(new Intent(GuideActivity.this, MainTabActivity.class));
                            } else {
                                LoginViaWechatActivity.launch(GuideActivity.this, "引导页");
                            }
                        }
                    });
                } else {
                    iv = new ImageView(GuideActivity.this);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ivView = iv;
                }

                iv.setImageBitmap(BitmapUtils.decodeResourceLowMemory(getResources(), guideImages[position]));
                // PagerAdapter contract: the view added here is also the returned key, which
                // isViewFromObject compares by identity and destroyItem removes.
                container.addView(ivView);
                return ivView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return guideImages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
        // Called on every onCreate, so the agreement shows over the pager each time the activity
        // is created.
        showAgreementDialog();
    }

    private void showAgreementDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("服务协议和隐私政策");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("星河阅读一向庄严承诺以保护使用星河阅读产品和服务之用户的隐私。您在使用星河阅读服务时，我们可能收集和使用您的信息。因为星河阅读的成功取决于建立与维护对用户的良好信誉，我们会坚定的实施保护我们用户隐私的措施。如您未满18周岁，请您在监护人陪同下仔细阅读并充分理解本隐私政策，并征得监护人的同意后使用我们的服务或向我们提供信息。");
        // The two link texts are appended after this line. Each is its own SpannableString, with
        // color and click spans covering its full length.
        builder.append("\n\n查看完整版");
        SpannableString fuWuXieYi = new SpannableString("《服务协议》");
        fuWuXieYi.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1530")), 0, "《服务协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fuWuXieYi.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The asset name comes from the package name with dots turned into underscores;
                // for example, package a.b.c opens agreement_a_b_c.html.
                String url = String.format("file:///android_asset/agreement_%s.html", getPackageName().replace(".", "_"));
                startActivity(MyWebview.getStartIntent(GuideActivity.this, url, "normaltype"));
            }
        }, 0, "《服务协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(fuWuXieYi);
        builder.append("和");
        SpannableString yinSiZhengCe = new SpannableString("《隐私政策》");
        yinSiZhengCe.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1530")), 0, "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        yinSiZhengCe.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = String.format("file:///android_asset/privacy_%s.html", getPackageName().replace(".", "_"));
                startActivity(MyWebview.getStartIntent(GuideActivity.this, url, "normaltype"));
            }
        }, 0, "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(yinSiZhengCe);
        dialog.setContent(builder);
        dialog.getTvContent().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        dialog.getTvContent().setLineSpacing(0, 1.3f);
        dialog.getTvContent().setTextColor(Color.parseColor("#6A696F"));
        // Without a LinkMovementMethod, the ClickableSpans in the TextView would not receive taps.
        dialog.getTvContent().setMovementMethod(LinkMovementMethod.getInstance());

        // The close icon is hidden; its listener dismisses the dialog and exits the app.
        dialog.getIvClose().setVisibility(View.INVISIBLE);
        dialog.getIvClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AppUtils.exitApp();
            }
        });
        dialog.getBtnConfirm().setText("同意");
        dialog.getBtnConfirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Runtime permission requests exist only from API 23; below that nothing is
                // requested. Request code 100 is used.
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermissions(new String[]{
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            100);
                }
            }
        });

        // Back presses and outside taps cannot dismiss the dialog; the confirm button is the
        // visible way out.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The page-change callbacks are registered in onCreate but do nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Returning true consumes every key event, not only the back key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽后退键
        return true;
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }
}
