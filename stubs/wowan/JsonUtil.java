// Stand-in for the wowan (LZ little-game) SDK JSON helper.
package wowan;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    public static JSONObject toJsonObject(String json) throws JSONException {
        return new JSONObject(json);
    }
}
