/*
 * Posts the feedback text and contact email as form parameters to the feedback endpoint and
 * returns the response bean synchronously; FeedbackPresenter calls it on a worker thread.
 */
package com.yt.news.setting;

import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

class FeedbackApi {
    public HttpResponseBean submit(String content,String email) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("email", email);

        HttpResponseBean bean = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/user/question", params);
        return bean;
    }
}
