package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.nio.charset.StandardCharsets;

/** The web pages' server rules: reward pages need a visit and pay once a day; the invite page's binding; the FAQ reward. */
public class WebApiTest {
    private Server server;
    private WebApi api;
    private Store.Account me;

    @Before
    public void start() throws Exception {
        server = Server.start(0);
        api = new WebApi(server, WebApi.loadCatalog());
        me = server.store.forOpenId("reader");
    }

    @After
    public void stop() {
        server.stop();
    }

    private Request request(String form) {
        String body = "user_id=" + me.id + "&token=" + me.token + "&" + form;
        return new Request(server, "POST", URI.create("/x"), body.getBytes(StandardCharsets.UTF_8), "application/x-www-form-urlencoded");
    }

    private String passcode(String source) {
        return Request.md5(me.id + source + "SIGN_SALT_PLACEHOLDER");
    }

    private static String call(Server.Handler handler, Request request) throws Exception {
        try {
            return ((Reply) handler.handle(request)).toJson();
        } catch (Reply.Refusal refusal) {
            return refusal.reply.toJson();
        }
    }

    @Test
    public void aRewardPagePaysOnceADayAfterItsVisitWithTheRightPasscode() throws Exception {
        String reward = "task_id=webClick&passcode=" + passcode("webClick");
        assertTrue(call(api::rewardWeb, request(reward)).contains("请先浏览页面"));
        assertTrue(call(api::configure, request("DBtype=webClick")).contains("\"type\":1,\"reward\":150"));
        assertTrue(call(api::rewardWeb, request("task_id=webClick&passcode=" + passcode("webBrowse"))).contains("\"code\":\"403\""));
        assertTrue(call(api::rewardWeb, request(reward)).contains("\"gold\":\"150\""));
        assertTrue(call(api::rewardWeb, request(reward)).contains("今日奖励已领取"));
        assertTrue(call(api::configure, request("DBtype=nothing")).contains("\"code\":\"404\""));
        assertEquals(150, me.gold);
    }

    @Test
    public void theInvitePageBindsOneValidCodeForTheUserItNames() throws Exception {
        Store.Account friend = server.store.forOpenId("friend");
        String bind = "/qpp/app/web/bindInviteCode";
        Request unknown = new Request(server, "POST", URI.create(bind + "?user_id=1&inviteCode=" + friend.id), new byte[0], null);
        assertTrue(call(api::bindInviteCode, unknown).contains("\"code\":\"401\""));
        assertTrue(call(api::bindInviteCode, request("inviteCode=C1")).contains("\"code\":\"400\""));
        assertTrue(call(api::bindInviteCode, request("inviteCode=" + me.inviteCode)).contains("\"code\":\"400\""));
        assertTrue(call(api::bindInviteCode, request("inviteCode=" + friend.inviteCode)).contains("\"code\":\"200\""));
        assertEquals(friend.id, me.inviterId);
        assertTrue(call(api::bindInviteCode, request("inviteCode=" + friend.id)).contains("\"code\":\"400\""));
    }

    @Test
    public void theFaqPaysItsReadRewardOnce() throws Exception {
        assertTrue(call(api::readQuestion, request("passcode=x")).contains("\"code\":\"403\""));
        assertTrue(call(api::readQuestion, request("passcode=" + passcode(""))).contains("\"reward\":\"100\""));
        assertTrue(call(api::readQuestion, request("passcode=" + passcode(""))).contains("奖励已领取"));
        assertEquals(100, me.gold);
    }
}
