/*
 * Uploads a batch of touch samples in the background, capped by a counter in the default
 * SharedPreferences keyed by formatted date. report() queues a task on the app thread pool. The
 * task checks the counter, serialises and encrypts the batch, posts it, and only then increments
 * the counter.
 */
package com.example.ace.common.behavior_statistic;

import android.preference.PreferenceManager;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.crypto.DataEncryptor;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.util.CommonUtil;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BehaviorReporter {

    /**
     * The list is serialised later on a pool thread, so callers should not change it after passing
     * it in.
     */
    public static void report(final List<BehaviorBean> behaviorBeans){
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //每天最多上报15次
                    String key = "behaviorReport"+CommonUtil.formatDateLong2String(System.currentTimeMillis());
                    long day = PreferenceManager.getDefaultSharedPreferences(
                            AppContext.getInstance().getContext()).getLong(key, 0L);
                    // Counts 0 through 14 pass, so each key allows fifteen posts before the task
                    // returns early.
                    if (day > 14L){
                        return;
                    }

                    // The batch is serialised twice: the bean array becomes one JSON string, which
                    // is then wrapped in a one-element array such as ["[{\"a\":...}]"] before
                    // encryption.
                    List<String> json = new ArrayList<>();
                    json.add(new Gson().toJson(behaviorBeans));

                    Map<String, String> params = new HashMap<>();
                    params.put("data", DataEncryptor.encrypt(new Gson().toJson(json)));
                    HttpClient.executePost(HttpClient.getBASE_URL()+ "/qpp/app/catch/b_s", params);

                    PreferenceManager.getDefaultSharedPreferences(
                            AppContext.getInstance().getContext()).edit().putLong(key, day+1).commit();

                }catch (Exception e){
                    // If anything in the block throws, the counter update is skipped and the
                    // exception is sent to Bugly.
                    CrashReport.postCatchedException(e);
                }

            }
        });
    }

}
