/* Part of the server stand-in (see Server): one request, its parameters and the account it names. */
package server;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class Request {
    public final Server server;
    public final String method;
    public final String path;
    public final Map<String, String> params = new HashMap<>();
    public final byte[] body;

    Request(Server server, String method, URI uri, byte[] body, String contentType) {
        this.server = server;
        this.method = method;
        this.path = uri.getPath();
        this.body = body;
        parse(uri.getRawQuery());
        if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parse(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The account that user_id and token name; refuses the request with code 401 when they don't match. */
    public Store.Account account() {
        Store.Account account = server.store.byId(param("user_id"));
        if (account == null || !account.token.equals(param("token"))) {
            throw new Reply.Refusal(Reply.fail("401", "请先登录"));
        }
        return account;
    }

    /** Refuses the request unless passcode is SignHelper.MD5(source) as the app computes it. */
    public void checkPasscode(String source) {
        String expected = md5(param("user_id", "") + source + "SIGN_SALT_PLACEHOLDER");
        if (!expected.equalsIgnoreCase(param("passcode", ""))) {
            throw new Reply.Refusal(Reply.fail("403", "校验失败"));
        }
    }

    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
