/*
 * Part of the server stand-in (see Server): the shared app pieces — crash reports, the app
 * version, activity popups, the surprise reward, the sign-in welfare choice and the
 * download-and-try (CPA) tasks. Its catalog comes from data/func.json; what users did is kept
 * in memory.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FuncApi {
    static final int MAX_CRASHES = 200;

    /** A user's progress on one CPA task: 0 new, 1 downloaded or installed, 2 trying, 4 rewarded. */
    static class CpaProgress {
        int status;
        long playStart;
    }

    final JsonObject catalog;
    final List<Map<String, String>> crashes = new ArrayList<>();
    /** account id + day -> popup keys shown, surprise rewards taken. */
    final Map<String, Set<String>> popupsShown = new HashMap<>();
    final Map<String, Integer> surprisesTaken = new HashMap<>();
    final Map<String, CpaProgress> cpa = new HashMap<>();

    FuncApi(JsonObject catalog) {
        this.catalog = catalog;
    }

    public static void register(Server server) {
        FuncApi api = new FuncApi(loadCatalog());
        server.route("/qpp/app/catch/crash", api::crash);
        server.route("/qpp/app/index/version", api::version);
        server.route("/qpp/app/index/apk", api::apk);
        server.route("/qpp/app/index/otherVersion", api::otherVersion);
        server.route("/qpp/app/index/activePop", api::activePop);
        server.route("/qpp/app/task/surpriseReward", api::surpriseReward);
        server.route("/qpp/app/task/signWelfare", api::signWelfare);
        server.route("/qpp/app/cpa/download", api::cpaDownload);
        server.route("/qpp/app/cpa/apk", api::apk);
        server.route("/qpp/app/cpa/install", api::cpaInstall);
        server.route("/qpp/app/cpa/play", api::cpaPlay);
        server.route("/qpp/app/cpa/reward", api::cpaReward);
    }

    static JsonObject loadCatalog() {
        File file = new File(System.getProperty("user.dir"), "stubs/server/data/func.json");
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    static String today(String accountId) {
        return accountId + "@" + LocalDate.now();
    }

    Object crash(Request request) {
        Map<String, String> report = new LinkedHashMap<>();
        report.put("user_id", request.param("user_id", ""));
        report.put("error", request.param("error", ""));
        report.put("stack", request.param("stack", ""));
        report.put("device", request.param("device", ""));
        report.put("version", request.param("version", ""));
        synchronized (crashes) {
            crashes.add(report);
            while (crashes.size() > MAX_CRASHES) {
                crashes.remove(0);
            }
        }
        return Reply.ok();
    }

    Object version(Request request) {
        JsonObject latest = catalog.has("version") ? catalog.getAsJsonObject("version") : new JsonObject();
        int latestCode = latest.has("versionCode") ? latest.get("versionCode").getAsInt() : 0;
        int current = request.intParam("version", 0);
        Map<String, Object> data = new LinkedHashMap<>();
        boolean newer = latestCode > current;
        data.put("hasUpdate", newer);
        if (newer) {
            data.put("versionName", latest.get("versionName").getAsString());
            data.put("updateType", latest.get("updateType").getAsString());
            data.put("downloadMode", latest.get("downloadMode").getAsInt());
            data.put("msg", latest.get("msg").getAsString());
            data.put("url", request.server.baseUrl() + "/qpp/app/index/apk?version=" + latestCode);
        }
        return Reply.ok(data);
    }

    /** The package stand-in the app downloads (an update or a CPA app). */
    Object apk(Request request) {
        return ("package stand-in " + request.path + " " + request.params).getBytes(StandardCharsets.UTF_8);
    }

    Object otherVersion(Request request) {
        JsonElement other = catalog.get("otherApp");
        if (other == null || !other.isJsonObject()) {
            return Reply.fail("204", "暂无推荐");
        }
        return Reply.ok(other);
    }

    /** The first popup of the position this account hasn't seen today. */
    Object activePop(Request request) {
        Store.Account account = request.account();
        String position = request.param("position", "");
        JsonObject popups = catalog.has("popups") ? catalog.getAsJsonObject("popups") : new JsonObject();
        JsonArray list = popups.has(position) ? popups.getAsJsonArray(position) : new JsonArray();
        synchronized (popupsShown) {
            Set<String> shown = popupsShown.computeIfAbsent(today(account.id), k -> new HashSet<>());
            for (JsonElement popup : list) {
                String key = position + ":" + popup.getAsJsonObject().get("type").getAsString();
                if (shown.add(key)) {
                    return Reply.ok(popup);
                }
            }
        }
        return Reply.fail("204", "暂无活动");
    }

    /** Pays the day's next surprise reward (amounts from the catalog), until they are used up. */
    Object surpriseReward(Request request) {
        Store.Account account = request.account();
        request.checkPasscode(request.param("source", ""));
        JsonArray amounts = catalog.has("surpriseGold") ? catalog.getAsJsonArray("surpriseGold") : new JsonArray();
        int gold;
        synchronized (surprisesTaken) {
            String key = today(account.id);
            int taken = surprisesTaken.getOrDefault(key, 0);
            if (taken >= amounts.size()) {
                return Reply.fail("204", "今日惊喜奖励已领完");
            }
            gold = amounts.get(taken).getAsInt();
            surprisesTaken.put(key, taken + 1);
        }
        account.addGold(gold, "惊喜奖励");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("gold", gold);
        data.put("balance", account.gold);
        return Reply.ok(data);
    }

    Object signWelfare(Request request) {
        return Reply.ok(catalog.has("signWelfare") ? catalog.getAsJsonArray("signWelfare") : new JsonArray());
    }

    JsonObject cpaOffer(String cpaId) {
        if (catalog.has("cpa")) {
            for (JsonElement offer : catalog.getAsJsonArray("cpa")) {
                if (offer.getAsJsonObject().get("cpa_id").getAsString().equals(cpaId)) {
                    return offer.getAsJsonObject();
                }
            }
        }
        throw Reply.refuse("404", "任务不存在");
    }

    CpaProgress progress(Store.Account account, String cpaId) {
        synchronized (cpa) {
            return cpa.computeIfAbsent(account.id + "/" + cpaId, k -> new CpaProgress());
        }
    }

    Object cpaDownload(Request request) {
        Store.Account account = request.account();
        String cpaId = request.param("cpa_id", "");
        cpaOffer(cpaId);
        CpaProgress progress = progress(account, cpaId);
        synchronized (progress) {
            if (progress.status == 4) {
                return Reply.fail("400", "任务已完成");
            }
            progress.status = Math.max(progress.status, 1);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("apkUrl", request.server.baseUrl() + "/qpp/app/cpa/apk?cpa_id=" + cpaId);
        return Reply.ok(data);
    }

    Object cpaInstall(Request request) {
        Store.Account account = request.account();
        String cpaId = request.param("cpa_id", "");
        cpaOffer(cpaId);
        CpaProgress progress = progress(account, cpaId);
        synchronized (progress) {
            progress.status = Math.max(progress.status, 1);
        }
        return Reply.ok();
    }

    /** Starts the try; the reward waits for the offer's needUseTime (seconds) from here. */
    Object cpaPlay(Request request) {
        Store.Account account = request.account();
        String cpaId = request.param("cpa_id", "");
        cpaOffer(cpaId);
        CpaProgress progress = progress(account, cpaId);
        synchronized (progress) {
            if (progress.status == 4) {
                return Reply.fail("400", "任务已完成");
            }
            if (progress.status != 2) {
                progress.status = 2;
                progress.playStart = System.currentTimeMillis();
            }
        }
        return Reply.ok();
    }

    /**
     * Pays the offer's gold once the try has lasted needUseTime. The app reads the gold from the
     * top level of the reply (CpaTask), so it stands there as well as in data.
     */
    Object cpaReward(Request request) {
        Store.Account account = request.account();
        String cpaId = request.param("cpa_id", "");
        request.checkPasscode(cpaId);
        JsonObject offer = cpaOffer(cpaId);
        CpaProgress progress = progress(account, cpaId);
        int gold = offer.get("gold").getAsInt();
        synchronized (progress) {
            if (progress.status == 4) {
                return Reply.fail("400", "奖励已领取");
            }
            if (progress.status != 2) {
                return Reply.fail("400", "请先打开应用试玩");
            }
            long needMillis = offer.get("needUseTime").getAsLong() * 1000;
            if (System.currentTimeMillis() - progress.playStart < needMillis) {
                return Reply.fail("400", String.format("试玩满%d分钟才可完成任务哦~", needMillis / 60000));
            }
            progress.status = 4;
        }
        account.addGold(gold, "试玩任务奖励");
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "200");
        reply.addProperty("msg", "success");
        JsonObject data = new JsonObject();
        data.addProperty("gold", gold);
        reply.add("data", data);
        reply.addProperty("gold", gold);
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }
}
