package com.yt.news.active.playground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.TextView;

import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.active.exchange.ExchangeResuluActivity;
import com.yt.news.active.guessnum.GuessNumActivity;
import com.yt.news.active.playground.exchange.ViewCardMiActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.Store;

/** The copper park's jobs, from the app's start, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ParkJobsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private AppHost host;

    /** A returning user with a bound phone and the gold earlier tasks left. */
    private Store.Account signedIn(int gold) {
        // the account signIn keeps, with its phone bound before the app reads the user
        rule.server.store.forOpenId("tester").phoneNumber = "13800138000";
        Store.Account account = rule.signIn();
        account.addGold(gold, "任务奖励");
        host = new AppHost().launchApp();
        return account;
    }

    /** Opens the park the first time: the guide, then the day's sign and the new player's gift. */
    private void enterPark() {
        host.start("com.yt.news.active.playground.PlaygroundActivity from=task");
        await("我知道了");
        tap("我知道了");
        await("btn_sign");
        tap("btn_sign");
        await("btn_receive");
        tap("btn_receive");
        until(() -> "21000".equals(text("tv_copper_plate")) && host.find("btn_receive") == null);
    }

    /** Taps, then lets the app handle it (clicks are posted and debounced, as on a device). */
    private void tap(String key) {
        if (host.find(key) == null) {
            fail("no view '" + key + "'; screen:\n" + host.screen());
        }
        host.tap(key);
        host.waitFor(200);
    }

    private void back() {
        host.back();
        host.waitFor(200);
    }

    private void await(String key) {
        until(() -> host.find(key) != null);
    }

    private void until(BooleanSupplier condition) {
        for (int i = 0; i < 150; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            host.waitFor(100);
        }
        fail("timed out; screen:\n" + host.screen());
    }

    private String text(String key) {
        View view = host.find(key);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    private void exchange(String copperTier) {
        tap(copperTier);
        tap("btn_exchange");
        await("确认兑换");
        tap("确认兑换");
        await("兑换成功");
        tap("好的");
    }

    @Test
    public void exchangesGoldForCopper() {
        Store.Account account = signedIn(5000);
        enterPark();
        tap("ll_exchange");
        await("(金币余额：5000)");
        exchange("5750铜板");
        assertEquals(4500, account.gold);
        until(() -> "26750".equals(text("tv_copper_plate")));

        // more gold than the user has is refused before anything is sent
        tap("ll_exchange");
        await("btn_exchange");
        tap("57500铜板");
        tap("btn_exchange");
        assertEquals("金币不足请先赚点金币吧", ShadowToast.getTextOfLatestToast());
        assertEquals(4500, account.gold);
    }

    @Test
    public void joinsPkAndTreasureRoundsAndSeesTheirDraws() {
        signedIn(0);
        enterPark();
        openRound("2人PK赛 赢2000铜板");
        tap("btn_participate");
        await("确认参与");
        tap("确认参与");
        await("参与成功");
        tap("知道了");
        // the round was one player short, so it drew at once
        until(() -> text("tv_part_status").contains("PK赛奖励") || text("tv_part_status").contains("没中奖"));
        assertEquals("参与新一期", text("btn_participate"));
        back();

        openRound("京东E卡 10元");
        tap("btn_participate");
        await("iv_plus");
        for (int i = 0; i < 4; i++) {
            tap("iv_plus");
        }
        assertEquals("共需4000铜板", text("tv_copper_num"));
        tap("确认参与");
        await("成功参与4人次，人满即开奖");
        tap("知道了");
        until(() -> "参与新一期".equals(text("btn_participate")));
        back();

        tap("iv_latest_draw");
        await("tv_wining_users");
        assertNotNull(host.find("2人PK赛 赢2000铜板"));
        assertNotNull(host.find("京东E卡 10元"));
        tap("tv_mine_record");
        await("tv_ing");
        tap("ll_all");
        until(() -> host.find("京东E卡 10元") != null && host.find("2人PK赛 赢2000铜板") != null);
        assertNull(host.find("正在参与"));
    }

    @Test
    public void buysACardAndReadsItWithTheExtractPassword() {
        Store.Account account = signedIn(20000);
        enterPark();
        tap("iv_reward_redemption");
        await("京东E卡 10元");
        tap("金币兑换铜板");
        await("btn_exchange");
        exchange("115000铜板");
        assertEquals(10000, account.gold);
        await("136000");

        tap("京东E卡 10元");
        until(() -> text("tv_has_exchange_num").startsWith("已兑"));
        tap("立即兑换");
        // no extract password yet: it is set first
        await("设置提取密码");
        host.type("edt_pass_word", "123456");
        tap("确定");
        until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        tap("立即兑换");
        until(() -> host.top() instanceof ExchangeResuluActivity);
        await("兑换成功");

        tap("查看卡密");
        await("edt_pass_word");
        host.type("edt_pass_word", "654321");
        tap("查看");
        until(() -> "提取密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.top() instanceof ExchangeResuluActivity);

        tap("查看卡密");
        await("edt_pass_word");
        host.type("edt_pass_word", "123456");
        tap("查看");
        until(() -> host.top() instanceof ViewCardMiActivity);
        assertTrue(text("tv_card_mi").matches("\\d{4}-\\d{4}-\\d{4}-\\d{4}"));
        assertEquals("京东E卡 10元", text("tv_title"));
    }

    /** Signs the day in the park (1000 copper) but leaves the new player's gift. */
    private void enterParkSignedOnly() {
        signTheParkOnly();
        openRound("2人PK赛 赢1万铜板");
        tap("btn_participate");
        tap("确认参与");
    }

    private void signTheParkOnly() {
        host.start("com.yt.news.active.playground.PlaygroundActivity from=task");
        await("我知道了");
        tap("我知道了");
        await("btn_sign");
        tap("btn_sign");
        until(() -> "1000".equals(text("tv_copper_plate")));
        tap("iv_dismiss");
    }

    @Test
    public void aRoundWithTooLittleCopperExchangesGoldFirst() {
        Store.Account account = signedIn(1000);
        enterParkSignedOnly();
        // 5000 copper against 1000: 400 gold make up the rest
        await("铜板不足");
        assertEquals("参与需要5000铜板，用400金币兑换铜板后参与？", text("tv_content"));
        tap("兑换并参与");
        await("参与成功");
        assertEquals(600, account.gold);
    }

    @Test
    public void tooLittleGoldForTheExchangeSendsTheUserToEarnIt() {
        Store.Account account = signedIn(300);
        enterParkSignedOnly();
        await("兑换并参与");
        tap("兑换并参与");
        await("金币不足");
        tap("去赚金币");
        until(() -> host.top() instanceof PlaygroundActivity);
        assertEquals(300, account.gold);
    }

    @Test
    public void aSecondTreasureEntryShortOfCopperOffersTheWholeShortfall() {
        Store.Account account = signedIn(1000);
        signTheParkOnly();
        openRound("京东E卡 10元");
        // one entry takes all 1000 copper
        tap("btn_participate");
        await("确认参与");
        tap("确认参与");
        await("知道了");
        tap("知道了");
        // two more need 2000 copper against none: 200 gold make it up
        tap("btn_participate");
        await("iv_plus");
        tap("iv_plus");
        assertEquals("共需2000铜板", text("tv_copper_num"));
        tap("确认参与");
        await("兑换并参与");
        assertEquals("铜板不足，用200金币兑换2300铜板后参与", text("tv_tips"));
        tap("兑换并参与");
        await("知道了");
        assertEquals(800, account.gold);
    }

    /** Opens the round with that title and waits for its issue number. */
    private void openRound(String title) {
        await(title);
        tap(title);
        until(() -> text("tv_issue_num").startsWith("期号"));
    }

    /** Shuffles, puts notes on the first card and asks for the draw. */
    private void betAndDraw(int notes) {
        tap("btn_xi_pai");
        await("iv_first_plus");
        for (int i = 0; i < notes; i++) {
            tap("iv_first_plus");
        }
        tap("我要开奖");
        await("确认开奖");
        tap("确认开奖");
    }

    @Test
    public void drawsLuckyNumbersWithCopper() {
        signedIn(0);
        enterPark();
        tap("iv_guess_num");
        until(() -> host.top() instanceof GuessNumActivity);
        await("tv_sure");
        tap("tv_sure");
        betAndDraw(2);
        await("btn_repat");
        boolean won = host.find("恭喜猜中") != null;
        if (won) {
            assertEquals("+6000", text("tv_copper_num"));
        }
        // a new round, then the park's copper ledger
        tap("再来一次");
        back();
        await("ll_copper_detail");
        tap("ll_copper_detail");
        await("-2000");
        assertEquals(won ? "+27000铜板" : "+21000铜板", text("tv_income"));
        assertEquals("-2000铜板", text("tv_expenditure"));
    }

    @Test
    public void leavingJustAfterTheNumbersTurnDoesNotCrash() {
        signedIn(0);
        enterPark();
        tap("iv_guess_num");
        until(() -> host.top() instanceof GuessNumActivity);
        await("tv_sure");
        tap("tv_sure");
        betAndDraw(1);
        // the numbers are turned; the result would show 1.5 s later
        await("ll_first_front_top");
        back();
        host.waitFor(2000);
        assertTrue(host.top() instanceof PlaygroundActivity);
    }

    @Test
    public void tooLittleCopperOffersTheGoldExchangeThenDraws() {
        Store.Account account = signedIn(1000);
        host.start("com.yt.news.active.guessnum.GuessNumActivity");
        await("tv_sure");
        tap("tv_sure");
        betAndDraw(1);
        await("铜板不足");
        assertEquals("100金币", text("tv_need_gold_num"));
        assertEquals("1000", text("tv_gold_num"));
        tap("兑换并开奖");
        await("btn_repat");
        assertEquals(900, account.gold);
    }
}
