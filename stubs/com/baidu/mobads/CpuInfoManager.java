// Stand-in for the Baidu Mobads content unit: hands back, on the main looper, the URL of a plain
// local page naming the channel instead of Baidu's content page.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CpuInfoManager {

    public static void getCpuInfoUrl(Context context, String appId, int channelId, UrlListener listener) {
        String url = "data:text/html;charset=utf-8,<html><body><h3>内容频道 " + channelId
                + "</h3><p>广告</p></body></html>";
        new Handler(Looper.getMainLooper()).post(() -> listener.onUrl(url));
    }

    public interface UrlListener {
        void onUrl(String url);
    }
}
