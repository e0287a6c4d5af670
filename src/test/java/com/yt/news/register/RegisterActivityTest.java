package com.yt.news.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.ace.common.bean.User;
import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.agreement.AgreementActivity;
import com.yt.news.home.HomeHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.PassApi;
import server.Store;

/** Registration by phone: the code the server sent is needed; then the new account is signed in with its reward. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void registersWithTheSentCodeOnly() {
        AppHost host = new AppHost();
        host.start("com.yt.news.register.RegisterActivity");
        host.tap("tv_agreement");
        HomeHost.waitFor(host, () -> HomeHost.isTop(host, AgreementActivity.class));
        host.back();
        HomeHost.waitFor(host, () -> HomeHost.isTop(host, RegisterActivity.class));

        host.type("et_phone_number", "13700137000");
        host.tap("btn_get_verify_code");
        ServerRule.waitUntil(() -> PassApi.of(rule.server).lastSms("register", "13700137000") != null);
        String code = PassApi.of(rule.server).lastSms("register", "13700137000");
        HomeHost.waitFor(host, () -> !host.find("btn_get_verify_code").isEnabled());

        host.type("et_verify_code", code.equals("123456") ? "654321" : "123456");
        host.type("et_password", "secret88");
        host.tap("btn_register");
        HomeHost.waitFor(host, () -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(HomeHost.isTop(host, RegisterActivity.class));
        assertFalse(User.isLogin());

        host.type("et_verify_code", code);
        host.tap("btn_register");
        HomeHost.waitFor(host, () -> host.top() != null && host.top().getClass().getSimpleName().equals("MainTabActivity"));
        Store.Account account = rule.server.store.byId(User.getUserId());
        assertEquals("13700137000", account.phoneNumber);
        assertEquals(100, account.gold);
        assertEquals("100", host.top().getIntent().getStringExtra("register_reward"));
    }
}
