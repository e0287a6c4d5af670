/*
 * Runs a background Service driven by three static helpers, each of which puts a different marker
 * extra on an Intent. onStartCommand checks the markers one by one, so ad caching, APK download
 * and listener registration run independently, and one Intent could trigger several. Ads to cache
 * travel wrapped in an AdListHolder, and each download goes through an ApiSession whose completion
 * is handled by DownloadCompleteListener.
 */
package com.example.taodousdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.example.taodousdk.b.AdListHolder;
import com.example.taodousdk.SdkConstants;
import com.example.taodousdk.i.CacheHelper;
import com.example.taodousdk.i.ListenerRegistrar;
import com.example.taodousdk.core.ApiSession;
import com.example.taodousdk.util.LogUtil;

import org.json.JSONArray;

public class TDService extends Service {

    public static void startListening(Context context) {
        Intent intent = new Intent(context, TDService.class);
        intent.putExtra("listener", true);
        context.startService(intent);
    }

    protected static void startDownload(Context context, int adId, String url) {
        Intent intent = new Intent(context, TDService.class);
        intent.putExtra("adID", adId);
        intent.putExtra("apkUrl", url);
        context.startService(intent);
    }

    /**
     * The JSONArray is wrapped in an AdListHolder so it can travel as a serializable extra; the
     * key "commonObejct" must match the one read back in onStartCommand.
     */
    public static void cacheAds(Context context, JSONArray ads) {
        Intent intent = new Intent(context, TDService.class);
        intent.putExtra("cache", "cache");
        AdListHolder holder = new AdListHolder();
        holder.setAds(ads);
        intent.putExtra("commonObejct", holder);
        context.startService(intent);

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Android may deliver a null intent when it restarts the service; nothing is done in that
        // case.
        if (intent != null) {
            if (intent.hasExtra("cache")) {
                AdListHolder tempObject = (AdListHolder)intent.getSerializableExtra("commonObejct");
                JSONArray ads = tempObject.getAds();
                CacheHelper.cacheAds(TDService.this, ads);
            }
            if (intent.hasExtra("apkUrl")) {
                // A missing "adID" extra falls back to 0.
                int id = intent.getIntExtra("adID", 0);
                LogUtil.info("taodou", "adID = " + id);
                ApiSession adSdk = SdkConstants.getSession(intent.getStringExtra("apkUrl"));
                adSdk.setCallback(new DownloadCompleteListener(TDService.this));
                adSdk.start(TDService.this, id);
            }
            if (intent.hasExtra("listener")) {
                ListenerRegistrar.register(TDService.this);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
