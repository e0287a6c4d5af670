/*
 * Part of the server stand-in (see Server): the news side — categories and their order per user,
 * the article lists with rowkey paging and feed-ad rows, the article pages (HTML) and their
 * pictures, whether an article read pays now, the half-hour, encouragement, lottery and ad-page
 * rewards, the novice welfare, search (hot words, result pages, the daily search task), reading
 * history, and the video categories and lists. Articles and videos come from data/news/. The read
 * reports themselves are CommonApi's.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class NewsApi {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final int PAGE_SIZE = 4;
    static final int VIDEO_PAGE_SIZE = 4;
    /** A feed-ad row follows every this many articles of a page. */
    static final int AD_EVERY = 3;
    /** Paid article reads a day; past it the countdown doesn't earn ("0" instead of "30"). */
    static final int DAILY_READS = 100;
    static final long PERIOD_MS = 30 * 60 * 1000L;
    static final int COUNTDOWN_REWARD = 20;
    static final int ENCOURAGE_READS = 3;
    static final int ENCOURAGE_REWARD = 50;
    static final int SEARCHES_NEEDED = 3;
    static final int SEARCH_REWARD = 30;
    static final int LOTTERY_REWARD = 15;
    static final int AD_READ_REWARD = 25;
    static final int HISTORY_SIZE = 50;
    static final String READ_REASON = "阅读奖励";

    final List<JsonObject> categories = new ArrayList<>();
    final Map<String, JsonObject> articles = new LinkedHashMap<>();
    final List<JsonObject> videoCategories = new ArrayList<>();
    final Map<String, JsonObject> videos = new LinkedHashMap<>();
    final List<String> hotWords = new ArrayList<>();

    /** Per account: category orders, reading (and push) history, claimed rewards, search counts. */
    final Map<String, List<String>> categoryOrder = new HashMap<>();
    final Map<String, List<String>> videoCategoryOrder = new HashMap<>();
    final Map<String, LinkedList<String>> readHistory = new HashMap<>();
    final Map<String, List<String>> pushHistory = new HashMap<>();
    final Map<String, Set<Long>> countdownClaimed = new HashMap<>();
    final Set<String> claimedOnce = new HashSet<>();
    final Map<String, Integer> searches = new HashMap<>();
    /** account id -> the article whose ad page may still pay; partner-task rewards not yet shown. */
    final Map<String, String> pendingAdRead = new HashMap<>();
    final Map<String, Integer> partnerRewards = new HashMap<>();

    NewsApi(Path dir) throws IOException {
        for (JsonElement e : parse(dir.resolve("categories.json")).getAsJsonArray()) {
            categories.add(e.getAsJsonObject());
        }
        for (JsonElement e : parse(dir.resolve("articles.json")).getAsJsonArray()) {
            articles.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        JsonObject video = parse(dir.resolve("videos.json")).getAsJsonObject();
        for (JsonElement e : video.getAsJsonArray("categories")) {
            videoCategories.add(e.getAsJsonObject());
        }
        for (JsonElement e : video.getAsJsonArray("videos")) {
            videos.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : parse(dir.resolve("search.json")).getAsJsonArray()) {
            hotWords.add(e.getAsString());
        }
    }

    private static JsonElement parse(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    public static void register(Server server) throws IOException {
        NewsApi api = new NewsApi(Path.of(System.getProperty("user.dir"), "stubs/server/data/news"));
        server.route("/qpp/app/post/cataList", api::cataList);
        server.route("/qpp/app/post/cataListRank", r -> api.saveOrder(r, api.categoryOrder, api.categories));
        server.route("/qpp/app/post/postList", api::postList);
        server.route("/qpp/app/web/news/page", api::articlePage);
        server.route("/qpp/app/web/news/img", api::picture);
        server.route("/qpp/app/post/readCheck", api::readCheck);
        server.route("/qpp/app/post/lotteryReward", api::lotteryReward);
        server.route("/qpp/app/post/adReadReward", api::adReadReward);
        server.route("/qpp/app/task/rewardCountdown", r -> api.countdown(r.account(), r.server));
        server.route("/qpp/app/task/rewardCountdownGet", api::claimCountdown);
        server.route("/qpp/app/task/rewardEncourage", api::encourage);
        server.route("/qpp/app/task/rewardEncourageGet", api::claimEncourage);
        server.route("/qpp/app/user/UserThree", api::noviceWelfare);
        server.route("/qpp/app/index/mokuNotice", api::partnerNotice);
        server.route("/qpp/app/web/baiduSearch", api::search);
        server.route("/qpp/app/web/searchTaskReport", api::searchReport);
        server.route("/qpp/app/web/searchPage", api::searchPage);
        server.route("/qpp/app/user/MemNews", r -> api.history(r, api.readHistory, "list_read"));
        server.route("/qpp/app/user/historyNews2", r -> api.history(r, api.pushHistory, "list_push"));
        server.route("/qpp/app/post/videoCataList", r -> Reply.ok(api.ordered(signedIn(r), api.videoCategoryOrder, api.videoCategories)));
        server.route("/qpp/app/post/videoCataListRank", r -> api.saveOrder(r, api.videoCategoryOrder, api.videoCategories));
        server.route("/qpp/app/post/videoList", api::videoList);
        server.route("/qpp/app/web/video/page", api::videoPage);
        server.route("/qpp/app/post/getBDVideoRtime", api::baiduVideoTime);
    }

    /** The account the request names, or null for a guest (lists are open to guests). */
    static Store.Account signedIn(Request request) {
        Store.Account account = request.server.store.byId(request.param("user_id"));
        return account != null && account.token.equals(request.param("token")) ? account : null;
    }

    static String today() {
        return LocalDate.now(ZONE).toString();
    }

    /** How many ledger lines of that reason the account got today. */
    static int countToday(Store.Account account, String reason) {
        long start = LocalDate.now(ZONE).atStartOfDay(ZONE).toInstant().toEpochMilli();
        int count = 0;
        synchronized (account) {
            for (Store.Entry entry : account.ledger) {
                if (entry.time >= start && reason.equals(entry.reason)) {
                    count++;
                }
            }
        }
        return count;
    }

    // ---- categories

    /** The categories in the account's saved order (ids it never saw go last), else as shipped. */
    synchronized List<JsonObject> ordered(Store.Account account, Map<String, List<String>> orders, List<JsonObject> all) {
        List<String> order = account == null ? null : orders.get(account.id);
        if (order == null) {
            return all;
        }
        List<JsonObject> result = new ArrayList<>();
        for (String id : order) {
            for (JsonObject category : all) {
                if (category.get("id").getAsString().equals(id)) {
                    result.add(category);
                }
            }
        }
        for (JsonObject category : all) {
            if (!result.contains(category)) {
                result.add(category);
            }
        }
        return result;
    }

    Object cataList(Request request) {
        Map<String, Object> model = new LinkedHashMap<>();
        List<String> filter = new ArrayList<>();
        filter.add(request.server.baseUrl() + "/qpp/app/web/news/page");
        filter.add(request.server.baseUrl() + "/qpp/app/web/video/page");
        model.put("rewardFilter", filter);
        return Reply.ok(ordered(signedIn(request), categoryOrder, categories), model);
    }

    /** Saves the order of the categories in data (a JSON list of them); unknown ids are refused. */
    Object saveOrder(Request request, Map<String, List<String>> orders, List<JsonObject> all) {
        Store.Account account = request.account();
        List<String> order = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(request.param("data", "")).getAsJsonArray()) {
                order.add(e.getAsJsonObject().get("id").getAsString());
            }
        } catch (RuntimeException e) {
            return Reply.fail("400", "数据格式错误");
        }
        for (String id : order) {
            if (all.stream().noneMatch(c -> c.get("id").getAsString().equals(id))) {
                return Reply.fail("400", "没有这个频道: " + id);
            }
        }
        synchronized (this) {
            orders.put(account.id, order);
        }
        return Reply.ok();
    }

    // ---- article lists and pages

    List<JsonObject> articlesOf(String category) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject article : articles.values()) {
            if ("tuijian".equals(category) || article.get("cat").getAsString().equals(category)) {
                list.add(article);
            }
        }
        return list;
    }

    /** An article as the app's HomeNewsBean. */
    Map<String, Object> newsBean(JsonObject article, String base) {
        String id = article.get("id").getAsString();
        int layout = article.get("layout").getAsInt();
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", id);
        bean.put("type", layout);
        bean.put("title", article.get("title").getAsString());
        bean.put("source", article.get("source").getAsString());
        bean.put("time", article.get("time").getAsString());
        List<String> images = new ArrayList<>();
        for (int i = 1; i <= (layout == 1 ? 3 : 1); i++) {
            images.add(base + "/qpp/app/web/news/img?id=" + id + "&n=" + i);
        }
        bean.put("image", images);
        if (article.has("length")) {
            bean.put("videoalltime", article.get("length").getAsLong());
        }
        bean.put("target_url", base + "/qpp/app/web/news/page?id=" + id);
        bean.put("shareText", article.get("title").getAsString());
        bean.put("shareImage", images.get(0));
        bean.put("rowkey", id);
        return bean;
    }

    /** A page of a category after the article startkey names; pinned titles and ads on the way. */
    Object postList(Request request) {
        String type = request.param("type", "");
        List<JsonObject> all = articlesOf(type);
        if (all.isEmpty()) {
            return Reply.fail("400", "没有这个频道");
        }
        String startKey = request.param("startkey", "");
        int from = 0;
        if (!startKey.isEmpty()) {
            from = all.size();
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).get("id").getAsString().equals(startKey)) {
                    from = i + 1;
                }
            }
        }
        String base = request.server.baseUrl();
        List<Map<String, Object>> page = new ArrayList<>();
        int count = 0;
        for (int i = from; i < all.size() && count < PAGE_SIZE; i++) {
            page.add(newsBean(all.get(i), base));
            if (++count % AD_EVERY == 0) {
                page.add(adRow(type, i));
            }
        }
        List<Map<String, Object>> pinned = null;
        if (startKey.isEmpty()) {
            pinned = new ArrayList<>();
            for (JsonObject article : all) {
                if (article.has("pin") && article.get("pin").getAsBoolean()) {
                    pinned.add(newsBean(article, base));
                }
            }
        }
        return Reply.ok(page, pinned);
    }

    /** A feed-ad row: a Sogou one-picture ad, or on every other one a Baidu feed ad. */
    static Map<String, Object> adRow(String category, int index) {
        Map<String, Object> ad = new LinkedHashMap<>();
        boolean sogou = (index / AD_EVERY) % 2 == 0;
        ad.put("type", sogou ? 5 : 3);
        ad.put("adId", (sogou ? "sg-" : "bd-") + category + "-" + index);
        return ad;
    }

    Object articlePage(Request request) {
        JsonObject article = articles.get(request.param("id", ""));
        if (article == null) {
            return Reply.fail("404", "文章不存在");
        }
        String id = article.get("id").getAsString();
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(escape(article.get("title").getAsString())).append("</title></head><body><h2>")
                .append(escape(article.get("title").getAsString())).append("</h2><p>")
                .append(escape(article.get("source").getAsString())).append(" ")
                .append(escape(article.get("time").getAsString())).append("</p><img src=\"img?id=")
                .append(id).append("&n=1\" width=\"100%\">");
        for (JsonElement paragraph : article.getAsJsonArray("body")) {
            html.append("<p>").append(escape(paragraph.getAsString())).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The picture of an article or video: one colour from its id, lighter for later pictures. */
    Object picture(Request request) throws IOException {
        String id = request.param("id", "");
        if (!articles.containsKey(id) && !videos.containsKey(id)) {
            return Reply.fail("404", "没有这张图片");
        }
        Color color = Color.getHSBColor((id.hashCode() & 0xff) / 255f, 0.35f, 0.95f - 0.1f * request.intParam("n", 1));
        BufferedImage image = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- reading and its rewards

    /** An article or video opened: kept in the history; data "30" while reading it can earn. */
    Object readCheck(Request request) {
        Store.Account account = request.account();
        String id = request.param("id", "");
        boolean video = "video".equals(request.param("type", ""));
        synchronized (this) {
            if (articles.containsKey(id) || videos.containsKey(id)) {
                LinkedList<String> history = readHistory.computeIfAbsent(account.id, k -> new LinkedList<>());
                history.remove(id);
                history.addFirst(id);
                while (history.size() > HISTORY_SIZE) {
                    history.removeLast();
                }
            }
        }
        boolean earns = video || countToday(account, READ_REASON) < DAILY_READS;
        Map<String, Object> act = null;
        JsonObject article = articles.get(id);
        if (article != null && article.has("act") && !claimed(account, "ad:" + id, false)) {
            synchronized (this) {
                pendingAdRead.put(account.id, id);
            }
            act = new LinkedHashMap<>();
            act.put("is_read", true);
            act.put("duration", 10);
            act.put("desc", List.of("休息一下，点击文中广告并浏览可多得" + AD_READ_REWARD + "金币",
                    "浏览广告详情满10秒即可获得奖励", "未浏览满10秒，可重新点击广告"));
        }
        return Reply.ok(earns ? "30" : "0", act);
    }

    /** Whether key was claimed by the account; claim marks it. */
    synchronized boolean claimed(Store.Account account, String key, boolean claim) {
        String full = account.id + "/" + key;
        return claim ? !claimedOnce.add(full) : claimedOnce.contains(full);
    }

    Object lotteryReward(Request request) {
        Store.Account account = request.account();
        if (claimed(account, "lottery:" + today(), true)) {
            return Reply.fail("201", "今天的抽奖奖励已领取");
        }
        account.addGold(LOTTERY_REWARD, "抽奖奖励");
        return Reply.ok(Map.of("gold", LOTTERY_REWARD));
    }

    Object adReadReward(Request request) {
        Store.Account account = request.account();
        String id;
        synchronized (this) {
            id = pendingAdRead.remove(account.id);
        }
        if (id == null || claimed(account, "ad:" + id, true)) {
            return Reply.fail("201", "没有可领取的广告奖励");
        }
        account.addGold(AD_READ_REWARD, "广告浏览奖励");
        return Reply.ok(Map.of("gold", AD_READ_REWARD));
    }

    /** The half-hour reward: due now while this half hour's is unclaimed, else at the next one. */
    Object countdown(Store.Account account, Server server) {
        return Reply.ok(countdownBean(account, String.valueOf(COUNTDOWN_REWARD)));
    }

    synchronized Map<String, Object> countdownBean(Store.Account account, String reward) {
        long now = System.currentTimeMillis();
        long period = now / PERIOD_MS;
        boolean claimedNow = countdownClaimed.computeIfAbsent(account.id, k -> new HashSet<>()).contains(period);
        long due = claimedNow ? period + 1 : period;
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", "cd" + due);
        bean.put("countdownTime", claimedNow ? (int) Math.max(1, ((period + 1) * PERIOD_MS - now + 999) / 1000) : 0);
        bean.put("reward", reward);
        bean.put("from", "countdown");
        return bean;
    }

    Object claimCountdown(Request request) {
        Store.Account account = request.account();
        String id = request.param("id", "");
        request.checkPasscode(id);
        long asked;
        try {
            asked = Long.parseLong(id.substring(2));
        } catch (RuntimeException e) {
            return Reply.fail("400", "奖励不存在");
        }
        long period = System.currentTimeMillis() / PERIOD_MS;
        if (asked > period) {
            return Reply.fail("400", "时段奖励还没到领取时间");
        }
        synchronized (this) {
            // an older id (the page was open across a half hour) claims the current half hour
            if (!countdownClaimed.computeIfAbsent(account.id, k -> new HashSet<>()).add(period)) {
                return Reply.fail("400", "本时段奖励已领取");
            }
        }
        account.addGold(COUNTDOWN_REWARD, "时段奖励");
        return Reply.ok(countdownBean(account, String.valueOf(COUNTDOWN_REWARD)));
    }

    /** The encouragement reward: once a day, after ENCOURAGE_READS paid reads. */
    Object encourage(Request request) {
        Store.Account account = request.account();
        Reply refusal = encourageRefusal(account);
        return refusal != null ? refusal : Reply.ok(encourageBean(account));
    }

    Reply encourageRefusal(Store.Account account) {
        if (claimed(account, "encourage:" + today(), false)) {
            return Reply.fail("201", "今天的阅读鼓励金已领取");
        }
        int reads = countToday(account, READ_REASON);
        if (reads < ENCOURAGE_READS) {
            return Reply.fail("201", "今天再读" + (ENCOURAGE_READS - reads) + "篇文章可领阅读鼓励金");
        }
        return null;
    }

    Map<String, Object> encourageBean(Store.Account account) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", "enc" + today().replace("-", ""));
        bean.put("reward", String.valueOf(ENCOURAGE_REWARD));
        bean.put("title_v2", "阅读鼓励金");
        bean.put("subTitle_v2", "今天已读" + countToday(account, READ_REASON) + "篇，领取" + ENCOURAGE_REWARD + "金币");
        return bean;
    }

    Object claimEncourage(Request request) {
        Store.Account account = request.account();
        String id = request.param("id", "");
        request.checkPasscode(id);
        if (!id.equals("enc" + today().replace("-", ""))) {
            return Reply.fail("400", "鼓励金已过期");
        }
        Reply refusal = encourageRefusal(account);
        if (refusal != null || claimed(account, "encourage:" + today(), true)) {
            return refusal != null ? refusal : Reply.fail("201", "今天的阅读鼓励金已领取");
        }
        account.addGold(ENCOURAGE_REWARD, "阅读鼓励金");
        return Reply.ok(encourageBean(account));
    }

    /** The first three days' welfare: the days the account has earned on so far, and their gold. */
    Object noviceWelfare(Request request) {
        Store.Account account = request.account();
        Set<LocalDate> days = new HashSet<>();
        synchronized (account) {
            for (Store.Entry entry : account.ledger) {
                days.add(java.time.Instant.ofEpochMilli(entry.time).atZone(ZONE).toLocalDate());
            }
        }
        int[] golds = {100, 200, 300};
        List<Map<String, Object>> configure = new ArrayList<>();
        for (int i = 0; i < golds.length; i++) {
            configure.add(Map.of("id", i + 1, "login_golds", golds[i]));
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("current_task", Math.max(1, Math.min(3, days.size())));
        bean.put("one_day", golds[0]);
        bean.put("two_day", golds[1]);
        bean.put("three_day", golds[2]);
        bean.put("is_receive_award", days.size() > 3);
        bean.put("userid", Long.parseLong(account.id));
        bean.put("date", today());
        bean.put("configure", configure);
        bean.put("isSmallUser", account.totalGold < 1000);
        bean.put("confirmButtonText", "去阅读领金币");
        bean.put("isShowCloseBtn", true);
        return Reply.ok(bean);
    }

    /** Partner-task rewards not shown yet: {is_open, reward}, shown once. */
    Object partnerNotice(Request request) {
        Store.Account account = request.account();
        Integer reward;
        synchronized (this) {
            reward = partnerRewards.remove(account.id);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_open", reward == null ? 0 : 1);
        data.put("reward", reward == null ? 0 : reward);
        return Reply.ok(data);
    }

    // ---- search

    Map<String, Object> searchTask(Store.Account account, boolean completedNow) {
        int done;
        synchronized (this) {
            done = searches.getOrDefault(account.id + "/" + today(), 0);
        }
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("id", "search" + today().replace("-", ""));
        task.put("status", done >= SEARCHES_NEEDED ? "1" : "0");
        task.put("describe", "每天搜索并浏览" + SEARCHES_NEEDED + "次（" + Math.min(done, SEARCHES_NEEDED) + "/" + SEARCHES_NEEDED + "）");
        task.put("reward", "+" + SEARCH_REWARD + "金币");
        task.put("isComplete", completedNow);
        return task;
    }

    Object search(Request request) {
        Store.Account account = signedIn(request);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("searchTaskBean", account == null ? null : searchTask(account, false));
        data.put("data", hotWords);
        data.put("searchUrlPrefix", request.server.baseUrl() + "/qpp/app/web/searchPage?q=");
        data.put("defaultSearchKey", hotWords.get(0));
        return Reply.ok(data);
    }

    /** A search read long enough: counts toward today's task, which pays when it is done. */
    Object searchReport(Request request) {
        Store.Account account = request.account();
        String taskId = request.param("task_id", "");
        request.checkPasscode(taskId);
        if (!taskId.equals("search" + today().replace("-", ""))) {
            return Reply.fail("400", "搜索任务已过期");
        }
        int done;
        synchronized (this) {
            done = searches.merge(account.id + "/" + today(), 1, Integer::sum);
        }
        boolean completedNow = done == SEARCHES_NEEDED;
        if (completedNow) {
            account.addGold(SEARCH_REWARD, "搜索任务奖励");
        }
        return Reply.ok(new Gson().toJson(searchTask(account, completedNow)));
    }

    /** The results page: the articles whose title or text holds the words. */
    Object searchPage(Request request) {
        String query = request.param("q", "").trim();
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(query)).append(" - 搜索</title></head><body><h3>“").append(escape(query)).append("”的搜索结果</h3>");
        int found = 0;
        for (JsonObject article : articles.values()) {
            String text = article.get("title").getAsString() + article.getAsJsonArray("body");
            if (!query.isEmpty() && text.contains(query)) {
                found++;
                html.append("<p><a href=\"").append(request.server.baseUrl()).append("/qpp/app/web/news/page?id=")
                        .append(article.get("id").getAsString()).append("\">")
                        .append(escape(article.get("title").getAsString())).append("</a></p>");
            }
        }
        if (found == 0) {
            html.append("<p>没有找到相关内容</p>");
        }
        return html.append("</body></html>").toString();
    }

    // ---- history

    Object history(Request request, Map<String, ? extends List<String>> lists, String key) {
        Store.Account account = request.account();
        List<Map<String, Object>> beans = new ArrayList<>();
        synchronized (this) {
            List<String> ids = lists.get(account.id);
            if ("1".equals(request.param("delete"))) {
                if (ids != null) {
                    ids.clear();
                }
                return Reply.ok();
            }
            String base = request.server.baseUrl();
            for (String id : ids == null ? List.<String>of() : ids) {
                JsonObject item = articles.containsKey(id) ? articles.get(id) : videos.get(id);
                String url = base + (articles.containsKey(id) ? "/qpp/app/web/news/page?id=" : "/qpp/app/web/video/page?id=") + id;
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", id);
                bean.put("title", item.get("title").getAsString());
                bean.put("subTitle", item.has("source") ? item.get("source").getAsString() + " " + item.get("time").getAsString()
                        : item.get("psrc").getAsString());
                bean.put("img_url", base + "/qpp/app/web/news/img?id=" + id + "&n=1");
                bean.put("target_url", url);
                bean.put("shareText", item.get("title").getAsString());
                beans.add(bean);
            }
        }
        return Reply.ok(Map.of(key, beans));
    }

    // ---- videos

    Object videoList(Request request) {
        String key = request.param("key", "");
        if (videoCategories.stream().noneMatch(c -> c.get("id").getAsString().equals(key))) {
            return Reply.fail("400", "没有这个频道");
        }
        int page = Math.max(0, request.intParam("pageIndex", 0));
        String base = request.server.baseUrl();
        List<Map<String, Object>> list = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject v : videos.values()) {
            if (v.get("cat").getAsString().equals(key)) {
                all.add(v);
            }
        }
        for (int i = page * VIDEO_PAGE_SIZE; i < all.size() && i < (page + 1) * VIDEO_PAGE_SIZE; i++) {
            JsonObject v = all.get(i);
            String id = v.get("id").getAsString();
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", id);
            bean.put("type", 0);
            bean.put("title", v.get("title").getAsString());
            bean.put("psrc", v.get("psrc").getAsString());
            bean.put("videoalltime", v.get("length").getAsLong());
            bean.put("url", base + "/qpp/app/web/video/page?id=" + id);
            bean.put("miniajs", base + "/qpp/app/web/news/img?id=" + id + "&n=1");
            list.add(bean);
        }
        return Reply.ok(list);
    }

    Object videoPage(Request request) {
        JsonObject video = videos.get(request.param("id", ""));
        if (video == null) {
            return Reply.fail("404", "视频不存在");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(video.get("title").getAsString())
                + "</title></head><body><h3>" + escape(video.get("title").getAsString()) + "</h3><p>"
                + escape(video.get("psrc").getAsString()) + "</p><video controls width=\"100%\" poster=\"../news/img?id="
                + video.get("id").getAsString() + "&n=1\"></video></body></html>";
    }

    /** A page of the content channel: a video page earns (its id as mid), the channel's list doesn't. */
    Object baiduVideoTime(Request request) {
        request.account();
        String url = request.param("url", "");
        if (url.isEmpty() || url.startsWith("data:")) {
            return Reply.fail("201", "");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        int at = url.indexOf("id=");
        data.put("mid", at >= 0 ? url.substring(at + 3) : Request.md5(url).substring(0, 12));
        data.put("showBackBtn", true);
        return Reply.ok(data);
    }
}
