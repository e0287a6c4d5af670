package com.yt.news.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.yt.news.AppHost;
import com.yt.news.R;
import com.yt.news.ServerRule;
import com.yt.news.func.gold.GoldGetDialog;
import com.yt.news.home.HomeHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** An article opened from the feed pays its read reward when its countdown is read out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsReadTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void readAnArticleToTheEndOfItsCountdown() {
        Store.Account account = rule.signIn();
        AppHost host = HomeHost.openHome();
        host.tap("资讯");
        host.tap("科技");
        HomeHost.waitForText(host, "家用机器人走进客厅 扫地拖地一机搞定");
        host.tap("家用机器人走进客厅 扫地拖地一机搞定");
        HomeHost.waitFor(host, () -> HomeHost.isTop(host, NewsWebView.class));
        ScrollWebView page = host.top().findViewById(R.id.wv);
        assertEquals(rule.server.baseUrl() + "/qpp/app/web/news/page?id=n203", shadowOf(page).getLastLoadedUrl());

        // the countdown goes on while the reader scrolls; at its end the read is reported and paid
        for (int i = 1; i <= 100 && account.gold == 0; i++) {
            page.scrollTo(0, i * 40);
            host.waitFor(500);
        }
        assertEquals(10, account.gold);
        HomeHost.waitFor(host, () -> ShadowDialog.getLatestDialog() instanceof GoldGetDialog);
        TextView shown = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("+10金币", shown.getText().toString());
    }
}
