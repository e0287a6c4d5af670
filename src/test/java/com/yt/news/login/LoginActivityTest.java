package com.yt.news.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.ace.common.bean.User;
import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.home.HomeHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import server.PassApi;

/** The old phone sign-in: a wrong password is refused, the right one signs in and opens the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** An account registered on the server with this phone and password (the register screen's requests). */
    public static void registerOnServer(ServerRule rule, AppHost host, String phone, String password) throws IOException {
        assertTrue(host.post("/qpp/app/pass/getVerifyCode", "type=register&phoneNumber=" + phone).contains("\"200\""));
        String code = PassApi.of(rule.server).lastSms("register", phone);
        assertTrue(host.post("/qpp/app/pass/register", "phoneNumber=" + phone + "&verifyCode=" + code + "&password=" + password).contains("\"200\""));
    }

    @Test
    public void signsInWithPhoneAndPassword() throws IOException {
        AppHost host = new AppHost();
        registerOnServer(rule, host, "13900139000", "secret88");
        host.start("com.yt.news.login.LoginActivity");

        host.type("et_phone_number", "13900139000");
        host.type("et_password", "secret99");
        host.tap("btn_login");
        HomeHost.waitFor(host, () -> "手机号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(HomeHost.isTop(host, LoginActivity.class));
        assertFalse(User.isLogin());

        host.type("et_password", "secret88");
        host.tap("btn_login");
        HomeHost.waitFor(host, () -> host.top() != null && host.top().getClass().getSimpleName().equals("MainTabActivity"));
        assertEquals("13900139000", User.getInstance().getPhoneNumber());
        assertEquals("13900139000", rule.server.store.byId(User.getUserId()).phoneNumber);
    }
}
