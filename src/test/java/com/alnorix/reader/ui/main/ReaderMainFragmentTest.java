package com.alnorix.reader.ui.main;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;

import com.alnorix.reader.Novel;
import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.person_center.MyTab;
import com.yt.news.person_center.NovelActivity;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: open the novel screen from the app; the store shows its banner and book lists. */
@RunWith(RobolectricTestRunner.class)
public class ReaderMainFragmentTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void myTabOpensTheStoreWithBannerAndLists() {
        rule.signIn();
        AppHost host = MyTab.open();
        // the "my" tab's activity center holds the server's entry of type "novel"
        MyTab.tap(host, "免费小说");
        Novel.waitUntil(host, () -> host.top() instanceof NovelActivity);

        // the rack is empty; its button leads to the store
        Novel.tap(host, "ytr_rb_tab_rack");
        Novel.tap(host, "ytr_btn_find_book");
        Novel.waitFor(host, "本周热读");
        assertNotNull(host.find("雾港灯塔"));
        assertNotNull("the store has a banner section", findBanner(host.find("ytr_layout_viewpager")));
    }

    private static Banner findBanner(View view) {
        if (view instanceof Banner) {
            return (Banner) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Banner found = findBanner(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
