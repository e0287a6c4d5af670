package com.yt.news.person_center;

import static org.junit.Assert.assertEquals;

import com.yt.news.AppHost;
import com.yt.news.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/** The "my" tab shows the account's gold, money and what both are worth. */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void showsGoldAndMoney() {
        Store.Account me = rule.signIn();
        me.addGold(1234, "阅读奖励");
        me.addMoney(250, "邀请好友奖励");

        AppHost host = MyTab.open();
        System.out.println(host.screen());

        assertEquals("1234", MyTab.text(host, "tv_today_gold"));
        assertEquals("2.50", MyTab.text(host, "tv_my_gold"));
        assertEquals("约2.62元", MyTab.text(host, "tv_worth_amount"));
        assertEquals("复制邀请码" + me.id, MyTab.text(host, "tv_my_invitation"));
    }
}
