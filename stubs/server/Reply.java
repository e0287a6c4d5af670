/* Part of the server stand-in (see Server): the envelope {code, msg, data, data2, data3} the app parses. */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

public class Reply {
    /** Plain JSON, as a server sends it: a URL's "=" and "&" stay as they are. */
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final String code;
    final String msg;
    final Object[] data;

    private Reply(String code, String msg, Object... data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    /** Code "200" with up to three data parts (any object Gson can write). */
    public static Reply ok(Object... data) {
        return new Reply("200", "success", data);
    }

    public static Reply fail(String code, String msg) {
        return new Reply(code, msg);
    }

    /** A failure that carries data, as the app reads for some codes (e.g. 488's app). */
    public static Reply fail(String code, String msg, Object data) {
        return new Reply(code, msg, data);
    }

    /** Ends the request with this reply from anywhere in a handler. */
    public static Refusal refuse(String code, String msg) {
        return new Refusal(fail(code, msg));
    }

    String toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        String[] names = {"data", "data2", "data3"};
        for (int i = 0; i < data.length && i < 3; i++) {
            if (data[i] != null) {
                json.add(names[i], GSON.toJsonTree(data[i]));
            }
        }
        return GSON.toJson(json);
    }

    public static class Refusal extends RuntimeException {
        final Reply reply;

        Refusal(Reply reply) {
            super(reply.msg, null, false, false);
            this.reply = reply;
        }
    }
}
