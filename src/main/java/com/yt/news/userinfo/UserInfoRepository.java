/*
 * Builds form parameters and sends blocking POSTs to user-profile endpoints under HttpClient's
 * base URL, returning the raw response bean. queryUserAssets also parses the response data into
 * the assets field. It then copies money, gold, total money, inviter id and channel into the User
 * singleton and saves it.
 */
package com.yt.news.userinfo;

import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.bean.User;
import com.example.ace.common.http.HttpClient;
import com.google.gson.Gson;
import com.yt.news.bean.AssetsBean;
import com.yt.news.push_xg.XgPushHelper;

import java.util.HashMap;
import java.util.Map;

class UserInfoRepository {
    /**
     * Holds the most recently parsed assets; it stays null until a queryUserAssets call succeeds.
     */
    AssetsBean assets;
    public HttpResponseBean modifyBirthday(String birthday) {
        Map<String, String> params = new HashMap<>();
        params.put("birthday", birthday);
        String url = HttpClient.getBASE_URL() + "/qpp/app/user/modifyBirthday";
        return HttpClient.executePost(url, params);
    }

    public HttpResponseBean modifySex(String sex) {
        Map<String, String> params = new HashMap<>();
        params.put("sex", sex);
        String url = HttpClient.getBASE_URL() + "/qpp/app/user/modifySex";
        return HttpClient.executePost(url, params);
    }

    public HttpResponseBean modifyJob(String job) {
        Map<String, String> params = new HashMap<>();
        params.put("job", job);
        String url = HttpClient.getBASE_URL() + "/qpp/app/user/modifyJob";
        return HttpClient.executePost(url, params);
    }

    public HttpResponseBean queryUserAssets() {
        Map<String, String> params = new HashMap<>();
        // The push token is read when the call is made, so it can be whatever value XgPushHelper
        // currently holds.
        params.put("xg_token", XgPushHelper.token);
        HttpResponseBean bean = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/user/assets", params);
        if (bean.success()) {
            assets = new Gson().fromJson(bean.getData(), AssetsBean.class);
            // Exceptions from these updates, such as a null assets when Gson gets empty data, are
            // swallowed. The bean is still returned whether or not the updates succeed.
            try {
                User.getInstance().setMoney(assets.money);
                User.getInstance().setGold(assets.gold);
                User.getInstance().setMoney_total(assets.money_total);
                User.getInstance().setInviterId(assets.inviterId);
                User.getInstance().setChannel(assets.channel);
                User.getInstance().saveToLocal();
            } catch (Exception e) {
            }
        }
        return bean;
    }


}
