package com.yt.news.video.mine;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.annotation.GraphicsMode;

/** The home tab's video page, and the video lists by category. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void openTheVideoPageAndAVideoList() {
        rule.signIn();
        AppHost host = HomeHost.openHome();
        host.tap("视频");
        HomeHost.waitForText(host, "短视频");

        host.start("com.yt.news.video.mine.VideoListActivity");
        HomeHost.waitFor(host, () -> HomeHost.isTop(host, VideoListActivity.class));
        HomeHost.waitForText(host, "猫咪第一次见到雪的反应");

        // the middle row, where no hidden box may lie over the list
        host.tap("爷爷学用视频通话 一开口全家笑了");
        HomeHost.waitFor(host, () -> HomeHost.isTop(host, NewsWebView.class));
        assertEquals(rule.server.baseUrl() + "/qpp/app/web/video/page?id=v102", host.top().getIntent().getStringExtra("url"));
        assertTrue(host.top().getIntent().getBooleanExtra("isVideoNews", false));

        host.back();
        HomeHost.waitFor(host, () -> HomeHost.isTop(host, VideoListActivity.class));
        host.tap("美食");
        HomeHost.waitForText(host, "十分钟做一碗番茄鸡蛋面");
        assertTrue(host.screen().contains("00:10:00"));
    }
}
