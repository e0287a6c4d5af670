/*
 * Performs the blocking HTTP calls for the video category list. initData posts an empty parameter
 * map and parses the response data into categories only when the call succeeds, so a failed call
 * leaves the previous list in place. reportData serializes the given list to JSON, posts it under
 * the key "data" and returns the raw response.
 */
package com.yt.news.video.mine;

import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yt.news.bean.HomeCategoryBean;

import java.util.HashMap;
import java.util.List;

class VideoCategoryRepository {
    List<HomeCategoryBean> categories;

    public HttpResponseBean initData() {
        HashMap params = new HashMap<>();
        HttpResponseBean httpResponseBean = HttpClient.executePost(
                HttpClient.getBASE_URL() + "/qpp/app/post/videoCataList", params);
        if (httpResponseBean.success()) {
            Gson gson = new Gson();
            // The anonymous TypeToken carries the full List<HomeCategoryBean> type, which Gson
            // cannot get from a plain class literal.
            categories = gson.fromJson(httpResponseBean.getData(), new TypeToken<List<HomeCategoryBean>>() {
            }.getType());
        }
        return httpResponseBean;
    }

    public HttpResponseBean reportData(List<HomeCategoryBean> categories) {
        HashMap params = new HashMap<>();
        params.put("data", new Gson().toJson(categories));
        LogUtil.i(((String) params.get("data")));
        HttpResponseBean httpResponseBean = HttpClient.executePost(
                HttpClient.getBASE_URL() + "/qpp/app/post/videoCataListRank", params);
        return httpResponseBean;
    }
}
