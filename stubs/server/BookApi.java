/*
 * Part of the server stand-in (see Server): the novel reader's services. "zsyun" answers signed
 * GETs (app_id, timestamp, sign = md5 of the sorted query + "&key=" + app token) with
 * {code, message, ...}; "jike" answers {status, ...} and serves chapter text as plain text at the
 * link its catalog gives. Also the reader's heartbeat configuration. Books, covers and settings
 * come from data/books; reads and search counts are kept in memory.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class BookApi {
    static final String ZSYUN = "zsyun";
    static final String JIKE = "jike";
    /** A signed request is refused when its timestamp is this far from the server's clock. */
    static final long MAX_CLOCK_SKEW_MS = 10 * 60 * 1000;

    // zsyun reply codes
    static final int OK = 0;
    static final int BAD_REQUEST = 1001;
    static final int UNKNOWN_APP = 1002;
    static final int BAD_SIGN = 1003;
    static final int EXPIRED = 1004;
    static final int BOOK_GONE = 1007;

    static final Gson GSON = new Gson();

    static class Chapter {
        String id;
        String title;
        String text;
    }

    static class Book {
        String id;
        String source;
        String title;
        String author;
        String intro;
        String channel;
        JsonObject category;
        boolean finished;
        int updated_days_ago;
        List<Chapter> chapters;

        int words() {
            int n = 0;
            for (Chapter c : chapters) {
                n += c.text.length();
            }
            return n;
        }

        String categoryId() {
            return category.get("id").getAsString();
        }

        long lastUpdateSeconds() {
            return System.currentTimeMillis() / 1000 - updated_days_ago * 86400L;
        }

        Chapter chapter(String id) {
            for (Chapter c : chapters) {
                if (c.id.equals(id)) {
                    return c;
                }
            }
            return null;
        }
    }

    final Map<String, Book> books = new LinkedHashMap<>();
    final Map<String, String> apps = new LinkedHashMap<>();
    final JsonObject config;
    /** book id -> chapters read, which ranks the books. */
    final Map<String, Integer> reads = new ConcurrentHashMap<>();

    BookApi(File dir) {
        JsonObject reader = readJson(new File(dir, "reader.json"));
        for (Map.Entry<String, JsonElement> e : reader.getAsJsonObject("apps").entrySet()) {
            apps.put(e.getKey(), e.getValue().getAsString());
        }
        config = reader.getAsJsonObject("config");
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json") && !name.equals("reader.json"));
        if (files != null) {
            java.util.Arrays.sort(files);
            for (File f : files) {
                Book book = GSON.fromJson(readJson(f), Book.class);
                books.put(book.id, book);
            }
        }
    }

    public static void register(Server server) {
        BookApi api = new BookApi(new File(System.getProperty("user.dir"), "stubs/server/data/books"));
        server.route("/ytr/heartbeat", api::heartbeat);
        server.route("/zsyun/store/index", api.zsyun(api::zsStoreIndex));
        server.route("/zsyun/category/list", api.zsyun(api::zsCategories));
        server.route("/zsyun/book/list", api.zsyun(api::zsBookList));
        server.route("/zsyun/book/detail", api.zsyun(api::zsDetail));
        server.route("/zsyun/book/similar", api.zsyun(api::zsSimilar));
        server.route("/zsyun/book/chapters", api.zsyun(api::zsChapters));
        server.route("/zsyun/chapter/content", api.zsyun(api::zsContent));
        server.route("/jike/home", api.jike(api::jkHome));
        server.route("/jike/info", api.jike(api::jkInfo));
        server.route("/jike/toc", api.jike(api::jkToc));
        server.route("/jike/search", api.jike(api::jkSearch));
        server.route("/jike/hot", api.jike(api::jkHot));
        server.route("/jike/text", api::jkText);
        for (Book book : api.books.values()) {
            File cover = new File(System.getProperty("user.dir"), "stubs/server/data/books/covers/" + book.id + ".png");
            server.route("/books/cover/" + book.id + ".png", request -> Files.readAllBytes(cover.toPath()));
        }
    }

    static JsonObject readJson(File file) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    // ------------------------------------------------------------------ heartbeat

    Object heartbeat(Request request) {
        if (!apps.containsKey(request.param("app_id", ""))) {
            throw Reply.refuse("403", "unknown app");
        }
        return GSON.toJson(config);
    }

    // ------------------------------------------------------------------ zsyun

    interface ZsHandler {
        JsonObject handle(Request request);
    }

    /** Checks the app, the clock and the sign, then wraps the payload as {code, message, ...}. */
    Server.Handler zsyun(ZsHandler handler) {
        return request -> {
            int code = checkSigned(request);
            JsonObject reply;
            if (code != OK) {
                reply = new JsonObject();
            } else {
                reply = handler.handle(request);
                code = reply.has("code") ? reply.get("code").getAsInt() : OK;
            }
            reply.addProperty("code", code);
            reply.addProperty("message", messageOf(code));
            return GSON.toJson(reply);
        };
    }

    int checkSigned(Request request) {
        String token = apps.get(request.param("app_id", ""));
        if (token == null) {
            return UNKNOWN_APP;
        }
        long timestamp;
        try {
            timestamp = Long.parseLong(request.param("timestamp", ""));
        } catch (NumberFormatException e) {
            return BAD_REQUEST;
        }
        if (Math.abs(System.currentTimeMillis() - timestamp) > MAX_CLOCK_SKEW_MS) {
            return EXPIRED;
        }
        return sign(request.params, token).equalsIgnoreCase(request.param("sign", "")) ? OK : BAD_SIGN;
    }

    /** md5 of "k1=v1&k2=v2...&key=token": every parameter but sign, sorted by key, URI-encoded. */
    static String sign(Map<String, String> params, String token) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey().equals("sign")) {
                continue;
            }
            sb.append(uriEncode(e.getKey())).append('=').append(uriEncode(e.getValue())).append('&');
        }
        sb.append("key=").append(uriEncode(token));
        return Request.md5(sb.toString());
    }

    /** Percent-encodes all but letters, digits and _-!.~'()* (as android.net.Uri.encode does). */
    static String uriEncode(String s) {
        StringBuilder sb = new StringBuilder();
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            char c = (char) (b & 0xff);
            if (c < 0x80 && (Character.isLetterOrDigit(c) || "_-!.~'()*".indexOf(c) >= 0)) {
                sb.append(c);
            } else {
                sb.append(String.format("%%%02X", b & 0xff));
            }
        }
        return sb.toString();
    }

    static String messageOf(int code) {
        switch (code) {
            case OK:
                return "ok";
            case UNKNOWN_APP:
                return "unknown app";
            case BAD_SIGN:
                return "bad sign";
            case EXPIRED:
                return "request expired";
            case BOOK_GONE:
                return "book is no longer available";
            default:
                return "bad request";
        }
    }

    static JsonObject fail(int code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return o;
    }

    List<Book> booksOf(String source) {
        List<Book> list = new ArrayList<>();
        for (Book b : books.values()) {
            if (b.source.equals(source)) {
                list.add(b);
            }
        }
        return list;
    }

    /** Most read first; equal reads keep the catalog order. */
    List<Book> ranked(List<Book> list) {
        List<Book> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparingInt((Book b) -> -reads.getOrDefault(b.id, 0)));
        return sorted;
    }

    String coverUrl(Request request, Book book) {
        return request.server.baseUrl() + "/books/cover/" + book.id + ".png";
    }

    JsonObject zsBook(Request request, Book b) {
        JsonObject o = new JsonObject();
        o.addProperty("book_id", b.id);
        o.addProperty("title", b.title);
        o.addProperty("author", b.author);
        o.addProperty("intro", b.intro);
        o.addProperty("cover", coverUrl(request, b));
        o.addProperty("banner", coverUrl(request, b));
        o.addProperty("words", b.words());
        o.addProperty("status", b.finished ? 1 : 0);
        return o;
    }

    JsonArray zsBooks(Request request, List<Book> list) {
        JsonArray arr = new JsonArray();
        for (Book b : list) {
            arr.add(zsBook(request, b));
        }
        return arr;
    }

    Book zsFind(Request request) {
        Book book = books.get(request.param("book_id", ""));
        return book != null && book.source.equals(ZSYUN) ? book : null;
    }

    /** The channel's books as a banner and a ranked list, then the other channel's books. */
    JsonObject zsStoreIndex(Request request) {
        String channel = request.param("type", "");
        if (!channel.equals("male") && !channel.equals("female")) {
            return fail(BAD_REQUEST);
        }
        List<Book> mine = new ArrayList<>();
        List<Book> others = new ArrayList<>();
        for (Book b : booksOf(ZSYUN)) {
            (b.channel.equals(channel) ? mine : others).add(b);
        }
        JsonArray sections = new JsonArray();
        addSection(sections, "banner", "", zsBooks(request, mine));
        addSection(sections, "list", "本周热读", zsBooks(request, ranked(mine)));
        addSection(sections, "list", "猜你喜欢", zsBooks(request, others));
        JsonObject o = new JsonObject();
        o.add("sections", sections);
        return o;
    }

    static void addSection(JsonArray sections, String style, String title, JsonArray books) {
        if (books.size() == 0) {
            return;
        }
        JsonObject s = new JsonObject();
        s.addProperty("style", style);
        s.addProperty("title", title);
        s.add("books", books);
        sections.add(s);
    }

    /** The categories of the books of a channel (1 male, 2 female). */
    JsonObject zsCategories(Request request) {
        String channel = request.param("channel", "");
        String name = channel.equals("1") ? "male" : channel.equals("2") ? "female" : null;
        if (name == null) {
            return fail(BAD_REQUEST);
        }
        Map<String, JsonObject> cats = new LinkedHashMap<>();
        for (Book b : booksOf(ZSYUN)) {
            if (b.channel.equals(name)) {
                cats.putIfAbsent(b.categoryId(), b.category);
            }
        }
        JsonArray arr = new JsonArray();
        cats.values().forEach(arr::add);
        JsonObject o = new JsonObject();
        o.add("categories", arr);
        return o;
    }

    /** A page of books of a category and status, or of books whose title or author has keyword. */
    JsonObject zsBookList(Request request) {
        String keyword = request.param("keyword");
        String category = request.param("category_id");
        int page = request.intParam("page", 1);
        int size = request.intParam("size", 15);
        if (page < 1 || size < 1 || (keyword == null && category == null)) {
            return fail(BAD_REQUEST);
        }
        List<Book> matches = new ArrayList<>();
        for (Book b : booksOf(ZSYUN)) {
            if (keyword != null ? matches(b, keyword)
                    : b.categoryId().equals(category) && b.finished == (request.intParam("status", 0) == 1)) {
                matches.add(b);
            }
        }
        int from = Math.min(matches.size(), (page - 1) * size);
        int to = Math.min(matches.size(), from + size);
        JsonObject o = new JsonObject();
        o.addProperty("total", matches.size());
        o.add("books", zsBooks(request, matches.subList(from, to)));
        return o;
    }

    static boolean matches(Book b, String keyword) {
        String kw = keyword.trim().toLowerCase(Locale.ROOT);
        return !kw.isEmpty() && (b.title.toLowerCase(Locale.ROOT).contains(kw) || b.author.toLowerCase(Locale.ROOT).contains(kw));
    }

    JsonObject zsDetail(Request request) {
        Book b = zsFind(request);
        if (b == null) {
            return fail(BOOK_GONE);
        }
        JsonObject o = new JsonObject();
        o.add("book", zsBook(request, b));
        JsonArray cats = new JsonArray();
        cats.add(b.category.get("name").getAsString());
        o.add("categories", cats);
        o.addProperty("chapter_count", b.chapters.size());
        o.addProperty("last_chapter", b.chapters.get(b.chapters.size() - 1).title);
        o.addProperty("last_update", b.lastUpdateSeconds());
        return o;
    }

    /** Other books of the same category, then of the same channel. */
    JsonObject zsSimilar(Request request) {
        Book b = zsFind(request);
        if (b == null) {
            return fail(BOOK_GONE);
        }
        List<Book> list = new ArrayList<>();
        for (Book other : booksOf(ZSYUN)) {
            if (!other.id.equals(b.id) && other.categoryId().equals(b.categoryId())) {
                list.add(other);
            }
        }
        for (Book other : booksOf(ZSYUN)) {
            if (!other.id.equals(b.id) && !list.contains(other) && other.channel.equals(b.channel)) {
                list.add(other);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", "同类推荐");
        o.addProperty("total", list.size());
        o.add("books", zsBooks(request, list));
        return o;
    }

    JsonObject zsChapters(Request request) {
        Book b = zsFind(request);
        if (b == null) {
            return fail(BOOK_GONE);
        }
        int limit = request.intParam("limit", Integer.MAX_VALUE);
        JsonArray arr = new JsonArray();
        for (Chapter c : b.chapters.subList(0, Math.min(Math.max(limit, 0), b.chapters.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("chapter_id", c.id);
            o.addProperty("title", c.title);
            arr.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("book_id", b.id);
        o.add("chapters", arr);
        return o;
    }

    JsonObject zsContent(Request request) {
        Book b = zsFind(request);
        if (b == null) {
            return fail(BOOK_GONE);
        }
        Chapter c = b.chapter(request.param("chapter_id", ""));
        if (c == null) {
            return fail(BAD_REQUEST);
        }
        reads.merge(b.id, 1, Integer::sum);
        JsonObject o = new JsonObject();
        o.addProperty("content", c.text);
        return o;
    }

    // ------------------------------------------------------------------ jike

    interface JkHandler {
        JsonObject handle(Request request);
    }

    /** Knows the app, then answers {status: "ok", ...} or the handler's status. */
    Server.Handler jike(JkHandler handler) {
        return request -> {
            JsonObject reply;
            if (!apps.containsKey(request.param("app_id", ""))) {
                reply = new JsonObject();
                reply.addProperty("status", "error");
                reply.addProperty("reason", "unknown app");
            } else {
                reply = handler.handle(request);
                if (!reply.has("status")) {
                    reply.addProperty("status", "ok");
                }
            }
            return GSON.toJson(reply);
        };
    }

    static JsonObject status(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    JsonObject jkBook(Request request, Book b) {
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("name", b.title);
        o.addProperty("author", b.author);
        o.addProperty("summary", b.intro);
        o.addProperty("img", coverUrl(request, b));
        o.addProperty("len", b.words());
        o.addProperty("done", b.finished);
        return o;
    }

    JsonArray jkBooks(Request request, List<Book> list) {
        JsonArray arr = new JsonArray();
        for (Book b : list) {
            arr.add(jkBook(request, b));
        }
        return arr;
    }

    Book jkFind(String id) {
        Book book = books.get(id == null ? "" : id);
        return book != null && book.source.equals(JIKE) ? book : null;
    }

    JsonObject jkHome(Request request) {
        List<Book> all = booksOf(JIKE);
        JsonArray sections = new JsonArray();
        if (!all.isEmpty()) {
            JsonObject slide = new JsonObject();
            slide.addProperty("name", "");
            slide.addProperty("kind", "slide");
            slide.add("books", jkBooks(request, ranked(all)));
            sections.add(slide);
            JsonObject grid = new JsonObject();
            grid.addProperty("name", "新书上架");
            grid.addProperty("kind", "grid");
            grid.add("books", jkBooks(request, all));
            sections.add(grid);
        }
        JsonObject o = new JsonObject();
        o.add("sections", sections);
        return o;
    }

    JsonObject jkInfo(Request request) {
        Book b = jkFind(request.param("id"));
        if (b == null) {
            return status("gone");
        }
        JsonObject o = new JsonObject();
        o.add("book", jkBook(request, b));
        JsonArray tags = new JsonArray();
        tags.add(b.category.get("name").getAsString());
        o.add("tags", tags);
        o.addProperty("chapters", b.chapters.size());
        JsonObject latest = new JsonObject();
        latest.addProperty("name", b.chapters.get(b.chapters.size() - 1).title);
        latest.addProperty("time", b.lastUpdateSeconds());
        o.add("latest", latest);
        List<Book> similar = new ArrayList<>(booksOf(JIKE));
        similar.remove(b);
        o.add("similar", jkBooks(request, similar));
        return o;
    }

    /** The chapters, each with the link of its text. */
    JsonObject jkToc(Request request) {
        Book b = jkFind(request.param("id"));
        if (b == null) {
            return status("gone");
        }
        JsonArray arr = new JsonArray();
        for (Chapter c : b.chapters) {
            JsonObject o = new JsonObject();
            o.addProperty("cid", c.id);
            o.addProperty("name", c.title);
            o.addProperty("link", "/jike/text?id=" + b.id + "&cid=" + c.id);
            arr.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("chapters", arr);
        return o;
    }

    JsonObject jkSearch(Request request) {
        String kw = request.param("kw", "");
        List<Book> found = new ArrayList<>();
        for (Book b : booksOf(JIKE)) {
            if (matches(b, kw)) {
                found.add(b);
            }
        }
        JsonObject o = new JsonObject();
        o.add("books", jkBooks(request, found));
        return o;
    }

    /** jike's books, most read first, as search suggestions. */
    JsonObject jkHot(Request request) {
        JsonArray arr = new JsonArray();
        for (Book b : ranked(booksOf(JIKE))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", b.id);
            o.addProperty("name", b.title);
            arr.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("books", arr);
        return o;
    }

    /** A chapter's plain text; an unknown chapter is an error (500). */
    Object jkText(Request request) {
        Book b = jkFind(request.param("id"));
        Chapter c = b == null ? null : b.chapter(request.param("cid", ""));
        if (c == null) {
            throw new IllegalArgumentException("no such chapter");
        }
        reads.merge(b.id, 1, Integer::sum);
        return c.text;
    }
}
