package com.yt.news.active.baoqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.person_center.MyTab;
import com.yt.news.maintab.challenge.CenterTabJobTest;
import com.yt.news.maintab.challenge.StepCounter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.Store;

/** Open a game list from the center tab, play a game a minute and get its play-time reward. */
@RunWith(RobolectricTestRunner.class)
public class GameTimeJobTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private AppHost host;

    @Test
    public void playsAGameAndGetsThePlayTimeReward() {
        Store.Account account = rule.signIn();
        StepCounter.install(0);
        host = CenterTabJobTest.openCenterTab();
        CenterTabJobTest.tapEntry(host, 3);
        ServerRule.waitUntil(() -> MyTab.text(host, "tv_game_rule").equals("单个游戏每试玩30秒以上还可以赚10金币"));
        assertTrue(host.top() instanceof BaoQuGameActivity);
        int before = account.gold;

        host.tap("2048");
        // the game session (the stand-in SDK's minute of play) ends and reports its time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        ServerRule.waitUntil(() -> MyTab.text(host, "tv_reward").equals("20"));
        assertEquals(before + 20, account.gold);
    }
}
