package com.yt.news.active.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.ace.common.bean.HttpResponseBean;
import com.yt.news.ServerRule;
import com.yt.news.active.GameSteps;
import com.yt.news.active.ticket.details.LotteryTicketDetailsActivity;
import com.yt.news.active.ticket.play.LotteryTicketPlayActivity;
import com.yt.news.person_center.MyTab;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import server.Store;

/**
 * From the farm's task "领一张抽奖券" (the "my" tab's farm entry), take lottery tickets until
 * the full-draw session draws, open the period's lucky bag, and see the draw's details.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LotteryTicketJobTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void takesTicketsSeesTheDrawAndItsDetails() {
        Store.Account account = rule.signIn();
        GameSteps app = GameSteps.of(MyTab.open());
        // frames as the start command has them: the play screen's endless pulses run as screens start
        ShadowChoreographer.setPaused(false);
        app.tap("iv_farm");
        app.tap("领取种子");
        app.tap("知道了");
        app.tap("btn_task");
        // the last row is the lottery's
        app.tap("去完成");
        app.until(() -> app.host.top() instanceof LotteryTicketActivity);
        // the full-draw session's (last row's) button: its play screen starts the free ticket's video
        app.tap("免费抽奖");
        app.until(() -> app.host.top() instanceof LotteryTicketPlayActivity);

        // each ticket offers the next until three
        app.tap("中奖概率翻2倍");
        app.tap("中奖概率翻3倍");
        app.await("告诉朋友");
        app.tap("iv_close");

        // three tickets filled the session: it drew, and its lucky bag waits
        app.until(() -> "点击去领福袋".equals(app.text("tv_last_draw_status")));
        assertTrue(app.text("tv_last_draw_info").startsWith("第1001期"));
        int gold = account.gold;
        app.tap("点击去领福袋");
        app.until(() -> "查看详情".equals(app.text("tv_last_draw_status")));
        assertTrue(account.gold > gold);

        app.tap("查看详情");
        app.until(() -> app.host.top() instanceof LotteryTicketDetailsActivity && app.text("tv_lottery_code").matches("\\d{6}"));
        assertTrue(app.text("tv_period").startsWith("第1001期"));
        String result = app.text("tv_result");
        assertTrue(result, result.equals("恭喜中奖") || result.equals("很遗憾，未中奖"));
        // the three tickets, each with its result
        assertEquals(3, ((android.view.ViewGroup) app.host.find("vg_ticket_container")).getChildCount());
        assertEquals(result.equals("恭喜中奖"), app.host.screen().contains("已中奖"));
    }

    @Test
    public void aPeriodGivesAtMostThreeTickets() {
        rule.signIn();
        // the timed session draws at 22:00, so its period stays open while tickets are taken
        for (int i = 1; i <= 3; i++) {
            HttpResponseBean ticket = GameSteps.post("/activities/ActLuckDraw/GetTicket", "id", "1");
            assertTrue(ticket.success());
        }
        HttpResponseBean fourth = GameSteps.post("/activities/ActLuckDraw/GetTicket", "id", "1");
        assertFalse(fourth.success());
        assertEquals("本期奖券已领满", fourth.getMsg());
    }
}
