/*
 * Part of the server stand-in (see Server): sign-in and the account, and the app configuration the
 * splash screen loads (OpenScreen). The settings come from data/start.json: the configuration
 * (splash image or splash ad type, tab icons...) and the WeChat users whose account moved to
 * another app; the icons it names are served from data/start/.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public class UserApi {
    static final String STATIC = "/static/start/";

    final JsonObject settings;

    UserApi(JsonObject settings) {
        this.settings = settings;
    }

    public static void register(Server server) {
        File dir = new File(System.getProperty("user.dir"), "stubs/server/data");
        UserApi api = new UserApi(load(new File(dir, "start.json")));
        server.route("/qpp/app/user/weixinBind", api::weixinBind);
        server.route("/qpp/app/user/OpenScreen", api::openScreen);
        File[] icons = new File(dir, "start").listFiles();
        if (icons != null) {
            for (File icon : icons) {
                server.route(STATIC + icon.getName(), request -> Files.readAllBytes(icon.toPath()));
            }
        }
    }

    static JsonObject load(File file) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    /**
     * The WeChat stand-in's auth code is "<openid>.<nonce>"; the account is the openid's. An openid
     * whose account moved answers code 488 with the app it moved to.
     */
    Object weixinBind(Request request) {
        String code = request.param("code", "");
        int dot = code.indexOf('.');
        if (dot <= 0) {
            return Reply.fail("400", "微信授权码无效");
        }
        String openId = code.substring(0, dot);
        JsonObject migrated = settings.has("migrated") ? settings.getAsJsonObject("migrated") : new JsonObject();
        if (migrated.has("openIds") && migrated.getAsJsonArray("openIds").contains(new JsonPrimitive(openId))) {
            return Reply.fail("488", migrated.get("msg").getAsString(), withBase(migrated.get("app"), request));
        }
        return Reply.ok(request.server.store.forOpenId(openId).toUser());
    }

    /** The app configuration (AppConfigBean). */
    Object openScreen(Request request) {
        JsonElement config = settings.has("openScreen") ? settings.get("openScreen") : new JsonObject();
        return Reply.ok(withBase(config, request));
    }

    /** A copy of the settings with the paths of this server made into its URLs. */
    static JsonElement withBase(JsonElement element, Request request) {
        if (element == null || element.isJsonNull()) {
            return new JsonObject();
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() && element.getAsString().startsWith("/")) {
            return new JsonPrimitive(request.server.baseUrl() + element.getAsString());
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(withBase(item, request));
            }
            return copy;
        }
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), withBase(entry.getValue(), request));
            }
            return copy;
        }
        return element;
    }
}
