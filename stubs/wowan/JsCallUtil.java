// Stand-in for the wowan (LZ little-game) SDK page caller: calls the page's global function of
// that name, if it has one, with the given string arguments.
package wowan;

import android.webkit.WebView;

import org.json.JSONObject;

public class JsCallUtil {

    public static void callJs(WebView webView, String function, String... args) {
        StringBuilder call = new StringBuilder();
        for (String arg : args) {
            call.append(call.length() == 0 ? "" : ",").append(JSONObject.quote(arg));
        }
        String js = "if(typeof " + function + "==='function'){" + function + "(" + call + ");}";
        webView.post(() -> webView.evaluateJavascript(js, null));
    }
}
