package com.yt.news.invite;

import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.http.HttpClient;
import com.google.gson.Gson;

import java.util.HashMap;

/** The invite page's data (/qpp/app/user/inviteInfo); bean keeps the last successful answer. */
class InviteModel {
    InviteActivityModelBean bean;

    /** Blocking; run off the main thread. */
    HttpResponseBean initData() {
        HttpResponseBean response = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/user/inviteInfo", new HashMap<String, String>());
        if (response.success()) {
            bean = new Gson().fromJson(response.getData(), InviteActivityModelBean.class);
        }
        return response;
    }
}
