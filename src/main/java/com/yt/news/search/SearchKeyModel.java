/*
 * Holds the search screen's data: it downloads and parses the word list, default key and task
 * bean, hands the words out ten at a time, and posts task reports. initData blocks until the
 * request returns, so callers run it off the main thread. sendReport does its own threading and
 * delivers its result on the main handler.
 */
package com.yt.news.search;

import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.app.AppContext;
import com.google.gson.Gson;
import com.yt.news.bean.SearchActivityModelBean;
import com.yt.news.func.utils.SignHelper;
import com.yt.news.report.NewsReportApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchKeyModel {
    /**
     * Assigned only when initData succeeds and never cleared, so a failed reload keeps the earlier
     * data.
     */
    SearchActivityModelBean searchData;
    /**
     * Start of the next page in searchData.data; it is not reset when the data reloads.
     */
    int pageIndex;

    public HttpResponseBean initData() {
        // Posts an empty form to the search endpoint.
        HttpResponseBean responseBean = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/web/baiduSearch", new HashMap<>());
        if (responseBean.success()) {
            // On success the response's data string is parsed by Gson into searchData; the
            // response is returned either way so callers can check success.
            searchData = new Gson().fromJson(responseBean.getData(), SearchActivityModelBean.class);
        }
        return responseBean;
    }

    static public void sendReport(final String taskId, final NewsReportApi.ReportCallback2 callback) {
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                Map formData = new HashMap<>();
                try {
                    formData.put("task_id", taskId);
                    // passcode is the MD5 of the task id, sent alongside it.
                    formData.put("passcode", SignHelper.MD5(taskId));

                    final HttpResponseBean responseBean = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/web/searchTaskReport", formData);
                    // With a null callback the report is still sent and its result is dropped; an
                    // exception anywhere in the task ends it without calling the callback.
                    if (callback != null) {
                        // The callback runs on the main handler: onSuccess with the data, or
                        // onFail with the message.
                        AppContext.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.success()) {
                                    callback.onSuccess(responseBean.getData());
                                } else {
                                    callback.onFail(responseBean.getMsg());
                                }
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Returns ten words starting at pageIndex and advances by ten, restarting at 0 when fewer than
     * ten remain. With 25 words, calls give 0–9, 10–19, then 0–9 again; with 6 words, every call
     * gives all six. The result is a subList view backed by searchData.data.
     */
    public List<String> getNewKeyData() {
        if (searchData.data.size() < pageIndex + 10) {
            pageIndex = 0;
        }
        List<String> wordList = searchData.data.subList(pageIndex, Math.min(pageIndex + 10, searchData.data.size()));
        pageIndex += 10;
        return wordList;
    }
}
