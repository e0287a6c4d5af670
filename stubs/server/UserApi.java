/*
 * Part of the server stand-in (see Server): sign-in and the account, and the app configuration the
 * splash screen loads (OpenScreen). The settings come from data/start.json: the configuration
 * (splash image or splash ad type, tab icons...) and the WeChat users whose account moved to
 * another app; the icons it names, and the center tab's entry cards, are served from data/start/.
 * Other pictures it hands out (entry icons, WeChat head pictures) are drawn as asked (/static/pic).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;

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
        server.route("/static/pic", UserApi::picture);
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
     * whose account moved answers code 488 with the app it moved to; a cancelled account is refused.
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
        Store.Account account = request.server.store.forOpenId(openId);
        if (MyApi.of(request.server).isCancelled(account.id)) {
            return Reply.fail("401", "该账号已注销，无法登录");
        }
        return Reply.ok(account.toUser());
    }

    /** The URL of the n-th placeholder picture; pictures shown together take n in a row (0, 1, 2...). */
    static String pic(Server server, int n) {
        return server.baseUrl() + "/static/pic?n=" + n;
    }

    /** A placeholder picture: one solid circle, its hue stepped round the wheel by n, so neighbours differ. */
    static Object picture(Request request) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor(request.intParam("n", 0) * 0.618034f % 1, 0.65f, 0.9f));
        g.fillOval(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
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
