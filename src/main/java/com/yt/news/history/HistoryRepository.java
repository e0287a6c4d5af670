/*
 * Makes the blocking POST requests for both history kinds and keeps the last parsed list for the
 * presenter to read. Read and push history each have one endpoint under the client's base URL; an
 * empty parameter map loads that history, and the same endpoint called with delete=1 clears it. On
 * success the load methods parse the response data with Gson into HistoryModelBean and take its
 * list_read or list_push field. Every method returns the raw response for the caller to check.
 */
package com.yt.news.history;

import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.http.HttpClient;
import com.google.gson.Gson;
import com.yt.news.bean.HistoryModelBean;
import com.yt.news.bean.NewsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HistoryRepository {

    /**
     * Written on the worker thread by the load methods and read by the presenter in its posted
     * callback; on a failed request or a null parse it keeps its previous value, and it is null
     * before any successful parse.
     */
    List<NewsBean> newsList;

    public HttpResponseBean initNewsData() {
        HttpResponseBean rsp = HttpClient.executePost(HttpClient
                .getBASE_URL() + "/qpp/app/user/MemNews", new HashMap<>());
        if (rsp.success()) {
            HistoryModelBean data = new Gson().fromJson(rsp.getData(), HistoryModelBean.class);
            if (data != null) {
                newsList = data.list_read;
            }
        }
        return rsp;
    }

    public HttpResponseBean initPushData() {
        HttpResponseBean rsp = HttpClient.executePost(HttpClient
                .getBASE_URL() + "/qpp/app/user/historyNews2", new HashMap<>());
        if (rsp.success()) {
            HistoryModelBean data = new Gson().fromJson(rsp.getData(), HistoryModelBean.class);
            if (data != null) {
                newsList = data.list_push;
            }
        }
        return rsp;
    }

    public HttpResponseBean deleteNewsData() {
        Map<String, String> params = new HashMap<>();
        params.put("delete", "1");
        HttpResponseBean rsp = HttpClient.executePost(HttpClient
                .getBASE_URL() + "/qpp/app/user/MemNews", params);
        rsp.success();
        return rsp;
    }

    public HttpResponseBean deletePushData() {
        Map<String, String> params = new HashMap<>();
        params.put("delete", "1");
        HttpResponseBean rsp = HttpClient.executePost(HttpClient
                .getBASE_URL() + "/qpp/app/user/historyNews2", params);
        rsp.success();
        return rsp;
    }
}
