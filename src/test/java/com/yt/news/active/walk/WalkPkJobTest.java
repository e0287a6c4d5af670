package com.yt.news.active.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.active.walk.rank.WalkRankActivity;
import com.yt.news.maintab.challenge.CenterTabJobTest;
import com.yt.news.maintab.challenge.StepCounter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Apply for the walk PK from the center tab, walk and sync the steps, see the rank. */
@RunWith(RobolectricTestRunner.class)
public class WalkPkJobTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private static String text(AppHost host, String key) {
        View view = host.find(key);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    @Test
    public void appliesWalksAndSeesTheRank() {
        rule.signIn();
        StepCounter.install(1200);
        AppHost host = CenterTabJobTest.openCenterTab();
        CenterTabJobTest.tapEntry(host, 0);
        ServerRule.waitUntil(() -> !text(host, "tv_finished_count").isEmpty());
        assertTrue(host.top() instanceof WalkActivity);
        assertEquals("满3000步瓜分奖金池", text(host, "tv_action_des"));

        // walking past the target on the apply view syncs the steps at once
        host.walk(2300);
        host.settle();

        // apply (after the video): the synced steps have reached the target
        host.tap("btn_action");
        ServerRule.waitUntil(() -> host.find("提醒我领奖") != null);
        host.tap("iv_close");
        assertTrue(text(host, "tv_current_status").startsWith("恭喜你已达标"));
        assertEquals("3000/3000步", text(host, "tv_current_progress"));

        host.tap("tv_rank");
        host.settle();
        ServerRule.waitUntil(() -> text(host, "tv_rank").contains("我的排名：第1名 3500步"));
        assertTrue(host.top() instanceof WalkRankActivity);
        assertEquals("用户" + rule.server.store.forOpenId("tester").id, text(host, "tv_name"));
    }
}
