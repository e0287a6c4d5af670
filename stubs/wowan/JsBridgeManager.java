// Stand-in for the wowan (LZ little-game) SDK URL bridge: init() gives the page
// LDJSBridge.call(method, query), which navigates to ldjsbridge://method?query; handleUrl()
// delivers such a call to the game's JavaScriptInterface; fireEvent() raises a document event.
package wowan;

import android.net.Uri;
import android.util.Log;

import com.lz.aiwan.littlegame.activity.H5GameActivity;
import com.lz.aiwan.littlegame.utils.JavaScriptInterface;
import com.lz.aiwan.littlegame.utils.ResWebView;

public class JsBridgeManager {
    private final ResWebView webView;
    private final JavaScriptInterface bridge;

    public JsBridgeManager(ResWebView webView, H5GameActivity activity, String pluginConfig) {
        this.webView = webView;
        this.bridge = new JavaScriptInterface(activity, webView);
    }

    public void init() {
        webView.evaluateJavascript("window.LDJSBridge={call:function(m,q){location.href='ldjsbridge://'+m+'?'+(q||'');}};", null);
    }

    public void fireEvent(String event) {
        webView.evaluateJavascript("document.dispatchEvent(new Event(" + org.json.JSONObject.quote(event) + "));", null);
    }

    public void handleUrl(String url) {
        Uri uri = Uri.parse(url);
        String method = uri.getHost();
        if ("showAd".equals(method)) {
            bridge.showAd(uri.getQueryParameter("type"));
        } else if ("showBanner".equals(method)) {
            bridge.showBanner(uri.getQueryParameter("left"), uri.getQueryParameter("top"));
        } else if ("hideBanner".equals(method)) {
            bridge.hideBanner();
        } else if ("exitGame".equals(method)) {
            bridge.exitGame();
        } else {
            Log.w("JsBridgeManager", "no such bridge call: " + url);
        }
    }
}
