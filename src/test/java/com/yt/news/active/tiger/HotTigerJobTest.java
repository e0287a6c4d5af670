package com.yt.news.active.tiger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckedTextView;

import com.example.ace.common.bean.HttpResponseBean;
import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.active.GameSteps;
import com.yt.news.maintab.challenge.CenterTabJobTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.Store;

/** From the center tab's "天天送金币" entry, spin the hot tiger five times and open the box of five draws. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotTigerJobTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** The slot machine's GO button (HotTigerView makes it in code: reels, frame, banner, text, GO...). */
    private static void spin(GameSteps app, int left) throws InterruptedException {
        HotTigerView tiger = (HotTigerView) app.host.find("hot_tiger_view");
        tiger.getChildAt(6).performClick();
        app.until(() -> ("抽奖次数：" + left + "次").equals(app.text("tv_lottery_count")));
        app.until(() -> !tiger.isRunning());
        // the machine takes one press a second
        Thread.sleep(1100);
    }

    @Test
    public void spinsAndOpensTheBoxOfFiveDraws() throws InterruptedException {
        Store.Account account = rule.signIn();
        AppHost host = CenterTabJobTest.openCenterTab();
        // the center's entries: walk, scratch card, hot tiger, games
        CenterTabJobTest.tapEntry(host, 2);
        GameSteps app = GameSteps.of(host);
        app.until(() -> "抽奖次数：30次".equals(app.text("tv_lottery_count")));
        CheckedTextView box = (CheckedTextView) app.host.find("iv_extra_reward1");
        assertFalse(box.hasOnClickListeners());

        for (int i = 1; i <= 5; i++) {
            spin(app, 30 - i);
        }
        assertTrue(box.hasOnClickListeners());
        int gold = account.gold;
        app.tap("iv_extra_reward1");
        app.until(box::isChecked);
        assertEquals(gold + 50, account.gold);

        // a box opens once, and only when its count is reached
        assertEquals("宝箱已开启", GameSteps.post("/qpp/app/activity/OpenBox", "complete_draws", "5").getMsg());
        HttpResponseBean next = GameSteps.post("/qpp/app/activity/OpenBox", "complete_draws", "20");
        assertEquals("抽奖满20次才能开启", next.getMsg());
        assertEquals(gold + 50, account.gold);
    }

    @Test
    public void drawsEndWhenTheDaysAreUsedAndASharePaysTwo() {
        rule.signIn();
        for (int i = 0; i < 30; i++) {
            assertTrue(GameSteps.post("/qpp/app/activity/HotTigerLottery").success());
        }
        HttpResponseBean none = GameSteps.post("/qpp/app/activity/HotTigerLottery");
        assertEquals("今天的抽奖次数用完了", none.getMsg());
        assertTrue(GameSteps.post("/qpp/app/activity/SharePoster").success());
        assertEquals("分享太频繁，请稍后再试", GameSteps.post("/qpp/app/activity/SharePoster").getMsg());
        assertTrue(GameSteps.post("/qpp/app/activity/HotTigerLottery").success());
        assertTrue(GameSteps.post("/qpp/app/activity/HotTigerLottery").success());
        assertFalse(GameSteps.post("/qpp/app/activity/HotTigerLottery").success());
    }

    @Test
    public void theWinnersLineSitsCentredInThePanel() {
        rule.signIn();
        AppHost host = CenterTabJobTest.openCenterTab();
        CenterTabJobTest.tapEntry(host, 2);
        GameSteps app = GameSteps.of(host);
        app.until(() -> "抽奖次数：30次".equals(app.text("tv_lottery_count")));
        HotTigerView tiger = (HotTigerView) app.host.find("hot_tiger_view");
        // children: three reels, frame, banner, the winners' line, GO...
        android.view.View line = tiger.getChildAt(5);
        // its first winner shows after two seconds
        app.until(() -> line.getWidth() > 0);
        assertTrue(line.getWidth() > 0 && line.getRight() <= tiger.getWidth());
        assertEquals(tiger.getWidth() - line.getRight(), line.getLeft(), 1);
    }
}
