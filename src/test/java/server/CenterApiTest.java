package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.LinkedHashMap;

/** The center tab's server rules that run over days: the walk PK results, the pass-through days, the game rewards. */
public class CenterApiTest {
    private Server server;
    private CenterApi api;
    private Store.Account walker;

    @Before
    public void start() throws Exception {
        server = Server.start(0);
        api = new CenterApi(CenterApi.loadCatalog());
        walker = server.store.forOpenId("walker");
    }

    @After
    public void stop() {
        server.stop();
    }

    private Request request(Store.Account account, String form) {
        String body = "user_id=" + account.id + "&token=" + account.token + (form.isEmpty() ? "" : "&" + form);
        return new Request(server, "POST", URI.create("/x"), body.getBytes(StandardCharsets.UTF_8), "application/x-www-form-urlencoded");
    }

    private static String json(Object reply) {
        return ((Reply) reply).toJson();
    }

    private void walkedYesterday(Store.Account account, int steps) {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        CenterApi.PkEntry entry = new CenterApi.PkEntry(account.id, account.name, yesterday);
        entry.steps = steps;
        api.pk.computeIfAbsent(yesterday, k -> new LinkedHashMap<>()).put(account.id, entry);
    }

    @Test
    public void theWalkersWhoReachedSplitYesterdaysPoolOnce() {
        Store.Account slow = server.store.forOpenId("slow");
        walkedYesterday(walker, 5000);
        walkedYesterday(slow, 1200);
        // pool 5000 + 2 x 500, one walker reached
        assertTrue(json(api.pkReward(request(walker, "gear=1"))).contains("\"status\":1,\"periods\""));
        assertEquals(6000, walker.gold);
        assertTrue(json(api.pkReward(request(slow, "gear=1"))).contains("\"status\":0"));
        assertEquals(0, slow.gold);
        assertTrue(json(api.pkReward(request(walker, "gear=1"))).contains("\"code\":\"400\""));
        // the first reached walker takes the rank reward once
        assertTrue(json(api.pkRankReward(request(walker, ""))).contains("\"gold\":300"));
        assertTrue(json(api.pkRankReward(request(walker, ""))).contains("已领取"));
    }

    @Test
    public void aMissedPassDayFailsUntilRevivedAndAMetDayLeadsToTheNext() {
        String id = "id=" + walker.id + "-1";
        api.passJoin(request(walker, "checkpoint=1&level=1"));
        CenterApi.Pass pass = api.players.get(walker.id).pass;
        pass.levelDay = LocalDate.now().minusDays(1);
        assertTrue(json(api.passIndex(request(walker, ""))).contains("\"is_status\":2"));
        assertTrue(json(api.passRevive(request(walker, id))).contains("\"code\":\"200\""));
        assertTrue(json(api.passIndex(request(walker, ""))).contains("\"is_status\":1"));
        assertTrue(json(api.passRedBag(request(walker, id))).contains("还没完成"));

        // stage 2 takes two days: day 1 was met yesterday, so day 2 begins today from 0 gold
        pass.checkpoint = 2;
        pass.levelDone = true;
        pass.levelDay = LocalDate.now().minusDays(1);
        String next = json(api.passIndex(request(walker, "")));
        assertTrue(next, next.contains("\"level\":2") && next.contains("\"money\":0") && next.contains("\"is_join\":1"));
        walker.addGold(600, "阅读奖励");
        String done = json(api.passIndex(request(walker, "")));
        assertTrue(done, done.contains("\"is_join\":0") && done.contains("\"receive\":0"));
        assertTrue(json(api.passRedBag(request(walker, id))).contains("\"tx_money\":2"));
        assertEquals(200, walker.moneyCents);
    }

    @Test
    public void gameTimePaysByTheHalfMinuteWithinItsCaps() {
        assertTrue(json(api.setUserTimes(request(walker, "times=20"))).contains("\"code\":\"400\""));
        assertTrue(json(api.setUserTimes(request(walker, "times=95"))).contains("\"gold\":30"));
        assertTrue(json(api.setUserTimes(request(walker, "times=3600"))).contains("\"gold\":100"));
        assertEquals(130, walker.gold);

        // Baoqu red bags open once for each play time reached
        assertTrue(json(api.baoquRedEnvelope(request(walker, ""))).contains("还没有"));
        api.baoquReward(request(walker, "gameTime=400"));
        api.baoquReward(request(walker, "gameTime=300"));
        assertTrue(json(api.baoquRedEnvelope(request(walker, ""))).contains("\"gold\":500"));
        assertTrue(json(api.baoquRedEnvelope(request(walker, ""))).contains("还没有"));
    }

    @Test
    public void theStepButtonPaysWhole1000StepsThenWaitsUnlessSpedUp() {
        String info = json(api.challengeInfo(request(walker, "walkNum=2500")));
        assertTrue(info, info.contains("\"button\":1"));
        String code = "passcode=" + Request.md5(walker.id + "1" + "SIGN_SALT_PLACEHOLDER");
        assertTrue(json(api.buttonReward(request(walker, "type=1&" + code))).contains("\"gold\":20"));
        assertTrue(json(api.challengeInfo(request(walker, "walkNum=3600"))).contains("\"button\":2"));
        assertTrue(json(api.buttonReward(request(walker, "type=1&" + code))).contains("稍后"));
        String speed = "passcode=" + Request.md5(walker.id + "2" + "SIGN_SALT_PLACEHOLDER");
        api.buttonReward(request(walker, "type=2&" + speed));
        assertTrue(json(api.buttonReward(request(walker, "type=1&" + code))).contains("\"gold\":10"));
        assertEquals(30, walker.gold);
    }
}
