/*
 * Performs the blocking HTTP call for one page of a category's video feed. initData posts the
 * category key and the page number as strings. Only on success does it parse the data into
 * videoList and link each type 3 item to its Baidu placement by adId. On failure videoList keeps
 * its previous value, and the response is returned either way for the caller to check.
 */
package com.yt.news.video.mine;

import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.http.HttpClient;
import com.baidu.ad.BaiduAdManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

class VideoNewsRepository {
    List<VideoNewsBean> videoList;

    public HttpResponseBean initData(String type, int page) {
        HashMap params = new HashMap<>();
        params.put("key", type);
        params.put("pageIndex", "" + page);
        HttpResponseBean httpResponseBean = HttpClient.executePost(
                HttpClient.getBASE_URL() + "/qpp/app/post/videoList", params);
        if (httpResponseBean.success()) {
            Gson gson = new Gson();
            videoList = gson.fromJson(httpResponseBean.getData(), new TypeToken<List<VideoNewsBean>>() {
            }.getType());
            // 百度广告引入
            attachBaiduPlacements();
        }
        return httpResponseBean;
    }

    private void attachBaiduPlacements() {
        for (VideoNewsBean videoNewsBean : videoList) {
            if (videoNewsBean.type == 3) {
                videoNewsBean.placementBaiduAD = BaiduAdManager.getInstance().getBaiduADPlacement(videoNewsBean.adId);
            }
        }
    }
}
