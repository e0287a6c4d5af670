package com.yt.news.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.yt.news.AppHost;
import com.yt.news.R;
import com.yt.news.ServerRule;
import com.yt.news.home.HomeHost;
import com.yt.news.webview.SearchResultWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The search task of the task tab: hot words, a search opens its result page, an empty one is caught, a result read counts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void searchAWordAndOpenTheResult() throws Exception {
        rule.signIn();
        AppHost host = HomeHost.openHome();
        host.tap("任务");
        HomeHost.waitForText(host, "搜一搜");
        // the task row's button (the task tab's first-visit guide lies over the list)
        View row = host.find("搜一搜");
        while (row.findViewById(R.id.vg_task_button) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.vg_task_button).performClick();
        HomeHost.waitFor(host, () -> HomeHost.isTop(host, SearchActivity.class));
        HomeHost.waitForText(host, "新能源汽车");
        assertTrue(host.screen().contains("每天搜索并浏览3次（0/3）"));

        host.type("et_search_word", "");
        host.tap("btn_search");
        HomeHost.waitFor(host, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertTrue(HomeHost.isTop(host, SearchActivity.class));

        host.type("et_search_word", "理财");
        host.tap("btn_search");
        HomeHost.waitFor(host, () -> HomeHost.isTop(host, SearchResultWebView.class));
        WebView result = host.top().findViewById(R.id.wv);
        assertEquals(rule.server.baseUrl() + "/qpp/app/web/searchPage?q=%E7%90%86%E8%B4%A2", shadowOf(result).getLastLoadedUrl());

        // a finger on a result, after a while on the page: the article opens, and later the search counts
        host.waitFor(5000);
        host.link("理财");
        assertEquals(rule.server.baseUrl() + "/qpp/app/web/news/page?id=n401", shadowOf(result).getLastLoadedUrl());
        host.waitFor(16000);
        host.back();
        HomeHost.waitFor(host, () -> HomeHost.isTop(host, SearchActivity.class));
        assertTrue(host.screen().contains("每天搜索并浏览3次（1/3）"));
    }
}
