// Stand-in for the wowan (LZ little-game) SDK HTTP helper. The game platform can't be had, so no
// request leaves the device: its answers are made here, on the main looper, from the LZ
// stand-in's game list (getGameInfo) or as plain receipts (addAdShow, addAdClick).
package wowan;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lz.aiwan.littlegame.bean.GameModel;
import com.lz.aiwan.littlegame.utils.LzLittleGame;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class HttpUtil {

    public static String buildUrl(Context context, String url, String query, HashMap<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(query)) {
            builder.encodedQuery(query);
        }
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build().toString();
    }

    public static void post(Context context, String url, HashMap<String, String> params, String tag, Callback callback) {
        Request request = new Request.Builder().url(url).build();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                String answer = answer(params);
                if (answer == null) {
                    callback.onFailure(request, new IOException("unknown action " + params.get("action")));
                } else {
                    callback.onSuccess(answer);
                }
            } catch (Exception e) {
                callback.onFailure(request, e instanceof IOException ? (IOException) e : new IOException(e));
            }
        });
    }

    private static String answer(Map<String, String> params) throws JSONException {
        String action = params.get("action");
        JSONObject reply = new JSONObject();
        if ("getGameInfo".equals(action)) {
            String gid = params.get("gid");
            GameModel game = LzLittleGame.getInstance().findGame(gid);
            if (game == null) {
                return reply.put("status", "1").put("msg", "no such game").toString();
            }
            return reply.put("status", "0")
                    .put("gname", game.getGname())
                    .put("gurl", "data:text/html;charset=utf-8,<html><body><h3>" + game.getGname() + "</h3></body></html>")
                    .put("direction", "vertical")
                    .put("awardtype", LzLittleGame.getInstance().getGameType(gid))
                    .put("ad_status_bn", "1")
                    .put("ad_status_kp", "1")
                    .put("ad_status_exit", "1")
                    .put("tlstatus", "1")
                    .toString();
        }
        if ("addAdShow".equals(action) || "addAdClick".equals(action)) {
            return reply.put("status", "0").toString();
        }
        return null;
    }

    public interface Callback {
        void onSuccess(String response) throws Exception;

        void onFailure(Request request, IOException e);
    }
}
