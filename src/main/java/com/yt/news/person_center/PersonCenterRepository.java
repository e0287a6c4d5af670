/*
 * Posts to three user endpoints and, on success, parses the response data with Gson into a field.
 * Each method returns the raw response so callers can check success. On failure the field keeps
 * its previous value, which is null before the first success.
 */
package com.yt.news.person_center;

import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.bean.User;
import com.example.ace.common.http.HttpClient;
import com.google.gson.Gson;
import com.yt.news.bean.AssetsBean;
import com.yt.news.bean.PersonCenterConfigureBean;
import com.yt.news.bean.ShareInfoBean;
import com.yt.news.push_xg.XgPushHelper;

import java.util.HashMap;

public class PersonCenterRepository {
    public AssetsBean bean;
    ShareInfoBean shareInfo;
    PersonCenterConfigureBean configure;

    public HttpResponseBean initData() {
        HashMap<String, String> params = new HashMap<>();
        // The push token travels with the assets request.
        params.put("xg_token", XgPushHelper.token);
        HttpResponseBean res = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/user/assets", params);
        if (res.success()) {
            bean = new Gson().fromJson(res.getData(), AssetsBean.class);
            // account
            try {
                User.getInstance().setMoney(bean.money);
                User.getInstance().setGold(bean.gold);
                User.getInstance().setMoney_total(bean.money_total);
                User.getInstance().setInviterId(bean.inviterId);
                User.getInstance().setChannel(bean.channel);
                User.getInstance().saveToLocal();
            } catch (Exception e) {
            }
        }
        return res;
    }

    public HttpResponseBean initInviteInfoData() {
        HashMap<String, String> params = new HashMap<>();
        HttpResponseBean response = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/user/shareInfo", params);
        if (response.success()) {
            shareInfo = new Gson().fromJson(response.getData(), ShareInfoBean.class);
        }
        return response;
    }

    /**
     * Fills configure, which PersonCenterPresenter posts to the view model after a success.
     */
    public HttpResponseBean iniConfirure() {
        HashMap<String, String> params = new HashMap<>();
        HttpResponseBean res = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/user/MyConfigure", params);
        if (res.success()) {
            configure = new Gson().fromJson(res.getData(), PersonCenterConfigureBean.class);
        }
        return res;
    }
}
