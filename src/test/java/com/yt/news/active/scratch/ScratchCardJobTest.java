package com.yt.news.active.scratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.example.ace.common.bean.HttpResponseBean;
import com.yt.news.ServerRule;
import com.yt.news.active.GameSteps;
import com.yt.news.active.scratch.details.ScratchCardDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.Store;

/** Scratch a card from the "my" tab's activity center and get its reward, once. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchCardJobTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** A finger drawn across the whole view, row by row. */
    private static void scratch(View view) {
        long t = SystemClock.uptimeMillis();
        int w = view.getWidth();
        int h = view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int row = 0; row <= 6; row++) {
            float y = h * row / 6f;
            for (int x = 0; x <= w; x += 10) {
                t += 5;
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, row % 2 == 0 ? x : w - x, y, 0));
            }
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, 0, h, 0));
    }

    @Test
    public void scratchesACardOnceForItsReward() {
        Store.Account account = rule.signIn();
        GameSteps app = GameSteps.launch();
        app.tap("main_tab_my");
        app.tap("刮刮卡");
        app.until(() -> app.host.top() instanceof ScratchCardActivity && "6".equals(app.text("tv_surplus_count")));

        // the first card of the wave opens without a video
        app.tap("¥5");
        app.until(() -> app.host.top() instanceof ScratchCardDetailsActivity && !app.text("tv_reward_count").isEmpty());
        ScratchCardResponse.ScratchCardInfo card = app.host.top().getIntent()
                .getParcelableExtra(ScratchCardDetailsActivity.EXTRA_SCRATCH_CARD);
        int gold = account.gold;

        scratch(app.host.find("scratch_card_view"));
        app.until(() -> account.gold > gold);
        Store.Entry paid = account.ledger.get(account.ledger.size() - 1);
        assertEquals("刮刮卡奖励", paid.reason);
        assertEquals(gold + paid.amount, account.gold);
        assertEquals(View.GONE, app.host.top().findViewById(com.yt.news.R.id.scratch_card_view).getVisibility());
        // the dialog's "翻倍领取" plays a video that pays the card's reward once more
        app.tap("翻倍领取");
        app.until(() -> account.gold == gold + 2 * paid.amount);

        // back on the list the card is gone, and the server won't open it again
        while (!(app.host.top() instanceof ScratchCardActivity)) {
            app.host.back();
            app.host.waitFor(300);
        }
        app.until(() -> "5".equals(app.text("tv_surplus_count")));
        HttpResponseBean again = GameSteps.post("/activities/ActScratchCard/CardResult", "type", "0", "id", card.getId());
        assertFalse(again.success());
        assertEquals("这张卡已经刮过了", again.getMsg());
        HttpResponseBean repay = GameSteps.post("/activities/ActScratchCard/CardReward", "type", "0", "id", card.getId());
        assertFalse(repay.success());
        assertEquals(gold + 2 * paid.amount, account.gold);

        // back asks the user to stay: "再玩一会" stays on the page, "残忍离开" leaves it
        app.host.back();
        app.tap("再玩一会");
        assertTrue(app.host.top() instanceof ScratchCardActivity);
        app.host.back();
        app.tap("残忍离开");
        app.until(() -> !(app.host.top() instanceof ScratchCardActivity));
    }

    @Test
    public void aCardIsPaidOnlyAfterItWasOpened() {
        rule.signIn();
        HttpResponseBean list = GameSteps.post("/activities/ActScratchCard/CardList");
        assertTrue(list.success());
        String id = new com.google.gson.Gson().fromJson(list.getData(), ScratchCardResponse.class)
                .getScratchCardList().get(0).getId();
        HttpResponseBean early = GameSteps.post("/activities/ActScratchCard/CardReward", "type", "0", "id", id);
        assertEquals("请先刮开卡片", early.getMsg());
        HttpResponseBean first = GameSteps.post("/activities/ActScratchCard/CardResult", "type", "0", "id", id);
        HttpResponseBean reopened = GameSteps.post("/activities/ActScratchCard/CardResult", "type", "0", "id", id);
        // opened but not yet paid: the same icons again
        assertEquals(first.getData(), reopened.getData());
    }
}
