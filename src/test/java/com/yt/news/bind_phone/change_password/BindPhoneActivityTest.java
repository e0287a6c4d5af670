package com.yt.news.bind_phone.change_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.ace.common.bean.User;
import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.person_center.MyTab;
import com.yt.news.userinfo.UserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.MyApi;
import server.Store;

/** A phone is bound with the code the server sent to it; another code is refused. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void bindsWithTheSentCodeOnly() {
        Store.Account me = rule.signIn();
        AppHost host = MyTab.open();
        MyTab.tap(host, "iv_avatar");
        MyTab.waitForTop(host, UserInfoActivity.class);
        MyTab.tap(host, "layout_bind_phone");
        MyTab.waitForTop(host, BindPhoneActivity.class);

        host.type("et_phone_number", "13800138000");
        MyTab.tap(host, "btn_get_verify_code");
        // the SMS the phone receives
        ServerRule.waitUntil(() -> MyApi.of(rule.server).lastSms("13800138000") != null);
        String code = MyApi.of(rule.server).lastSms("13800138000");
        MyTab.waitFor(host, () -> !host.find("btn_get_verify_code").isEnabled());

        host.type("et_verify_code", code.equals("123456") ? "654321" : "123456");
        MyTab.tap(host, "btn_submit");
        MyTab.waitFor(host, () -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(host.top() instanceof BindPhoneActivity);
        assertEquals("", me.phoneNumber);

        host.type("et_verify_code", code);
        MyTab.tap(host, "btn_submit");
        MyTab.waitForTop(host, UserInfoActivity.class);
        assertEquals("13800138000", me.phoneNumber);
        assertEquals("13800138000", User.getInstance().getPhoneNumber());
        assertEquals("13800138000", MyTab.text(host, "tv_bind_phone"));
    }
}
