/*
 * Wraps four POST calls to the activity endpoints under the HttpClient base URL and turns each
 * successful response into a bean. Each method builds a parameter map, posts it, and on success
 * parses the response data with Gson into a field of the matching type. It then returns the raw
 * response whatever the outcome. Callers check the returned response and then read that field; the
 * presenter does this off the main thread.
 */
package com.yt.news.active.tiger;

import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.http.HttpClient;
import com.google.gson.Gson;
import com.yt.news.active.tiger.bean.HotTigerInfoBean;
import com.yt.news.active.tiger.bean.HotTigerResultBean;
import com.yt.news.active.tiger.bean.OpenBoxBean;
import com.yt.news.active.tiger.bean.SharePosterBean;

import java.util.HashMap;
import java.util.Map;

public class HotTigerApi {
    /**
     * Each result field is replaced only when its request succeeds, so after a failure it still
     * holds the previous result, or null if none came yet.
     */
    HotTigerInfoBean info;

    public HttpResponseBean initData() {
        Map<String,String> params = new HashMap<>();
        HttpResponseBean responseBean = HttpClient.executePost(HttpClient.getBASE_URL()+"/qpp/app/activity/HotTigerInfo",params);
        if(responseBean.success()){
            Gson gson = new Gson();
            info = gson.fromJson(responseBean.getData(),HotTigerInfoBean.class);
        }
        return responseBean;
    }

    HotTigerResultBean result;
    public HttpResponseBean lottery() {
        Map<String,String> params = new HashMap<>();
        HttpResponseBean responseBean = HttpClient.executePost(HttpClient.getBASE_URL()+"/qpp/app/activity/HotTigerLottery",params);
        if(responseBean.success()){
            Gson gson = new Gson();
            result = gson.fromJson(responseBean.getData(),HotTigerResultBean.class);
        }
        return responseBean;
    }

    SharePosterBean poster;
    public HttpResponseBean sharePoster() {
        Map<String,String> params = new HashMap<>();
        HttpResponseBean responseBean = HttpClient.executePost(HttpClient.getBASE_URL()+"/qpp/app/activity/SharePoster",params);
        if(responseBean.success()){
            Gson gson = new Gson();
            poster = gson.fromJson(responseBean.getData(),SharePosterBean.class);
        }
        return responseBean;
    }

    OpenBoxBean openBoxResult;
    public HttpResponseBean openBox(String complete_draws) {
        Map<String,String> params = new HashMap<>();
        // openBox is the only call that sends a parameter; the other three post an empty map.
        params.put("complete_draws",complete_draws);
        HttpResponseBean responseBean = HttpClient.executePost(HttpClient.getBASE_URL()+"/qpp/app/activity/OpenBox",params);
        if(responseBean.success()){
            Gson gson = new Gson();
            openBoxResult = gson.fromJson(responseBean.getData(),OpenBoxBean.class);
            // Copies the value that was sent onto the parsed bean, so whoever receives
            // openBoxResult can see which complete_draws it answered.
            openBoxResult.setCompleteDraws(complete_draws);
        }
        return responseBean;
    }

}
