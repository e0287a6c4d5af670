package com.yt.news.msg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.home.HomeHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import server.Reply;
import server.Store;

/** The two older message lists show the account's messages from the server. */
@RunWith(RobolectricTestRunner.class)
public class OldMsgListsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    AppHost host;

    @Before
    public void aMessage() throws IOException {
        Store.Account me = rule.signIn();
        host = new AppHost();
        // feedback sent from the help screen leaves a notice in the account's messages
        host.post("/qpp/app/user/question", "user_id=" + me.id + "&token=" + me.token + "&content=hello");
    }

    @Test
    public void msgActivityListsTheMessages() {
        host.start("com.yt.news.msg.MsgActivity");
        HomeHost.waitForText(host, "我们已收到您的反馈");
        String screen = host.screen();
        assertTrue(screen, screen.contains("消息通知"));
        assertFalse(screen.contains("暂无消息"));
    }

    @Test
    public void msgActivity2ListsTheMessages() {
        host.start("com.yt.news.msg.MsgActivity2");
        HomeHost.waitForText(host, "我们已收到您的反馈");
        String screen = host.screen();
        assertTrue(screen, screen.contains("消息中心"));
        assertFalse(screen.contains("加载失败"));
    }

    @Test
    public void msgActivity2ReloadsOnRetry() {
        // the server is busy for the first request only
        AtomicInteger calls = new AtomicInteger();
        rule.server.route("/qpp/app/user/MyMessage", r -> calls.getAndIncrement() == 0
                ? Reply.fail("500", "服务器繁忙") : Reply.ok(new ArrayList<>()));
        host.start("com.yt.news.msg.MsgActivity2");
        HomeHost.waitForText(host, "加载失败");
        host.tap("重新加载");
        HomeHost.waitForText(host, "暂无消息");
        assertFalse(host.screen().contains("加载失败"));
    }
}
