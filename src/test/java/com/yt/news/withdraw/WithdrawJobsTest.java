package com.yt.news.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.person_center.MyTab;
import com.yt.news.withdraw.auth.IdentityAuth_BindIdCardActivity;

import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** The withdraw jobs, from the app's start, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawJobsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private AppHost host;

    /** A returning user with a bound phone and the money earlier rewards left (cents). */
    private Store.Account signedIn(long cents) {
        Store.Account account = rule.signIn();
        account.phoneNumber = "13800138000";
        account.addMoney(cents, "金币兑换零钱");
        return account;
    }

    /** From the launcher to the "my" tab, and its withdraw entry. */
    private void openWithdraw() {
        host = MyTab.open();
        host.tap("tv_withdrawal");
        until(() -> host.top() instanceof WithdrawActivity);
        waitFor("tv_my_gold");
        until(() -> !text("tv_my_gold").isEmpty());
    }

    /** Runs the app (replies, started screens) until the condition holds. */
    private void until(BooleanSupplier condition) {
        ServerRule.waitUntil(() -> {
            host.settle();
            return condition.getAsBoolean();
        });
    }

    private void waitFor(String key) {
        until(() -> host.find(key) != null);
    }

    private String text(String key) {
        View view = host.find(key);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    /** Confirms the withdrawal in the real-name dialog, if the page asks for the name. */
    private void withdrawAs(String name) {
        host.tap("btn_submit");
        host.settle();
        if (host.find("et_real_name") != null) {
            host.type("et_real_name", name);
            host.tap("确认提现");
        }
    }

    @Test
    public void seesTheOptionsPricedFromTheMoney() {
        signedIn(1234);
        openWithdraw();
        assertEquals("123400", text("tv_my_gold"));
        assertEquals("约12.34元", text("tv_worth_amount"));
        waitFor("0.3元");
        for (String option : new String[]{"1元", "5元", "10元", "500元", "10元话费"}) {
            assertNotNull(option, host.find(option));
        }
        // the first option (signing in one day) is selected and not met yet
        assertEquals("0.3元提现说明", text("tv_withdraw_explanation"));
        assertEquals("去签到", text("tv_withdraw_action"));
        assertEquals("未达成条件", text("btn_submit"));
    }

    @Test
    public void withdrawsAnAmountHeldIntoAPendingRecord() {
        Store.Account account = signedIn(1200);
        account.addGold(10, "每日签到");
        openWithdraw();
        waitFor("0.3元");
        assertEquals("立即提现", text("btn_submit"));
        withdrawAs("张三");
        waitFor("成功提现0.3元");
        assertEquals(1170, account.moneyCents);
        assertEquals("张三", account.realName);

        host.back();
        host.tap("tv_withdraw_details");
        waitFor("提现0.3元");
        assertNotNull(host.find("处理中"));
    }

    @Test
    public void anAmountBeyondTheBalanceIsRefusedByTheServer() {
        Store.Account account = signedIn(50);
        account.addGold(10, "每日签到");
        openWithdraw();
        waitFor("0.3元");
        assertEquals("立即提现", text("btn_submit"));
        // the money goes elsewhere while the page is open
        account.addMoney(-40, "兑换铜钱");
        withdrawAs("张三");
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("余额不足，当前可提现0.10元", ShadowToast.getTextOfLatestToast());
        assertEquals(10, account.moneyCents);
        assertTrue(host.top() instanceof WithdrawActivity);
    }

    @Test
    public void passesTheRealNameCheckThenWithdraws() {
        Store.Account account = signedIn(2000);
        openWithdraw();
        host.tap("10元");
        host.settle();
        assertEquals("验证通过后，才可提现", text("btn_submit"));
        assertFalse(host.find("btn_submit").isEnabled());

        host.tap("去验证");
        until(() -> host.top() instanceof IdentityAuth_BindIdCardActivity);
        host.type("et_name", "李四");
        host.type("et_id_number", "11010519491231002X");
        host.tap("tv_commit");
        until(() -> host.top() instanceof WithdrawActivity);
        until(() -> "立即提现".equals(text("btn_submit")));
        // the checked name is the withdrawal's name: no dialog asks for it
        host.tap("btn_submit");
        waitFor("成功提现10元");
        assertEquals(1000, account.moneyCents);
        assertEquals("李四", account.realName);
    }
}
