package com.yt.news.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.ace.common.bean.HttpResponseBean;
import com.yt.news.AppHost;
import com.yt.news.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Store;

/** The half-hour reward of the home header: claimed when due, refused before. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CountdownRewardTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void claimWhenDueAndNotBefore() {
        Store.Account account = rule.signIn();
        AppHost host = HomeHost.openHome();
        HomeHost.waitFor(host, () -> host.find("tv_countdown").isSelected());
        assertEquals("领取", ((android.widget.TextView) host.find("tv_countdown")).getText().toString());

        host.tap("tv_countdown");
        HomeHost.waitForText(host, "已获得时段奖励");
        assertEquals(20, account.gold);
        host.back();

        // the next one counts down to the next half hour; a tap explains instead of claiming
        HomeHost.waitFor(host, () -> !host.find("tv_countdown").isSelected());
        host.tap("tv_countdown");
        HomeHost.waitForText(host, "点击红包即可领取时段奖励");
        assertEquals(20, account.gold);

        // the server refuses the next reward before it is due
        HomeModel model = new HomeModel();
        assertTrue(model.initCountdownRewardData().success());
        assertTrue(model.countdownRewardBean.countdownTime > 0);
        HttpResponseBean early = model.acquireCountdownRewardData();
        assertFalse(early.success());
        assertEquals("时段奖励还没到领取时间", early.getMsg());
        assertEquals(20, account.gold);
    }
}
