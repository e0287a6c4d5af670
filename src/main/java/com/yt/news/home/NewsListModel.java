/*
 * Fetches one page of a news category and parses the post list, optional pinned items, banner
 * settings and reward-video config into fields that NewsItemPresenter reads after each call.
 * Paging uses a cursor: page 0 sends an empty key, and each later page sends the rowkey of the
 * last non-ad item of the previous page. While EncourageRewardManager marks a reward available,
 * one synthetic type-7 item is inserted per refresh cycle, and removeEncourageReward can later
 * take it out. When MainTabActivity.isExamineStatus is set, items whose isNotAD() is false are
 * removed; otherwise type-3 items get Baidu ad placements.
 */
package com.yt.news.home;

import android.app.Activity;

import com.example.ace.common.bean.HomeNewsBean;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.bean.RewardVideoBean;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yt.news.bean.BannerConfigureBean;
import com.yt.news.func.utils.EncourageRewardManager;
import com.yt.news.func.utils.SignHelper;
import com.yt.news.maintab.MainTabActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class NewsListModel {

    Activity activity;

    public NewsListModel(Activity activity) {
        this.activity = activity;
    }

    public List<HomeNewsBean> data;
    /**
     * Replaced only when the response has data2, so a previous pinned list survives responses that
     * lack it.
     */
    List<HomeNewsBean> pinnedList;
    /**
     * The reward row currently in the feed; a non-null value means it has already been inserted in
     * this refresh cycle.
     */
    HomeNewsBean encourageRewardItem;
    public BannerConfigureBean bannerConfigureBean;
    public RewardVideoBean rewardVideoBean;
    /**
     * Cursor sent as startkey for the next page; it is left unchanged when a page has no non-ad
     * item.
     */
    public String rowkey;

    public HttpResponseBean initData(String type, int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        // Page 0 also drops the reward-row reference so that a fresh row is inserted into the new
        // first page.
        if (page == 0) {
            params.put("startkey", "");
            encourageRewardItem = null;
        } else {
            params.put("startkey", rowkey);
        }

        final HttpResponseBean bean = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/post/postList", params);
        if (bean.success()) {
            Gson gson = new Gson();
            data = gson.fromJson(bean.getData(), new TypeToken<List<HomeNewsBean>>() {
            }.getType());
            // Example: a page of 10 posts becomes 11 items, with the reward row at index 1 right
            // after the first post; an empty page gets the reward row as its only item.
            if (EncourageRewardManager.encourageRewardAvailable && encourageRewardItem == null) {
                encourageRewardItem = new HomeNewsBean();
                encourageRewardItem.type = 7;
                if (data.size() > 0) {
                    data.add(1, encourageRewardItem);
                } else {
                    data.add(encourageRewardItem);
                }
            }

            if(bean.getData2()!=null){
                pinnedList = gson.fromJson(bean.getData2(), new TypeToken<List<HomeNewsBean>>() {
                }.getType());
            }

            // Cleared before parsing data3, so a response without a reward-video config leaves
            // none from the previous page.
            rewardVideoBean = null;
            if (bean.getData3() != null) {
                try {
                    JSONObject jsonObject = new JSONObject(bean.getData3());
                    // The banner has its own try so that a bad banner_url does not stop
                    // rewardVideo from being read; a missing rewardVideo key throws and leaves the
                    // video null, while the banner keeps its previous value.
                    try {
                        bannerConfigureBean = gson.fromJson(jsonObject.getString("banner_url"), BannerConfigureBean.class);
                    } catch (Exception e) {
                        LogUtil.i(e);
                    }
                    rewardVideoBean = gson.fromJson(jsonObject.getString("rewardVideo"), RewardVideoBean.class);
                } catch (Exception e) {
                    LogUtil.i(e);
                }
            }
            if (MainTabActivity.isExamineStatus) {
                Iterator<HomeNewsBean> iterator = data.iterator();
                while (iterator.hasNext()) {
                    if (!iterator.next().isNotAD()) {
                        iterator.remove();
                    }
                }
            } else {
                attachBaiduAds();
            }
            // Runs after ad filtering and skips ad items itself, so the cursor points at a real
            // post.
            updateRowkey(data);
        }
        return bean;
    }

    /**
     * Same claim endpoint as HomeModel uses, but with the id passed in; a success replaces the
     * shared reward bean in EncourageRewardManager.
     */
    public HttpResponseBean acquireEncourageRewardData(String itemId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", itemId);
        params.put("passcode", SignHelper.MD5(itemId));
        HttpResponseBean response = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/task/rewardEncourageGet", params);
        if (response.success()) {
            EncourageRewardManager.encourageRewardBean = new Gson().fromJson(response.getData(), HomeEncourageRewardBean.class);
        }
        return response;
    }

    private void updateRowkey(List<HomeNewsBean> items) {
        try {
            for (int i = items.size() - 1; i >= 0; i--) {
                HomeNewsBean bean = items.get(i);
                if (bean.isNotAD()) {
                    rowkey = bean.rowkey;
                    return;
                }
            }
        } catch (Exception e) {
            LogUtil.i(e);
        }
    }

    //第三方广告
    private void attachBaiduAds() {
        // Each type-3 item's placement is looked up by its own adId.
        for (HomeNewsBean item : data) {
            if (item.type == 3) {
                item.placementBaiduAD = com.baidu.ad.BaiduAdManager.getInstance().getBaiduADPlacement(item.adId);
            }
        }
    }

    /**
     * Removes the reward row from the given list only once the reward is no longer available, such
     * as after a successful claim, and clears the reference. Returns true only when a row was
     * actually removed.
     */
    public boolean removeEncourageReward(List<HomeNewsBean> data) {
        boolean result = false;
        if (data != null) {
            if (!EncourageRewardManager.encourageRewardAvailable) {
                if (data.contains(encourageRewardItem)) {
                    data.remove(encourageRewardItem);
                    encourageRewardItem = null;
                    result = true;
                }
            }
        }
        return result;
    }

    public void clearRewardVideo() {
        rewardVideoBean = null;
    }
}
