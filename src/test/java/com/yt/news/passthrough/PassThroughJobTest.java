package com.yt.news.passthrough;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.example.ace.common.http.HttpClient;
import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.home.HomeHost;
import com.yt.news.person_center.MyTab;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import server.Store;

/** Sign up for the free pass-through, meet the stage and claim its red bag. */
@RunWith(RobolectricTestRunner.class)
public class PassThroughJobTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private AppHost host;

    @Test
    public void signsUpAndClaimsTheStagesRedBagOnlyWhenDone() {
        Store.Account account = rule.signIn();
        host = new AppHost().launchApp();
        host.start("com.yt.news.passthrough.PassFreeActivity");
        ServerRule.waitUntil(() -> MyTab.text(host, "tv_title").equals("第一关 得1元微信红包"));
        assertEquals("300", MyTab.text(host, "tv_earn_num"));

        host.tap("立即挑战");
        ServerRule.waitUntil(() -> host.find("tv_chong_guan") != null);
        host.tap("tv_chong_guan");
        ServerRule.waitUntil(() -> MyTab.text(host, "tv_title").equals("第一关 第1天"));
        assertEquals("赚金币", MyTab.text(host, "tv_challenge_now"));
        assertEquals("/300", MyTab.text(host, "tv_all_progress"));
        assertNotNull(host.find("阅读资讯"));

        // the red bag is refused while the day's 300 gold are not earned
        PassFreeActivity page = (PassFreeActivity) host.top();
        page.getPresenter().receiveRedBag(account.id + "-1");
        ServerRule.waitUntil(() -> "本关挑战还没完成，完成后才能领取红包".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, account.moneyCents);

        // 300 gold earned (reading) end the one-day first stage: its red bag is paid
        account.addGold(300, "阅读奖励");
        page.getPresenter().getPassDetail();
        ServerRule.waitUntil(() -> MyTab.text(host, "tv_red_enve_num").equals("1元"));
        host.tap("tv_receive_enve");
        ServerRule.waitUntil(() -> host.find("成功提现1元") != null);
        assertEquals(100, account.moneyCents);
        host.tap("我知道了");
        ServerRule.waitUntil(() -> MyTab.text(host, "tv_title").equals("第二关 得2元微信红包"));
        assertEquals("立即挑战", MyTab.text(host, "tv_challenge_now"));
    }

    @Test
    public void aFriendsPassShowsOnTopAndTheUserMayLeaveAtOnce() {
        Store.Account me = rule.signIn();
        assertTrue(post(me, "/activities/recruit/index", "checkpoint", "1"));
        // a friend passes the first stage and takes its red bag
        Store.Account friend = rule.server.store.forOpenId("friend");
        assertTrue(post(friend, "/activities/recruit/join", "checkpoint", "1"));
        friend.addGold(300, "阅读奖励");
        assertTrue(post(friend, "/activities/recruit/receiveRedBag", "id", friend.id + "-1"));

        host = HomeHost.openHome();
        HomeHost.waitForText(host, friend.name + " 闯关成功");
        // the user opens another page before the popup closes itself
        host.start("com.yt.news.msg.MsgActivity2");
        host.waitFor(6000);
        assertTrue(HomeHost.isTop(host, com.yt.news.msg.MsgActivity2.class));
    }

    @Test
    public void closingBeforeSigningUpShowsTheStagesRedBag() {
        rule.signIn();
        host = new AppHost().launchApp();
        host.start("com.yt.news.passthrough.PassFreeActivity");
        ServerRule.waitUntil(() -> MyTab.text(host, "tv_title").equals("第一关 得1元微信红包"));

        host.tap("iv_finish");
        ServerRule.waitUntil(() -> host.find("tv_red_num") != null);
        assertEquals("1元", MyTab.text(host, "tv_red_num"));
    }

    private static boolean post(Store.Account account, String path, String key, String value) {
        Map<String, String> form = new HashMap<>();
        form.put("user_id", account.id);
        form.put("token", account.token);
        form.put(key, value);
        return HttpClient.executePost(HttpClient.getBASE_URL() + path, form).success();
    }
}
