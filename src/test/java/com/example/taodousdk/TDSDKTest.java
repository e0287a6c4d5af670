package com.example.taodousdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.example.taodousdk.activity.TDPortraitVideoActivity;
import com.example.taodousdk.activity.TDWebViewActivity;
import com.example.taodousdk.callback.BannnerAdCallBack;
import com.example.taodousdk.model.AdItem;
import com.example.taodousdk.view.RewardAdView;
import com.example.taodousdk.view.TDBannerAdView;
import com.yt.news.AppHost;
import com.yt.news.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.TdAdApi;

/** The own ad SDK against its ad server stand-in: banner and reward ads load, show and report. */
@RunWith(RobolectricTestRunner.class)
public class TDSDKTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private List<TdAdApi.Event> events() {
        return TdAdApi.of(serverRule.server).events();
    }

    private static class Recorder implements BannnerAdCallBack {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onADReceive() {
            calls.add("receive");
        }

        @Override
        public void onAdShow() {
            calls.add("show");
        }

        @Override
        public void onAdClick() {
            calls.add("click");
        }

        @Override
        public void onAdClose() {
            calls.add("close");
        }

        @Override
        public void onAdFail(int code, String msg) {
            calls.add("fail " + code + " " + msg);
        }
    }

    private TDBannerAdView loadBanner(Recorder recorder) {
        TDBannerAdView banner = new TDBannerAdView(activity, "1001");
        banner.setBannnerAdCallBack(recorder);
        activity.setContentView(banner);
        banner.loadAD();
        ServerRule.waitUntil(() -> !recorder.calls.isEmpty() && (recorder.calls.contains("show") || recorder.calls.get(0).startsWith("fail")));
        return banner;
    }

    @Test
    public void bannerLoadsFromTheAdServerAndReportsShowAndClick() {
        TDSDK.getInstance().initSdk(RuntimeEnvironment.getApplication(), "td_demo", "td_demo_key");
        Recorder recorder = new Recorder();
        TDBannerAdView banner = loadBanner(recorder);
        ServerRule.waitUntil(() -> events().size() == 1);

        assertEquals("[receive, show]", recorder.calls.toString());
        TdAdApi.Event shown = events().get(0);
        assertEquals(AdItem.EVENT_SHOW, shown.event);
        assertEquals("1001", shown.placementId);
        assertEquals(501, shown.adId);
        assertEquals(7, shown.adType);
        assertEquals("td_demo", shown.appId);

        banner.performClick();
        ServerRule.waitUntil(() -> events().size() == 2);
        assertEquals(AdItem.EVENT_CLICK, events().get(1).event);
        assertEquals(shown.trackId, events().get(1).trackId);
        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals(TDWebViewActivity.class.getName(), landing.getComponent().getClassName());
        assertTrue(landing.getStringExtra("url").startsWith(serverRule.server.baseUrl() + "/td/landing"));
        ServerRule.waitUntil(() -> ((ImageView) banner.findViewById(R.id.mTaoDouAdImageView)).getDrawable() != null);
    }

    @Test
    public void aDestroyedBannerStopsRefreshingAfterItsFirstRefresh() throws InterruptedException {
        TDSDK.getInstance().initSdk(RuntimeEnvironment.getApplication(), "td_demo", "td_demo_key");
        Recorder recorder = new Recorder();
        TDBannerAdView banner = loadBanner(recorder);
        ServerRule.waitUntil(() -> events().size() == 1);
        // the refresh after 30 s shows the ad again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        ServerRule.waitUntil(() -> events().size() == 2);

        banner.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        // a second of replies that a refresh would bring
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            AppHost.idle();
        }
        assertEquals(2, events().size());
        assertEquals("[receive, show, receive, show]", recorder.calls.toString());
    }

    @Test
    public void aFailedRefreshKeepsTheBannerRefreshing() {
        TDSDK.getInstance().initSdk(RuntimeEnvironment.getApplication(), "td_demo", "td_demo_key");
        Recorder recorder = new Recorder();
        loadBanner(recorder);
        // the refresh after 30 s is refused, the one after 60 s shows the ad again
        TDSDK.getInstance().initSdk(RuntimeEnvironment.getApplication(), "td_demo", "not_the_key");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        ServerRule.waitUntil(() -> recorder.calls.size() == 3);
        TDSDK.getInstance().initSdk(RuntimeEnvironment.getApplication(), "td_demo", "td_demo_key");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        ServerRule.waitUntil(() -> events().size() == 2);
        assertEquals("[receive, show, fail 401 应用签名错误, receive, show]", recorder.calls.toString());
    }

    @Test
    public void rewardAdPlaysToTheEndAndReportsShowCompleteAndClose() {
        TDSDK.getInstance().initSdk(RuntimeEnvironment.getApplication(), "td_demo", "td_demo_key");
        RewardAdView reward = new RewardAdView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(reward);
        reward.getRewardAd();
        ServerRule.waitUntil(() -> reward.findViewById(R.id.mTaoDouAdImageView).getVisibility() == View.VISIBLE);

        reward.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(TDPortraitVideoActivity.class.getName(), play.getComponent().getClassName());
        ActivityController<TDPortraitVideoActivity> video = Robolectric.buildActivity(TDPortraitVideoActivity.class, play).setup();
        ServerRule.waitUntil(() -> events().size() == 1);
        assertEquals(AdItem.EVENT_SHOW, events().get(0).event);
        assertEquals("40", events().get(0).placementId);
        assertEquals(601, events().get(0).adId);

        // Back does nothing while the video plays; its end shows the close button.
        video.get().onBackPressed();
        assertTrue(!video.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        ServerRule.waitUntil(() -> events().size() == 2);
        assertEquals(AdItem.EVENT_COMPLETE, events().get(1).event);
        video.get().onBackPressed();
        assertTrue(video.get().isFinishing());
        ServerRule.waitUntil(() -> events().size() == 3);
        assertEquals(AdItem.EVENT_CLOSE, events().get(2).event);
    }

    @Test
    public void aWrongAppKeyOrAnUnknownPlacementGetsNoAd() {
        TDSDK.getInstance().initSdk(RuntimeEnvironment.getApplication(), "td_demo", "not_the_key");
        Recorder recorder = new Recorder();
        loadBanner(recorder);
        assertEquals("[fail 401 应用签名错误]", recorder.calls.toString());

        TDSDK.getInstance().initSdk(RuntimeEnvironment.getApplication(), "td_demo", "td_demo_key");
        TDBannerAdView banner = new TDBannerAdView(activity, "9999");
        Recorder unknown = new Recorder();
        banner.setBannnerAdCallBack(unknown);
        banner.loadAD();
        ServerRule.waitUntil(() -> !unknown.calls.isEmpty());
        assertEquals("[fail 404 广告位不存在]", unknown.calls.toString());
        assertEquals(0, events().size());
    }
}
