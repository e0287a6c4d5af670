package com.yt.news.maintab.challenge.novice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.billy.android.loading.Gloading;
import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.person_center.MyTab;
import com.yt.news.maintab.challenge.CenterTabJobTest;
import com.yt.news.maintab.challenge.StepCounter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** The novice small withdrawal from the center tab's novice bubble, once only. */
@RunWith(RobolectricTestRunner.class)
public class NoviceWithdrawJobTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private AppHost host;

    @Test
    public void takesTheNoviceWithdrawalOnce() {
        Store.Account account = rule.signIn();
        StepCounter.install(0);
        host = CenterTabJobTest.openCenterTab();
        host.tap("新手福利");
        host.settle();
        ServerRule.waitUntil(() -> MyTab.text(host, "btn_withdrawal_type1").equals("立即提现"));
        assertEquals("0.3元", MyTab.text(host, "tv_withdrawal_amount1"));
        // the first day's login gold is paid on the first look
        assertEquals("100", MyTab.text(host, "tv_gold_first_day"));
        assertEquals(100, account.gold);

        host.tap("btn_withdrawal_type1");
        ServerRule.waitUntil(() -> host.find("+0.3元") != null);
        // the welfare pays the amount and it goes out to WeChat
        assertEquals("新手提现0.3元", account.ledger.get(account.ledger.size() - 1).reason);
        assertEquals(0, account.moneyCents);
        ServerRule.waitUntil(() -> MyTab.text(host, "btn_withdrawal_type1").equals("今日已提现"));
        assertFalse(host.find("btn_withdrawal_type1").isEnabled());

        // asked again, the server refuses the second novice withdrawal
        FragmentActivity page = (FragmentActivity) host.top();
        NoviceViewModel viewModel = ViewModelProviders.of(page).get(NoviceViewModel.class);
        new NoviceRepository(viewModel, Gloading.getDefault().wrap(new View(page))).withdraw("", "0.3");
        ServerRule.waitUntil(() -> "新手提现仅限一次，已经提现过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, account.ledger.stream().filter(e -> e.kind.equals("money")).count());
        assertTrue(host.top() instanceof NoviceActivity);
    }
}
