package com.yt.news.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.ace.common.widget.NoScrollViewPager;
import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.home.HomeHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The play-to-earn guide: a new user taps through its four pages to the ad wall; later it shows one page. */
@RunWith(RobolectricTestRunner.class)
public class MokuAdGuideActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void newUserPagesThroughThenOnePage() {
        AppHost host = new AppHost();
        host.start("com.yt.news.guide.MokuAdGuideActivity");
        NoScrollViewPager pager = (NoScrollViewPager) host.find("viewpager");
        assertEquals(4, pager.getAdapter().getCount());
        for (int page = 1; page < 4; page++) {
            host.tap("image");
            assertEquals(page, pager.getCurrentItem());
        }
        host.tap("image");
        HomeHost.waitFor(host, () -> !HomeHost.isTop(host, MokuAdGuideActivity.class));

        host.start("com.yt.news.guide.MokuAdGuideActivity");
        pager = (NoScrollViewPager) host.find("viewpager");
        assertEquals(1, pager.getAdapter().getCount());
        host.tap("image");
        HomeHost.waitFor(host, () -> !HomeHost.isTop(host, MokuAdGuideActivity.class));
        assertTrue(host.top() == null || !(host.top() instanceof MokuAdGuideActivity));
    }
}
