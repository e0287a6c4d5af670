package com.yt.news.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.person_center.MyTab;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback sent from the help center shows in "my feedback"; an empty one is caught. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void sentFeedbackIsListed() {
        rule.signIn();
        AppHost host = MyTab.open();
        MyTab.scrollToTools(host);
        MyTab.tap(host, "帮助与反馈");
        MyTab.waitFor(host, () -> host.find("btn_feed_back") != null);
        MyTab.tap(host, "btn_feed_back");
        MyTab.waitForTop(host, FeedbackActivity.class);

        MyTab.tap(host, "submit_btn");
        assertEquals("请输入完整信息", String.valueOf(ShadowToast.getTextOfLatestToast()));

        host.type("content_et", "视频播放时没有声音");
        host.type("email_et", "user@example.com");
        MyTab.tap(host, "submit_btn");
        MyTab.waitFor(host, () -> host.find("提交成功") != null);
        MyTab.tap(host, "btn_sure");
        MyTab.waitFor(host, () -> !(host.top() instanceof FeedbackActivity));

        MyTab.tap(host, "iv_mine_feed_back");
        MyTab.waitForTop(host, MineFeedActivity.class);
        MyTab.waitFor(host, () -> host.find("视频播放时没有声音") != null);
        assertTrue(host.screen().contains("视频播放时没有声音"));
    }
}
