/*
 * Part of the server stand-in (see Server): the app's web pages and what they and the web screens
 * call. Pages: the invite-code page (its script binds the code with the user id the app's bridge
 * Android.getUserId() gives), the read-reward rules, the reward pages of the "open a page for gold"
 * tasks, the FAQ and the high-reward tasks' limited-time activity. Paths: configure (a reward
 * page's guide type; it opens the visit), rewardWeb (its reward once a day, after a visit, passcode
 * checked) and readQuestion (the FAQ's read reward, once). Pages and rewards come from
 * data/web.json; invites are MyApi's.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class WebApi {
    static final String REWARD_REASON = "网页任务奖励";
    static final String QUESTION_REASON = "阅读问答奖励";

    final Server server;
    final JsonObject catalog;
    /** account id -> reward pages opened (task id/day). */
    final Map<String, Set<String>> visits = new HashMap<>();
    /** account id -> rewards taken (task id/day, "question"). */
    final Map<String, Set<String>> taken = new HashMap<>();

    WebApi(Server server, JsonObject catalog) {
        this.server = server;
        this.catalog = catalog;
    }

    public static void register(Server server) {
        WebApi api = new WebApi(server, loadCatalog());
        server.route("/app/web/invite.html", api::invitePage);
        server.route("/app/web/readReward", api::readRewardPage);
        server.route("/app/web/reward", api::rewardPage);
        server.route("/faq.html", api::faqPage);
        server.route("/app/web/activity.html", api::activityPage);
        server.route("/qpp/app/web/bindInviteCode", api::bindInviteCode);
        server.route("/qpp/app/task/configure", api::configure);
        server.route("/qpp/app/task/rewardWeb", api::rewardWeb);
        server.route("/qpp/app/web/readQuestion", api::readQuestion);
    }

    static JsonObject loadCatalog() {
        File file = new File(System.getProperty("user.dir"), "stubs/server/data/web.json");
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    synchronized Set<String> of(Map<String, Set<String>> sets, Store.Account account) {
        return sets.computeIfAbsent(account.id, k -> new HashSet<>());
    }

    JsonObject rewardPageOf(String taskId) {
        if (catalog.has("rewardPages")) {
            for (JsonElement page : catalog.getAsJsonArray("rewardPages")) {
                if (page.getAsJsonObject().get("task_id").getAsString().equals(taskId)) {
                    return page.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ---- what the pages call

    /** The invite page's script: user_id (from the app's bridge) and inviteCode. */
    Object bindInviteCode(Request request) {
        Store.Account account = server.store.byId(request.param("user_id"));
        if (account == null) {
            return Reply.fail("401", "请先登录");
        }
        // the page has the user id only (the bridge gives no token): it speaks for that account
        request.params.put("token", account.token);
        return MyApi.of(server).addInviteCode(request);
    }

    /** DBtype: a reward page's task id. Type 2: browsing is enough; 1: a click in the page first. */
    Object configure(Request request) {
        Store.Account account = request.account();
        String taskId = request.param("DBtype", "");
        JsonObject page = rewardPageOf(taskId);
        if (page == null) {
            return Reply.fail("404", "任务不存在");
        }
        synchronized (this) {
            of(visits, account).add(taskId + "/" + LocalDate.now());
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", page.get("type").getAsInt());
        data.put("reward", page.get("reward").getAsInt());
        return Reply.ok(data);
    }

    /** The reward page's timer ran out: task_id, passcode, source. */
    Object rewardWeb(Request request) {
        Store.Account account = request.account();
        String taskId = request.param("task_id", "");
        request.checkPasscode(taskId);
        JsonObject page = rewardPageOf(taskId);
        if (page == null) {
            return Reply.fail("404", "任务不存在");
        }
        String key = taskId + "/" + LocalDate.now();
        synchronized (this) {
            if (!of(visits, account).contains(key)) {
                return Reply.fail("400", "请先浏览页面");
            }
            if (!of(taken, account).add(key)) {
                return Reply.fail("400", "今日奖励已领取");
            }
        }
        int reward = page.get("reward").getAsInt();
        account.addGold(reward, REWARD_REASON);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("from", request.param("source", ""));
        data.put("reward", reward);
        data.put("gold", String.valueOf(account.gold));
        return Reply.ok(data);
    }

    /** The FAQ page was read long enough: passcode of "". */
    Object readQuestion(Request request) {
        Store.Account account = request.account();
        request.checkPasscode("");
        synchronized (this) {
            if (!of(taken, account).add("question")) {
                return Reply.fail("400", "奖励已领取");
            }
        }
        int reward = catalog.get("readQuestionReward").getAsInt();
        account.addGold(reward, QUESTION_REASON);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reward", String.valueOf(reward));
        data.put("gold", String.valueOf(account.gold));
        return Reply.ok(data);
    }

    // ---- the pages

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + escape(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:16px;color:#222}a,button{color:#FF1530}"
                + "input{width:100%;padding:8px;box-sizing:border-box}</style></head>\n<body>\n"
                + body + "\n</body></html>\n";
    }

    Object invitePage(Request request) {
        return page("填写邀请码", "<h3>填写好友的邀请码</h3>\n"
                + "<p>填写成功你可获得" + MyApi.INVITEE_GOLD + "金币，每个账号只能填写一次。</p>\n"
                + "<input id=\"code\" placeholder=\"请输入邀请码\">\n"
                + "<p><button onclick=\"bind()\">确定</button></p>\n<p id=\"msg\"></p>\n"
                + "<p>没有邀请码？<a href=\"javascript:Android.openInviteActivity()\">邀请好友赚现金</a></p>\n"
                + "<script>\n"
                + "function bind() {\n"
                + "  var code = document.getElementById('code').value.trim();\n"
                + "  if (!code) { Android.toast('请输入邀请码'); return; }\n"
                + "  var xhr = new XMLHttpRequest();\n"
                + "  xhr.open('POST', '/qpp/app/web/bindInviteCode');\n"
                + "  xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');\n"
                + "  xhr.onload = function () {\n"
                + "    var r = JSON.parse(xhr.responseText);\n"
                + "    if (r.code == '200') {\n"
                + "      Android.setGold(r.data.gold);\n"
                + "      Android.toast('绑定成功，获得' + r.data.reward + '金币');\n"
                + "      Android.finish();\n"
                + "    } else {\n"
                + "      document.getElementById('msg').innerText = r.msg;\n"
                + "      Android.toast(r.msg);\n"
                + "    }\n"
                + "  };\n"
                + "  xhr.send('user_id=' + encodeURIComponent(Android.getUserId()) + '&inviteCode=' + encodeURIComponent(code));\n"
                + "}\n"
                + "</script>");
    }

    Object readRewardPage(Request request) {
        return page("阅读奖励说明", "<h3>阅读奖励说明</h3>\n<ol>\n"
                + "<li>文章页的倒计时走完即得阅读奖励，每天前" + NewsApi.DAILY_READS + "篇有奖励，同一篇只计一次。</li>\n"
                + "<li>每" + NewsApi.PERIOD_MS / 60000 + "分钟可领一次时段奖励" + NewsApi.COUNTDOWN_REWARD + "金币。</li>\n"
                + "<li>当天读满" + NewsApi.ENCOURAGE_READS + "篇可领阅读鼓励金" + NewsApi.ENCOURAGE_REWARD + "金币。</li>\n"
                + "</ol>\n<p>我的ID：<span id=\"uid\"></span></p>\n"
                + "<p><a href=\"javascript:Android.openMainActivity()\">去阅读</a></p>\n"
                + "<p><a href=\"javascript:Android.openInviteActivity()\">邀请好友多赚钱</a></p>\n"
                + "<p><a href=\"javascript:Android.navigation('/app/helpCenter')\">常见问题</a></p>\n"
                + "<script>document.getElementById('uid').innerText = Android.getUserId();</script>");
    }

    Object rewardPage(Request request) {
        JsonObject page = rewardPageOf(request.param("id", ""));
        if (page == null) {
            return page("页面不存在", "<p>页面不存在</p>");
        }
        boolean detail = "detail".equals(request.param("page", "")) && page.has("detail");
        StringBuilder body = new StringBuilder("<h3>").append(escape(page.get("title").getAsString())).append("</h3>\n");
        for (JsonElement text : page.getAsJsonArray(detail ? "detail" : "paragraphs")) {
            body.append("<p>").append(escape(text.getAsString())).append("</p>\n");
        }
        if (!detail && page.has("link")) {
            body.append("<p><a href=\"/app/web/reward?id=").append(escape(page.get("task_id").getAsString()))
                    .append("&amp;page=detail\">").append(escape(page.get("link").getAsString())).append("</a></p>\n");
        }
        return page(page.get("title").getAsString(), body.toString());
    }

    Object activityPage(Request request) {
        JsonObject page = catalog.getAsJsonObject("activity");
        StringBuilder body = new StringBuilder("<h3>").append(escape(page.get("title").getAsString())).append("</h3>\n");
        for (JsonElement text : page.getAsJsonArray("paragraphs")) {
            body.append("<p>").append(escape(text.getAsString())).append("</p>\n");
        }
        body.append("<p>每邀请1位好友得").append(Store.Account.yuan(MyApi.INVITE_REWARD_CENTS)).append("元零钱，好友填写邀请码得")
                .append(MyApi.INVITEE_GOLD).append("金币。</p>\n")
                .append("<p><a href=\"javascript:Android.openInviteActivity()\">").append(escape(page.get("link").getAsString())).append("</a></p>\n");
        return page(page.get("title").getAsString(), body.toString());
    }

    Object faqPage(Request request) {
        StringBuilder body = new StringBuilder("<h3>常见问题</h3>\n");
        if (catalog.has("faq")) {
            for (JsonElement element : catalog.getAsJsonArray("faq")) {
                JsonObject item = element.getAsJsonObject();
                body.append("<h4>").append(escape(item.get("q").getAsString())).append("</h4>\n<p>")
                        .append(escape(item.get("a").getAsString())).append("</p>\n");
            }
        }
        return page("常见问题", body.toString());
    }
}
