/*
 * Holds the home screen's network data: every method posts synchronously to one backend endpoint
 * on the calling thread and returns the raw response, and most also parse the payload with Gson
 * into a field on success. The category list and activity info come from a single call. Countdown
 * and encourage rewards each have a fetch-then-claim pair, where the claim sends the id stored by
 * the earlier fetch, so the fetch must succeed first. Activity info sits in a static field and the
 * encourage reward in EncourageRewardManager, so both are shared beyond this instance.
 */
package com.yt.news.home;

import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yt.news.bean.GainRewardBean;
import com.yt.news.bean.HomeCategoryBean;
import com.yt.news.func.utils.EncourageRewardManager;
import com.yt.news.func.utils.SignHelper;

import java.util.HashMap;
import java.util.List;

public class HomeModel {

    /**
     * Static and shared by all instances; HomePresenter reads is_sign and entryBean from it after
     * a successful initData.
     */
    public static HomeActivityModelBean bean;
    /**
     * Null until initCountdownRewardData succeeds; a successful claim replaces it with the claim
     * response.
     */
    HomeCountdownRewardBean countdownRewardBean;

    public List<HomeCategoryBean> list;

    public NoviceWelfareBean noviceWelfareBean;

    /**
     * One response carries two payloads: data is the category list and data2 the activity info. On
     * failure both fields keep their previous values.
     */
    public HttpResponseBean initData() {
        HashMap<String, String> params = new HashMap<>();
        HttpResponseBean response = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/post/cataList", params);
        if (response.success()) {
            list = new Gson().fromJson(response.getData(), new TypeToken<List<HomeCategoryBean>>() {
            }.getType());
            bean = new Gson().fromJson(response.getData2(), HomeActivityModelBean.class);
        }
        return response;
    }

    public HttpResponseBean reportData(List<HomeCategoryBean> list) {
        HashMap<String, String> params = new HashMap<>();
        // The whole list is sent as one JSON string under the "data" key.
        params.put("data", new Gson().toJson(list));
        LogUtil.i(params.get("data"));
        HttpResponseBean response = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/post/cataListRank", params);
        return response;
    }

    public HttpResponseBean initCountdownRewardData() {
        HashMap<String, String> params = new HashMap<>();
        HttpResponseBean response = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/task/rewardCountdown", params);
        if (response.success()) {
            countdownRewardBean = new Gson().fromJson(response.getData(), HomeCountdownRewardBean.class);
        }
        return response;
    }

    public HttpResponseBean acquireCountdownRewardData() {
        HashMap<String, String> params = new HashMap<>();
        // The id comes from the bean stored by initCountdownRewardData, and the passcode is the
        // MD5 of that same id; any exception while building these parameters is ignored and the
        // request is still sent.
        try {
            params.put("id", countdownRewardBean.id);
            params.put("passcode", SignHelper.MD5(countdownRewardBean.id));
        } catch (Exception e) {
        }
        HttpResponseBean response = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/task/rewardCountdownGet", params);
        if (response.success()) {
            // The claim response replaces the stored bean, which the presenter then hands to the
            // countdown UI.
            countdownRewardBean = new Gson().fromJson(response.getData(), HomeCountdownRewardBean.class);
        }
        return response;
    }

    public HttpResponseBean initEncourageRewardData() {
        HashMap<String, String> params = new HashMap<>();
        HttpResponseBean response = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/task/rewardEncourage", params);
        if (response.success()) {
            // Written to EncourageRewardManager, not to this instance, so NewsListModel and other
            // screens see the same reward.
            EncourageRewardManager.encourageRewardBean = new Gson().fromJson(response.getData(), HomeEncourageRewardBean.class);
        }
        return response;
    }

    public HttpResponseBean acquireEncourageRewardData() {
        HashMap<String, String> params = new HashMap<>();
        try {
            // Depends on a prior successful initEncourageRewardData having filled the shared bean;
            // the id is signed the same way as the countdown claim.
            params.put("id", EncourageRewardManager.encourageRewardBean.id);
            params.put("passcode", SignHelper.MD5(EncourageRewardManager.encourageRewardBean.id));
        } catch (Exception e) {
        }
        HttpResponseBean response = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/task/rewardEncourageGet", params);
        if (response.success()) {
            EncourageRewardManager.encourageRewardBean = new Gson().fromJson(response.getData(), HomeEncourageRewardBean.class);
        }
        return response;
    }

    public HttpResponseBean initNoviceWelfareData() {
        HashMap<String, String> params = new HashMap<>();
        HttpResponseBean response = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/user/UserThree", params);
        if (response.success()) {
            // Only replaced on success; a failed request leaves the previous welfare data in
            // place.
            noviceWelfareBean = new Gson().fromJson(response.getData(), NoviceWelfareBean.class);
        }
        return response;
    }

    /**
     * Set only by a successful noviceTaskReward.
     */
    GainRewardBean gainRewardBean;

    /**
     * Unlike the other claims, the task id is passed in and signed directly. Appending "" to type
     * turns a null type into the text "null".
     */
    public HttpResponseBean noviceTaskReward(String type, String noviceId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("task_id", noviceId);
        params.put("passcode", SignHelper.MD5(noviceId));
        params.put("type", type + "");
        HttpResponseBean response = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/task/noviceTaskReward", params);
        if (response.success()) {
            gainRewardBean = new Gson().fromJson(response.getData(), GainRewardBean.class);
        }
        return response;
    }
}
