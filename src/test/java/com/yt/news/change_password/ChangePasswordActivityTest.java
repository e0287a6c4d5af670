package com.yt.news.change_password;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.home.HomeHost;
import com.yt.news.login.LoginActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import server.PassApi;

/** A forgotten password is reset with the SMS code: a wrong code is refused, then only the new password signs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void resetsThePasswordWithTheSentCode() throws IOException {
        AppHost host = new AppHost();
        LoginActivityTest.registerOnServer(rule, host, "13600136000", "secret88");
        host.start("com.yt.news.change_password.ChangePasswordActivity");
        host.type("et_phone_number", "13600136000");
        host.tap("btn_get_verify_code");
        ServerRule.waitUntil(() -> PassApi.of(rule.server).lastSms("change_password", "13600136000") != null);
        String code = PassApi.of(rule.server).lastSms("change_password", "13600136000");

        host.type("et_verify_code", code.equals("123456") ? "654321" : "123456");
        host.type("et_password", "newpass66");
        host.tap("btn_submit");
        HomeHost.waitFor(host, () -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(HomeHost.isTop(host, ChangePasswordActivity.class));

        host.type("et_verify_code", code);
        host.tap("btn_submit");
        HomeHost.waitFor(host, () -> "修改成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        HomeHost.waitFor(host, () -> !HomeHost.isTop(host, ChangePasswordActivity.class));
        assertFalse(host.post("/qpp/app/pass/login", "phoneNumber=13600136000&password=secret88").contains("\"200\""));
        assertTrue(host.post("/qpp/app/pass/login", "phoneNumber=13600136000&password=newpass66").contains("\"200\""));
    }
}
