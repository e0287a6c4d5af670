package com.valnebex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ads.admobile.AdmobileSdkAdapter;
import com.baidu.ad.BaiduSplashActivity;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.bean.User;
import com.example.ace.common.http.HttpClient;
import com.valnebex.lib.splash.BaseSplashAdActivity;
import com.valnebex.lib.video.DefaultRewardVideoAdapter;
import com.valnebex.lib.video.IRewardVideoAdapter;
import com.yt.news.ServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import server.Store;

/** Reward videos through the ad adapter registry: one plays and the server credits its reward. */
@RunWith(RobolectricTestRunner.class)
public class AdAdapterTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    private Store.Account account;
    private Activity activity;

    @Before
    public void logIn() {
        account = serverRule.server.store.forOpenId("ad-test");
        User user = new User();
        user.userId = account.id;
        user.token = account.token;
        User.setInstance(user);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void logOut() {
        User.setInstance(null);
    }

    /** Plays the task's video as the task list does; the gold the listener got, or -1 when none. */
    private int playTaskVideo(String taskId, int gold) {
        IRewardVideoAdapter adapter = AdAdapter.getRewardVideoAdapter("rewardVideo");
        IRewardVideoAdapter.Params params = new IRewardVideoAdapter.Params("slot1", taskId, IRewardVideoAdapter.FROM_TASK_LIST, gold, "金币");
        params.setUseNewApi(true);
        final int[] credited = {-1};
        final boolean[] done = {false};
        adapter.playVideo(activity, params, new IRewardVideoAdapter.SimpleRewardVideoListener() {
            @Override
            public boolean onSuccess(int rewardGold) {
                credited[0] = rewardGold;
                done[0] = true;
                return true;
            }
        });
        ServerRule.waitUntil(() -> done[0] || ShadowToast.getLatestToast() != null);
        return credited[0];
    }

    @Test
    public void aTaskVideoPlaysAndTheServerCreditsItsGold() {
        assertEquals(100, playTaskVideo("t1", 100));
        assertEquals(100, account.gold);

        // The same task pays again only after its countdown.
        assertEquals(-1, playTaskVideo("t1", 100));
        assertEquals("倒计时结束后才能获取奖励哦", ShadowToast.getTextOfLatestToast());
        assertEquals(100, account.gold);
    }

    @Test
    public void aRewardWithAWrongPasscodeIsRefused() {
        Map<String, String> map = new HashMap<>();
        map.put("task_id", "t2");
        map.put("amount", "1000");
        map.put("type", DefaultRewardVideoAdapter.TYPE);
        map.put("extra", IRewardVideoAdapter.FROM_TASK_LIST);
        map.put("passcode", "0123456789abcdef0123456789abcdef");
        HttpResponseBean bean = HttpClient.executePost(HttpClient.getBASE_URL() + "/data/api/videos", map);
        assertEquals("403", bean.getCode());
        assertEquals(0, account.gold);
    }

    @Test
    public void adTypesPickTheirAdapters() {
        assertSame(AdmobileSdkAdapter.getInstance(), AdAdapter.getRewardVideoAdapter("rewardVideo_admobile"));
        assertSame(DefaultRewardVideoAdapter.getInstance(), AdAdapter.getRewardVideoAdapter("rewardVideo"));
        assertSame(DefaultRewardVideoAdapter.getInstance(), AdAdapter.getRewardVideoAdapter(null));
        assertNull(AdAdapter.getSplashAdapter("csj"));

        AdAdapter.getSplashAdapter("baidu").startSplashAd(activity, "0", "splash1");
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaiduSplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("splash1", splash.getStringExtra(BaseSplashAdActivity.EXTRA_SLOT_ID));
        assertEquals("0", splash.getStringExtra(BaseSplashAdActivity.EXTRA_FROM));
    }
}
