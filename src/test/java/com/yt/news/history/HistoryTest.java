package com.yt.news.history;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.home.HomeHost;
import com.yt.news.webview.NewsWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An article read shows in the reading history, which the reader can clear. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HistoryTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void seeReadingHistoryAndClearIt() {
        AppHost host = readAnArticleAndOpenHistory();
        HomeHost.waitFor(host, () -> HomeHost.isTop(host, HistoryActivity.class));
        HomeHost.waitForText(host, "家用机器人走进客厅 扫地拖地一机搞定");
        assertTrue(host.screen().contains("科技前沿 12-14 18:45"));

        host.tap("清空");
        HomeHost.tapWhenShown(host, "确定");
        HomeHost.waitForText(host, "你还没有阅读记录哦");
        assertFalse(host.screen().contains("家用机器人走进客厅"));

        // cleared on the server too: opening it again shows no history
        host.back();
        host.start("com.yt.news.history.HistoryActivity EXTRA_HISTORY_TYPE:int=2");
        HomeHost.waitForText(host, "你还没有阅读记录哦");
    }

    @Test
    public void historyClearedElsewhereLeavesNoRowsOnReturn() {
        AppHost host = readAnArticleAndOpenHistory();
        HomeHost.waitForText(host, "家用机器人走进客厅 扫地拖地一机搞定");
        HistoryActivity first = (HistoryActivity) host.top();

        // a second history screen clears it; back on the first, its reload finds none
        host.start("com.yt.news.history.HistoryActivity EXTRA_HISTORY_TYPE:int=2");
        HomeHost.waitFor(host, () -> host.top() != first && host.screen().contains("家用机器人走进客厅"));
        host.tap("清空");
        HomeHost.tapWhenShown(host, "确定");
        HomeHost.waitForText(host, "你还没有阅读记录哦");
        host.back();
        HomeHost.waitFor(host, () -> host.top() == first);
        HomeHost.waitForText(host, "你还没有阅读记录哦");
        assertFalse(host.screen().contains("家用机器人走进客厅"));
    }

    /** Reads a technology article, then opens the reading history. */
    private AppHost readAnArticleAndOpenHistory() {
        rule.signIn();
        AppHost host = HomeHost.openHome();
        host.tap("资讯");
        host.tap("科技");
        HomeHost.waitForText(host, "家用机器人走进客厅 扫地拖地一机搞定");
        host.tap("家用机器人走进客厅 扫地拖地一机搞定");
        HomeHost.waitFor(host, () -> HomeHost.isTop(host, NewsWebView.class));
        host.back();
        HomeHost.waitFor(host, () -> !HomeHost.isTop(host, NewsWebView.class));

        host.start("com.yt.news.history.HistoryActivity EXTRA_HISTORY_TYPE:int=2");
        return host;
    }
}
