package com.yt.news.withdraw.small;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.withdraw.WithdrawActivity;

import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/** Job: the small withdrawal opens once its task steps (sign in, read three) are done. */
@RunWith(RobolectricTestRunner.class)
public class SmallWithdrawalTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private AppHost host;

    /** Runs the app (replies, started screens) until the condition holds. */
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

    private boolean checked(String key) {
        return ((Checkable) host.find(key)).isChecked();
    }

    @Test
    public void withdrawsOnceTheStepsAreDone() {
        Store.Account account = rule.signIn();
        account.addMoney(100, "金币兑换零钱");
        account.addGold(10, "每日签到");
        account.addGold(10, "阅读奖励");
        host = new AppHost().launchApp();
        // the "my" tab's entry to it shows only with the small-withdrawal info in its configure
        host.start("com.yt.news.withdraw.small.SmallWithdrawalActivity");
        until(() -> "0.3元".equals(text("tv_withdrawal_amount1")));
        assertEquals("我的金币：10000", text("tv_my_gold"));
        assertTrue(checked("cv_step_center"));
        assertFalse(checked("cv_step4"));
        assertEquals("已读1/3篇", text("tv_step4_des"));
        assertFalse(host.find("btn_withdrawal_type1").isEnabled());

        // the user reads two more, looks at the other amounts and comes back
        account.addGold(10, "阅读奖励");
        account.addGold(10, "阅读奖励");
        host.tap("tv_more");
        until(() -> host.top() instanceof WithdrawActivity);
        host.back();
        until(() -> host.top() instanceof SmallWithdrawalActivity && checked("cv_step4"));
        assertEquals("立即提现", text("btn_withdrawal_type1"));

        host.tap("btn_withdrawal_type1");
        until(() -> "+0.3元".equals(text("tv_amount")));
        assertEquals(70, account.moneyCents);
        until(() -> "今日已提现".equals(text("btn_withdrawal_type1")));
        assertFalse(host.find("btn_withdrawal_type1").isEnabled());
    }
}
