package com.yt.news.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckedTextView;

import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.home.HomeHost;
import com.yt.news.invite.InviteActivity;
import com.yt.news.person_center.MyTab;
import com.yt.news.userinfo.UserInfoActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Store;

/** Jobs 1-3: pages in MyWebview: a reward page's timer, the invite-code page, a page's bridge calls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyWebviewTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private void openRewardPage(AppHost host, String url) {
        host.start("com.yt.news.webview.MyWebview url=" + url + " type=rewardType task_id=webBrowse");
        HomeHost.waitFor(host, () -> host.screen().contains("请认真浏览一段时间"));
        // the page is browsed for the 20 s of its timer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        host.waitFor(1000);
    }

    @Test
    public void aRewardPagesTimerCreditsItsRewardOnceADay() throws Exception {
        Store.Account me = rule.signIn();
        AppHost host = HomeHost.openHome();
        int gold = me.gold;
        String url = rule.server.baseUrl() + "/app/web/reward?id=webBrowse";
        openRewardPage(host, url);
        WebPage page = new WebPage(host.top());
        assertEquals(url, page.url());
        assertTrue(WebPage.get(url).contains("浏览本周精选"));
        HomeHost.waitFor(host, () -> me.gold == gold + 110);
        assertTrue(((CheckedTextView) host.find("tv_reward_step3")).isChecked());

        host.tap("btn_finish");
        host.settle();
        openRewardPage(host, url);
        HomeHost.waitFor(host, () -> "今日奖励已领取".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(gold + 110, me.gold);
    }

    @Test
    public void theInviteCodePageLinksTheInviterAndRefusesAWrongCode() throws Exception {
        Store.Account me = rule.signIn();
        Store.Account friend = rule.server.store.forOpenId("friend");
        AppHost host = MyTab.open();
        MyTab.tap(host, "iv_avatar");
        MyTab.waitForTop(host, UserInfoActivity.class);
        MyTab.tap(host, "layout_invite_code");
        MyTab.waitForTop(host, MyWebview.class);
        WebPage page = new WebPage(host.top());
        String bind = rule.server.baseUrl() + "/qpp/app/web/bindInviteCode";
        assertTrue(WebPage.get(page.url()).contains("xhr.open('POST', '/qpp/app/web/bindInviteCode')"));

        // the user enters a code; the page's script sends it with the id the app gives it
        WebViewUtil.Android android = page.android();
        JSONObject wrong = WebPage.post(bind, "user_id=" + android.getUserId() + "&inviteCode=99999");
        assertEquals("400", wrong.getString("code"));
        assertEquals("0", me.inviterId);

        JSONObject right = WebPage.post(bind, "user_id=" + android.getUserId() + "&inviteCode=" + friend.id);
        assertEquals("200", right.getString("code"));
        android.setGold(right.getJSONObject("data").getString("gold"));
        android.finish();
        MyTab.waitForTop(host, UserInfoActivity.class);
        assertEquals(friend.id, me.inviterId);
        MyTab.waitFor(host, () -> MyTab.text(host, "tv_invite_code").contains(friend.id));
        assertEquals("400", WebPage.post(bind, "user_id=" + me.id + "&inviteCode=" + friend.id).getString("code"));
    }

    @Test
    public void aPageOpensScreensAndAsksForTheUserId() throws Exception {
        Store.Account me = rule.signIn();
        AppHost host = HomeHost.openHome();
        host.tap("资讯");
        host.tap("科技");
        HomeHost.tapWhenShown(host, "国产新能源汽车冬季续航测试结果出炉");
        HomeHost.waitFor(host, () -> HomeHost.isTop(host, NewsWebView.class));
        host.tap("view_countdown");
        HomeHost.waitFor(host, () -> HomeHost.isTop(host, MyWebview.class));
        WebPage page = new WebPage(host.top());
        assertEquals(rule.server.baseUrl() + "/app/web/readReward", page.url());
        String html = WebPage.get(page.url());
        assertTrue(html.contains("Android.getUserId()") && html.contains("Android.openInviteActivity()")
                && html.contains("Android.navigation('/app/helpCenter')"));

        WebViewUtil.Android android = page.android();
        assertEquals(me.id, android.getUserId());
        android.navigation("/app/helpCenter");
        HomeHost.waitFor(host, () -> HomeHost.isTop(host, WebViewNoHead.class));
        host.back();
        HomeHost.waitFor(host, () -> HomeHost.isTop(host, MyWebview.class));
        android.openInviteActivity();
        HomeHost.waitFor(host, () -> HomeHost.isTop(host, InviteActivity.class));
    }

    @Test
    public void aGuestsPageAskingToShareTheSplitRedEnvelopeKeepsRunning() {
        AppHost host = new AppHost().launchApp();
        host.start("com.yt.news.webview.MyWebview url=" + rule.server.baseUrl() + "/app/web/readReward");
        HomeHost.waitFor(host, () -> HomeHost.isTop(host, MyWebview.class));
        new WebPage(host.top()).android().shareSplitRedEnvelope();
        host.settle();
        assertTrue(HomeHost.isTop(host, MyWebview.class));
    }
}
