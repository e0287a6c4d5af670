package com.yt.news.active.farm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yt.news.ServerRule;
import com.yt.news.active.GameSteps;
import com.yt.news.person_center.MyTab;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** From the "my" tab's farm entry, grow the melon by watering, sign in for water, harvest and exchange it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FarmJobTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private static void water(GameSteps app) {
        app.tap("btn_water");
        if (app.host.find("继续浇水") != null) {
            app.tap("继续浇水");
        }
    }

    @Test
    public void watersSignsInAndHarvests() {
        Store.Account account = rule.signIn();
        GameSteps app = GameSteps.of(MyTab.open());
        app.tap("iv_farm");
        app.until(() -> app.host.top() instanceof FarmPlantMainActivity);

        app.tap("领取种子");
        app.tap("知道了");
        app.until(() -> "水滴：80g".equals(app.text("tv_water")));
        for (int i = 0; i < 8; i++) {
            water(app);
        }
        assertEquals("开花 Lv3", app.text("tv_plant"));
        assertEquals("水滴：0g", app.text("tv_water"));
        app.tap("btn_water");
        assertEquals("水滴不足，签到、做任务可以领水滴", ShadowToast.getTextOfLatestToast());

        // the day's sign-in gives 20g; its dialog waters at once
        app.tap("btn_sign");
        app.tap("签到领水滴");
        app.tap("去浇水");
        app.until(() -> "成长值 30/40，每次浇水10g".equals(app.text("tv_growth")));
        water(app);
        app.until(() -> "成熟 Lv4".equals(app.text("tv_plant")));

        int gold = account.gold;
        app.tap("收获西瓜");
        app.tap("去兑换");
        app.tap("确认兑换");
        app.until(() -> account.gold == gold + 3000);
        app.await("恭喜获得3000金币");
        assertEquals("种子 Lv1", app.text("tv_plant"));

        // signed today: the sign-in button is off
        app.tap("继续种植");
        app.tap("btn_sign");
        app.await("今日已签到");
        assertFalse(app.host.find("今日已签到").isEnabled());
    }

    @Test
    public void harvestsOnlyARipeMelonAndPaysATaskOnceItIsDone() {
        rule.signIn();
        assertEquals("请先领取种子", GameSteps.post("/activities/farm/Water").getMsg());
        assertTrue(GameSteps.post("/activities/farm/ReceiveSeed").success());
        assertEquals("西瓜还没成熟", GameSteps.post("/activities/farm/Harvest").getMsg());
        assertEquals("还没有西瓜可以兑换", GameSteps.post("/activities/farm/Exchange").getMsg());

        // the ticket task gives its water after a ticket was taken, once a day
        assertEquals("任务还没完成", GameSteps.post("/activities/farm/TaskReward", "id", "DrawXGLog").getMsg());
        assertTrue(GameSteps.post("/activities/ActLuckDraw/GetTicket", "id", "1").success());
        assertTrue(GameSteps.post("/activities/farm/TaskReward", "id", "DrawXGLog").success());
        assertEquals("今天已经领过了", GameSteps.post("/activities/farm/TaskReward", "id", "DrawXGLog").getMsg());
    }
}
