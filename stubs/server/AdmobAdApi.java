/*
 * Part of the server stand-in (see Server): the ad server of the house-ad module
 * (com.sybeto.admob): an ad slot's ads with their pictures and trackings, video ads, and the
 * tracking and problem reports it receives. Slots and ads come from data/admob_ads.json.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class AdmobAdApi {
    final JsonObject catalog;
    final Server server;
    /** Trackings and problem reports received: path and params. */
    final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());

    AdmobAdApi(Server server, JsonObject catalog) {
        this.server = server;
        this.catalog = catalog;
    }

    public static void register(Server server) {
        AdmobAdApi api = new AdmobAdApi(server, loadCatalog());
        server.route("/admob/ad/fetch", api::fetch);
        server.route("/admob/ad/video", api::fetch);
        server.route("/admob/report", api::report);
        server.route("/admob/track", api::report);
        server.route("/admob/img", request -> TdAdApi.png(api.ad(request)));
        server.route("/admob/landing", request -> TdAdApi.page(api.ad(request)));
        server.route("/admob/apk", api::apk);
    }

    static JsonObject loadCatalog() {
        File file = new File(System.getProperty("user.dir"), "stubs/server/data/admob_ads.json");
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    JsonArray slots() {
        return catalog.has("slots") ? catalog.getAsJsonArray("slots") : new JsonArray();
    }

    /** The slot's ads as AdInfo records; each answer is a new transaction with its own trackings. */
    Object fetch(Request request) {
        String adId = request.param("adId", "");
        for (JsonElement element : slots()) {
            JsonObject slot = element.getAsJsonObject();
            if (slot.get("adId").getAsString().equals(adId)) {
                String transaction = UUID.randomUUID().toString();
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("isRoll", slot.get("isRoll").getAsInt());
                data.put("rollSec", slot.get("rollSec").getAsInt());
                data.put("ads", records(slot.getAsJsonArray("ads"), transaction));
                data.put("bgAds", records(slot.getAsJsonArray("bgAds"), transaction));
                return Reply.ok(data);
            }
        }
        return Reply.fail("404", "广告位不存在");
    }

    private List<JsonObject> records(JsonArray ads, String transaction) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : ads) {
            JsonObject ad = element.getAsJsonObject().deepCopy();
            String id = ad.get("adId").getAsString();
            String track = server.baseUrl() + "/admob/track?ad=" + id + "&event=";
            ad.addProperty("transactionId", transaction);
            ad.addProperty("adUrl", server.baseUrl() + "/admob/img?ad=" + id);
            ad.add("displayTracing", urls(track + "show"));
            ad.add("clickTracing", urls(track + "click"));
            if (ad.has("appPackage")) {
                ad.addProperty("clickUr", server.baseUrl() + "/admob/apk?ad=" + id);
                ad.add("startDownTracing", urls(track + "download_start"));
                ad.add("downTracing", urls(track + "downloaded"));
                ad.add("installTracing", urls(track + "installed"));
            } else {
                ad.addProperty("clickUr", server.baseUrl() + "/admob/landing?ad=" + id);
            }
            if (ad.has("videoTime")) {
                ad.addProperty("videoUrl", server.baseUrl() + "/admob/img?ad=" + id);
            }
            ad.remove("color");
            list.add(ad);
        }
        return list;
    }

    private static JsonArray urls(String url) {
        JsonArray array = new JsonArray();
        array.add(url);
        return array;
    }

    Object report(Request request) {
        Map<String, String> report = new LinkedHashMap<>(request.params);
        report.put("path", request.path);
        reports.add(report);
        return Reply.ok(reports.size());
    }

    /** The app of an app ad: an APK holding just its manifest entry, named for the package. */
    Object apk(Request request) throws Exception {
        ad(request);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"app." + request.param("ad", "") + "\"/>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** An ad of the catalog as TdAdApi draws it: colour, width and height. */
    JsonObject ad(Request request) {
        String id = request.param("ad", "");
        for (JsonElement slot : slots()) {
            for (JsonElement ad : slot.getAsJsonObject().getAsJsonArray("ads")) {
                JsonObject item = ad.getAsJsonObject();
                if (item.get("adId").getAsString().equals(id)) {
                    JsonObject drawn = new JsonObject();
                    drawn.addProperty("title", item.get("text").getAsString());
                    drawn.addProperty("desc", "");
                    drawn.addProperty("color", item.get("color").getAsString());
                    drawn.addProperty("w", item.get("width").getAsInt());
                    drawn.addProperty("h", item.get("height").getAsInt());
                    return drawn;
                }
            }
        }
        throw Reply.refuse("404", "广告不存在");
    }
}
