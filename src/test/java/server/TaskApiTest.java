package server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The rules of the task tab's server paths that its jobs rest on. */
public class TaskApiTest {
    private Server server;
    private Store.Account user;

    @Before
    public void start() throws Exception {
        server = Server.start(0);
        user = server.store.forOpenId("task");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A form POST as the account's app sends it (form already encoded); the reply. */
    private JsonObject post(Store.Account as, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("user_id=" + as.id + "&token=" + as.token + "&" + form).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            String text = body.toString("UTF-8");
            return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        }
    }

    private String code(String path, String form) throws Exception {
        return post(user, path, form).get("code").getAsString();
    }

    private String passcode(String source) {
        return Request.md5(user.id + source + "SIGN_SALT_PLACEHOLDER");
    }

    @Test
    public void aTaskRewardNeedsItsPasscodeAndTheTaskDone() throws Exception {
        String claim = "type=0&task_id=read&passcode=";
        assertEquals("403", code("/qpp/app/task/newsReward", claim + passcode("watchVideo")));
        assertEquals("400", code("/qpp/app/task/newsReward", claim + passcode("read")));
        for (int i = 0; i < 3; i++) {
            user.addGold(10, "阅读奖励");
        }
        int before = user.gold;
        assertEquals("200", code("/qpp/app/task/newsReward", claim + passcode("read")));
        assertEquals(before + 150, user.gold);
        // a novice task is not claimed through the daily path
        assertEquals("404", code("/qpp/app/task/newsReward", "task_id=sign&passcode=" + passcode("sign")));
    }

    @Test
    public void theDaysSignInWaitsForItsTask() throws Exception {
        assertEquals("400", code("/qpp/app/task/daySign", ""));
        assertEquals("400", code("/data/api/SetSign", "type=7"));
        assertEquals("200", code("/data/api/SetSign", "type=2"));
        JsonObject signed = post(user, "/qpp/app/task/daySign", "");
        assertEquals("200", signed.get("code").getAsString());
        assertEquals(1, signed.getAsJsonObject("data").get("sign_day").getAsInt());
    }

    @Test
    public void theTreasureOpensOncePerInterval() throws Exception {
        int before = user.gold;
        assertEquals("200", code("/data/api/SetUserTreasure", ""));
        assertEquals("400", code("/data/api/SetUserTreasure", ""));
        assertEquals(before + 50, user.gold);
    }

    @Test
    public void friendsReadingASharedPostPayEachStepOnce() throws Exception {
        Store.Account friend = server.store.forOpenId("friend");
        int before = user.gold;
        for (int i = 0; i < 6; i++) {
            post(friend, "/qpp/app/task/friendHelpRead", "uid=" + user.id + "&post=2");
        }
        // the first step (5 readers) pays 100, the sixth reader nothing more
        assertEquals(before + 100, user.gold);
        JsonObject help = post(user, "/qpp/app/task/friendHelp", "").getAsJsonObject("data");
        assertEquals("6", help.get("count").getAsString());
        assertEquals("100", help.get("gold").getAsString());
    }
}
