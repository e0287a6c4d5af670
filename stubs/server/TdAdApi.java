/*
 * Part of the server stand-in (see Server): the ad server of the own ad SDK
 * (com.example.taodousdk, the SdkConstants paths). It checks the app's signature, tells which
 * platform serves a placement (jhsdk_1_0_0/Get*), hands out the SDK's own ads (1_0_0/Req*) with
 * their pictures and landing pages, and records the events the SDK reports. Apps, placements and
 * ads come from data/td_ads.json.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class TdAdApi {
    static final String API = "/1_0_0";
    static final String JH_API = "/jhsdk_1_0_0";

    /** An event the SDK reported (StatAd): AdItem.EVENT_* of an ad at a placement. */
    public static class Event {
        public final String appId;
        public final String placementId;
        public final int adType;
        public final int adId;
        public final int event;
        public final int platId;
        public final String trackId;
        public final String msg;

        Event(String appId, Request request) {
            this.appId = appId;
            this.placementId = request.param("placementId", "");
            this.adType = request.intParam("adType", 0);
            this.adId = request.intParam("adId", 0);
            this.event = request.intParam("event", -1);
            this.platId = request.intParam("platId", 0);
            this.trackId = request.param("trackId", "");
            this.msg = request.param("msg", "");
        }
    }

    private static final Map<Server, TdAdApi> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    final JsonObject catalog;
    final Server server;
    final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    /** Other reports (init, device data, errors, locations, sensors, third-party stats): path and params. */
    final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());
    final AtomicInteger orders = new AtomicInteger(1);

    TdAdApi(Server server, JsonObject catalog) {
        this.server = server;
        this.catalog = catalog;
    }

    /** The ad server of server (for tests: what the SDK reported). */
    public static TdAdApi of(Server server) {
        return INSTANCES.get(server);
    }

    public List<Event> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public static void register(Server server) {
        TdAdApi api = new TdAdApi(server, loadCatalog());
        INSTANCES.put(server, api);
        for (String name : new String[]{"GetSplashAd", "GetFullVideoAd", "GetRewardVideoAd", "GetNativeAd",
                "GetDrawNativeAd", "GetScreenAd", "GetBannerAd"}) {
            server.route(JH_API + "/" + name, api::placementInfo);
        }
        for (String name : new String[]{"ReqSplashAd", "ReqFullScreenAd", "ReqRewardAd", "ReqNaturalAd",
                "ReqDrawNativeAd", "ReqScreenAd", "ReqBannerAd"}) {
            server.route(API + "/" + name, api::ads);
        }
        server.route(API + "/ReqInit", api::init);
        server.route(API + "/StatAd", api::stat);
        for (String name : new String[]{"deviceData", "UploadErrorData", "UploadLoadFileTime", "UploadLocationMsg",
                "UploadSensorMsg", "ReqRewardAd/threeReport"}) {
            server.route(API + "/" + name, api::report);
        }
        server.route("/td/img", api::image);
        server.route("/td/landing", api::landing);
    }

    static JsonObject loadCatalog() {
        File file = new File(System.getProperty("user.dir"), "stubs/server/data/td_ads.json");
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    /** The app the request's appId names, once its sign = md5(appId + time + appKey) holds. */
    JsonObject app(Request request) {
        String appId = request.param("appId", "");
        for (JsonElement element : array("apps")) {
            JsonObject app = element.getAsJsonObject();
            if (app.get("appId").getAsString().equals(appId)) {
                String sign = Request.md5(appId + request.param("time", "") + app.get("appKey").getAsString());
                if (sign.equalsIgnoreCase(request.param("sign", ""))) {
                    return app;
                }
                break;
            }
        }
        throw Reply.refuse("401", "应用签名错误");
    }

    JsonObject placement(Request request) {
        String id = request.param("placementId", "");
        for (JsonElement element : array("placements")) {
            if (element.getAsJsonObject().get("placementId").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw Reply.refuse("404", "广告位不存在");
    }

    JsonArray array(String name) {
        return catalog.has(name) ? catalog.getAsJsonArray(name) : new JsonArray();
    }

    Object init(Request request) {
        JsonObject app = app(request);
        record(request);
        Map<String, Object> config = new LinkedHashMap<>();
        for (String key : new String[]{"cacheLimit", "maxRetries", "sampleRate", "reportRate"}) {
            if (app.has(key)) {
                config.put(key, app.get(key));
            }
        }
        return Reply.ok(config);
    }

    /** Which platform serves the placement; each answer opens a new order with its own track id. */
    Object placementInfo(Request request) {
        app(request);
        JsonObject placement = placement(request);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", placement.get("id").getAsString());
        JsonArray ads = placement.getAsJsonArray("ads");
        info.put("adID", ads.size() > 0 ? ads.get(0).getAsJsonObject().get("id").getAsString() : "0");
        info.put("placementId", placement.get("placementId").getAsString());
        info.put("platform", placement.get("platform").getAsString());
        info.put("appID", placement.get("appID").getAsString());
        info.put("posID", placement.get("posID").getAsString());
        info.put("orderNo", "TD" + orders.getAndIncrement());
        info.put("trackId", UUID.randomUUID().toString());
        return Reply.ok(info);
    }

    /** Up to count of the placement's own ads. */
    Object ads(Request request) {
        app(request);
        JsonObject placement = placement(request);
        int count = Math.max(1, request.intParam("count", 1));
        String trackId = UUID.randomUUID().toString();
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement element : placement.getAsJsonArray("ads")) {
            if (list.size() >= count) {
                break;
            }
            JsonObject ad = element.getAsJsonObject();
            int id = ad.get("id").getAsInt();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", id);
            item.put("title", ad.get("title").getAsString());
            item.put("desc", ad.get("desc").getAsString());
            item.put("imageUrl", server.baseUrl() + "/td/img?ad=" + id);
            item.put("landingUrl", server.baseUrl() + "/td/landing?ad=" + id);
            if (ad.has("duration")) {
                item.put("duration", ad.get("duration").getAsInt());
            }
            if (ad.has("packageName")) {
                item.put("packageName", ad.get("packageName").getAsString());
            }
            item.put("placementId", placement.get("placementId").getAsString());
            item.put("adType", placement.get("adType").getAsInt());
            item.put("platId", 0);
            item.put("trackId", trackId);
            list.add(item);
        }
        if (list.isEmpty()) {
            return Reply.fail("204", "暂无广告");
        }
        return Reply.ok(list);
    }

    Object stat(Request request) {
        JsonObject app = app(request);
        if (request.intParam("event", -1) < 0) {
            return Reply.fail("400", "缺少事件");
        }
        events.add(new Event(app.get("appId").getAsString(), request));
        return Reply.ok(events.size());
    }

    Object report(Request request) {
        app(request);
        record(request);
        return Reply.ok(reports.size());
    }

    private void record(Request request) {
        Map<String, String> report = new LinkedHashMap<>(request.params);
        report.put("path", request.path);
        reports.add(report);
    }

    JsonObject ad(Request request) {
        int id = request.intParam("ad", -1);
        for (JsonElement placement : array("placements")) {
            for (JsonElement ad : placement.getAsJsonObject().getAsJsonArray("ads")) {
                if (ad.getAsJsonObject().get("id").getAsInt() == id) {
                    return ad.getAsJsonObject();
                }
            }
        }
        throw Reply.refuse("404", "广告不存在");
    }

    /** The ad's picture: its colour at its size. */
    Object image(Request request) throws Exception {
        return png(ad(request));
    }

    static byte[] png(JsonObject ad) throws Exception {
        int w = ad.get("w").getAsInt();
        int h = ad.get("h").getAsInt();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(ad.get("color").getAsString()).getRGB();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    Object landing(Request request) {
        return page(ad(request));
    }

    /** The ad's landing page: its title and text. */
    static String page(JsonObject ad) {
        return "<html><head><meta charset=\"utf-8\"><title>" + ad.get("title").getAsString() + "</title></head><body>"
                + "<h2>" + ad.get("title").getAsString() + "</h2><p>" + ad.get("desc").getAsString() + "</p></body></html>";
    }
}
