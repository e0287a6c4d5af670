package com.example.ace.common.e;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.crypto.DataEncryptor;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.util.CommonUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reports the user-installed apps (package and label) to the server, at most once a day. */
public class AppListCollector {

    public static void catchInstalledAppList() {
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                Context context = AppContext.getInstance().getContext();
                SharedPreferences prefs = context.getSharedPreferences("app_list", Context.MODE_PRIVATE);
                String today = CommonUtil.formatDateLong2String(System.currentTimeMillis());
                if (today.equals(prefs.getString("reported", null))) {
                    return;
                }
                PackageManager pm = context.getPackageManager();
                List<Map<String, String>> apps = new ArrayList<>();
                for (PackageInfo info : pm.getInstalledPackages(0)) {
                    if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        continue;
                    }
                    Map<String, String> app = new LinkedHashMap<>();
                    app.put("packageName", info.packageName);
                    app.put("appName", info.applicationInfo == null ? "" : String.valueOf(pm.getApplicationLabel(info.applicationInfo)));
                    apps.add(app);
                }
                Map<String, String> params = new HashMap<>();
                params.put("data", DataEncryptor.encrypt(new Gson().toJson(apps)));
                HttpResponseBean bean = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/catch/app_list", params);
                if (bean.success()) {
                    prefs.edit().putString("reported", today).apply();
                }
            }
        });
    }
}
