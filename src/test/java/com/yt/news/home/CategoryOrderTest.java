package com.yt.news.home;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;

import com.yt.news.AppHost;
import com.yt.news.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The channel editor: a channel dragged to a new place keeps it, on the server too. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CategoryOrderTest {
    @Rule
    public ServerRule rule = new ServerRule();

    static List<String> tabs(AppHost host) {
        HomeHost.waitFor(host, () -> host.find("tab_layout") != null);
        TabLayout tabLayout = (TabLayout) host.find("tab_layout");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            names.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        return names;
    }

    @Test
    public void reorderCategoriesAndSeeTheNewOrderAfterReopening() {
        rule.signIn();
        AppHost host = HomeHost.openHome();
        host.tap("资讯");
        HomeHost.waitForText(host, "健康");
        assertEquals(List.of("推荐", "社会", "科技", "体育", "财经", "健康"), tabs(host));

        HomeHost.tapWhenShown(host, "频道");
        HomeHost.waitFor(host, () -> HomeHost.isTop(host, CategoryActivity.class));
        host.drag("科技", "社会");
        host.tap("关闭");
        HomeHost.waitFor(host, () -> tabs(host).get(1).equals("科技"));
        assertEquals(List.of("推荐", "科技", "社会", "体育", "财经", "健康"), tabs(host));

        // the order was saved: the app opened again shows it
        AppHost again = HomeHost.openHome();
        again.tap("资讯");
        HomeHost.waitForText(again, "健康");
        assertEquals(List.of("推荐", "科技", "社会", "体育", "财经", "健康"), tabs(again));
    }
}
