package com.yt.news.withdraw.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.person_center.MyTab;
import com.yt.news.person_center.phone.VerifyPhoneActivity;
import com.yt.news.withdraw.WithdrawActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/**
 * 500 yuan and up needs the identity check with both sides of the ID card; 50 and up needs the
 * bound phone verified by SMS (the server refuses with 901 until it is).
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityCheckTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private final PrintStream out = System.out;
    /** The server's output, where the SMS gateway stand-in writes its messages. */
    private final ByteArrayOutputStream sms = new ByteArrayOutputStream();
    private AppHost host;

    @After
    public void restoreOut() {
        System.setOut(out);
    }

    private void until(BooleanSupplier condition) {
        ServerRule.waitUntil(() -> {
            host.settle();
            return condition.getAsBoolean();
        });
    }

    private String text(String key) {
        View view = host.find(key);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    private void pick(String side, String file) {
        host.tap(side);
        until(() -> host.find(file) != null);
        host.tap(file);
        // the list takes the tap once its press has shown
        host.waitFor(300);
        until(() -> host.top() instanceof IdentityAuth_CommitPicActivity && "100%".equals(text(
                side.equals("rl_positive") ? "iv_persent" : "iv_persent2")));
    }

    @Test
    public void photosThenPhoneThenWithdraws() throws Exception {
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                sms.write(b);
            }
        }, true));
        Store.Account account = rule.signIn();
        account.phoneNumber = "13800138000";
        account.addMoney(60000, "金币兑换零钱");

        host = MyTab.open();
        host.tap("tv_withdrawal");
        until(() -> host.find("500元") != null);
        host.tap("500元");
        host.settle();
        assertEquals("验证通过后，才可提现", text("btn_submit"));
        host.tap("tv_auth");
        until(() -> host.top() instanceof IdentityAuth_CommitPicActivity);
        host.type("et_name", "王五");
        pick("rl_positive", "photo1.png");
        pick("rl_otherside", "photo2.png");
        host.tap("checkbox");
        host.tap("tv_commit");

        // back on the page, reloaded: the check passed
        until(() -> host.top() instanceof WithdrawActivity && host.find("验证成功") != null);
        host.tap("btn_confirm");
        until(() -> "立即提现".equals(text("btn_submit")));
        host.tap("btn_submit");
        until(() -> host.find("重新认证") != null);
        assertNotNull(host.find("提现50元及以上需验证手机号138****8000"));

        host.tap("重新认证");
        until(() -> host.top() instanceof VerifyPhoneActivity);
        host.tap("btn_get_verify_code");
        Pattern code = Pattern.compile("13800138000: 您的提现验证码是(\\d{6})");
        until(() -> code.matcher(sms.toString()).find());
        Matcher matcher = code.matcher(sms.toString());
        matcher.find();
        host.type("et_verify_code", matcher.group(1));
        host.tap("btn_submit");
        // verified, the page asks for the name again and withdraws
        until(() -> host.top() instanceof WithdrawActivity && host.find("et_real_name") != null);
        host.type("et_real_name", "王五");
        host.tap("确认提现");
        until(() -> host.find("成功提现500元") != null);
        assertEquals(10000, account.moneyCents);
    }
}
