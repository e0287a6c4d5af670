package com.yt.news.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.person_center.MyTab;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Store;

/** The FAQ, opened from the "my" tab's help, pays its read reward after 30 s, once. */
@RunWith(RobolectricTestRunner.class)
public class WebViewNoHeadTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private void openFaq(AppHost host) {
        MyTab.scrollToTools(host);
        MyTab.tap(host, "帮助与反馈");
        MyTab.waitForTop(host, WebViewNoHead.class);
    }

    @Test
    public void readingTheFaqPaysItsRewardOnce() throws Exception {
        Store.Account me = rule.signIn();
        AppHost host = MyTab.open();
        int gold = me.gold;
        openFaq(host);
        WebPage page = new WebPage(host.top());
        // the FAQ is on the app's web site; the server stand-in serves its path
        assertTrue(WebPage.get(rule.server.baseUrl() + Uri.parse(page.url()).getPath()).contains("怎么提现？"));
        assertTrue(host.screen().contains("意见反馈"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        MyTab.waitFor(host, () -> me.gold == gold + 100);
        MyTab.waitFor(host, () -> "已获得100金币".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        host.back();
        MyTab.waitFor(host, () -> host.find("帮助与反馈") != null);
        openFaq(host);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        host.waitFor(2000);
        assertEquals(gold + 100, me.gold);
    }

    @Test
    public void anotherPageInThisScreenPaysNoFaqReward() throws Exception {
        Store.Account me = rule.signIn();
        AppHost host = MyTab.open();
        int gold = me.gold;
        host.start("com.yt.news.webview.WebViewNoHead url=" + rule.server.baseUrl() + "/app/web/readReward");
        MyTab.waitForTop(host, WebViewNoHead.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        host.waitFor(2000);
        assertEquals(gold, me.gold);
    }
}
