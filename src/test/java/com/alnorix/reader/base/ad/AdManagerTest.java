package com.alnorix.reader.base.ad;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alnorix.reader.Novel;
import com.alnorix.reader.api.ReadSDK;
import com.yt.news.AppHost;
import com.yt.news.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With an ad SDK turned on by the host, the pages request their feeds ads and show them. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void feedsAdsShowWhenSdkIsOn() {
        ReadSDK.useSdkMOB();
        AppHost host = Novel.open();
        Novel.tap(host, "ytr_rb_tab_rack");
        Novel.waitFor(host, "MOB 广告位 mob_feeds");

        Novel.tap(host, "ytr_rb_tab_store");
        Novel.tap(host, "雾港灯塔");
        Novel.waitUntil(host, () -> "雾港灯塔".equals(Novel.text(host, "ytr_tv_book_name")));
        Novel.waitFor(host, "MOB 广告位 mob_feeds");
        assertEquals(View.VISIBLE, host.find("ytr_ad_container_layout").getVisibility());
    }
}
