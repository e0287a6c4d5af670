package com.yt.news.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.example.ace.common.bean.User;
import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.login.LoginViaWechatActivity;
import com.yt.news.maintab.MainTabActivity;
import com.yt.news.person_center.MyTab;
import com.yt.news.userinfo.LogOutActivity;
import com.yt.news.userinfo.LogOutStepTwoActivity;
import com.yt.news.userinfo.UserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.MyApi;
import server.Store;

/**
 * The text size chosen in the settings is kept; the account is cancelled in two steps, and its
 * WeChat user can't sign in to it again.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void textSizeIsKeptAndTheAccountIsCancelled() {
        Store.Account me = rule.signIn();
        AppHost host = MyTab.open();
        MyTab.scrollToTools(host);
        MyTab.tap(host, "设置");
        MyTab.waitForTop(host, SettingsActivity.class);
        MyTab.tap(host, "layout_change_text_size");
        MyTab.waitForTop(host, ChangeTextSizeActivity.class);
        host.waitFor(600);
        // the thumb is dragged from 标准 two stops right, to 特大
        host.swipe("slide_view", false);
        host.swipe("slide_view", false);
        host.back();
        MyTab.waitForTop(host, SettingsActivity.class);
        assertEquals(TextSizeSettings.text_size_extra_big, TextSizeSettings.getTextSize());
        assertEquals(TextSizeSettings.text_size_extra_big, PreferenceManager
                .getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("text_size", 0));

        host.back();
        MyTab.waitForTop(host, MainTabActivity.class);
        MyTab.tap(host, "iv_avatar");
        MyTab.waitForTop(host, UserInfoActivity.class);
        MyTab.tap(host, "layout_log_out");
        MyTab.waitForTop(host, LogOutActivity.class);
        MyTab.tap(host, "iv_safe");
        MyTab.tap(host, "btn_next_step");
        MyTab.waitForTop(host, LogOutStepTwoActivity.class);
        MyTab.tap(host, "btn_log_out");
        MyTab.waitFor(host, () -> host.find("确认注销账号？") != null);
        MyTab.tap(host, "btn_log_out");
        MyTab.waitFor(host, () -> "返回首页".equals(MyTab.text(host, "btn_log_out")));
        assertTrue(MyApi.of(rule.server).isCancelled(me.id));
        assertFalse(User.isLogin());

        MyTab.tap(host, "返回首页");
        MyTab.waitForTop(host, MainTabActivity.class);
        MyTab.waitFor(host, () -> "看新闻赚零花钱".equals(MyTab.text(host, "tv_user_name")));

        // the same WeChat user signs in again: the server refuses, and the login screen says why
        RuntimeEnvironment.getApplication().getSharedPreferences("wx_standin", Context.MODE_PRIVATE)
                .edit().putString("openid", me.openId).commit();
        MyTab.tap(host, "tv_user_name");
        MyTab.waitForTop(host, LoginViaWechatActivity.class);
        MyTab.tap(host, "btn_login");
        MyTab.tap(host, "同意");
        MyTab.waitFor(host, () -> "该账号已注销，无法登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(host.top() instanceof LoginViaWechatActivity);
        assertFalse(User.isLogin());
    }
}
