package com.yt.news.home;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.yt.news.AppHost;
import com.yt.news.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The news page: categories from the server, their lists paged by rowkey, feed ads in them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsFeedTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void browseTwoCategoriesAndPageDown() {
        rule.signIn();
        AppHost host = HomeHost.openHome();
        host.tap("资讯");
        HomeHost.waitForText(host, "城市公交新增十条夜班线路");

        host.tap("科技");
        HomeHost.waitForText(host, "家用机器人走进客厅 扫地拖地一机搞定");
        // the second page of 科技 comes after the rowkey of the first page's last article
        assertTrue(!host.screen().contains("老人也能轻松上手"));
        // (pinned titles also turn in the other lists' tickers: the list is found by an article of its own)
        ListView list = HomeHost.listOf(host.find("家用机器人走进客厅 扫地拖地一机搞定"));
        int rows = list.getCount();
        HomeHost.dragUp(host, list);
        HomeHost.waitFor(host, () -> list.getCount() > rows);
        for (int i = 0; i < 4 && !host.screen().contains("老人也能轻松上手"); i++) {
            HomeHost.dragUp(host, list);
        }
        assertTrue(host.screen().contains("老人也能轻松上手"));
    }

    @Test
    public void feedAdShowsAndItsClickIsReported() {
        rule.signIn();
        AppHost host = HomeHost.openHome();
        host.tap("资讯");
        host.tap("科技");
        HomeHost.waitForText(host, "家用机器人走进客厅 扫地拖地一机搞定");
        // the ad row follows the third article
        HomeHost.waitForText(host, "搜狗推广");

        host.tap("搜狗推广");
        assertTrue(ShadowLog.getLogsForTag("AdData").stream().anyMatch(log -> log.msg.startsWith("click sg-")));
    }
}
