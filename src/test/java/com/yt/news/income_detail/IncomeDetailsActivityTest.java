package com.yt.news.income_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.person_center.MyTab;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/** Income details list the rewards the account earned, gold and money apart. */
@RunWith(RobolectricTestRunner.class)
public class IncomeDetailsActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void listsTheEarnedRewards() {
        Store.Account me = rule.signIn();
        me.addGold(30, "阅读奖励");
        me.addGold(15, "看视频奖励");
        me.addMoney(100, "邀请好友奖励");

        AppHost host = MyTab.open();
        MyTab.tap(host, "tv_my_gold");
        MyTab.waitForTop(host, IncomeDetailsActivity.class);
        MyTab.waitFor(host, () -> host.find("阅读奖励") != null);
        String gold = host.screen();
        assertEquals("45", MyTab.text(host, "tv_gold"));
        assertEquals("今日收益45金币", MyTab.text(host, "tv_today_income"));
        assertTrue(gold.contains("+30金币") && gold.contains("看视频奖励") && gold.contains("+15金币"));

        MyTab.tap(host, "tv_tab_money");
        MyTab.waitFor(host, () -> host.find("邀请好友奖励") != null);
        assertEquals("1.00", MyTab.text(host, "tv_money"));
        assertTrue(host.screen().contains("+1.00元"));
    }
}
