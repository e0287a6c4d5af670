package com.valnebex.lib.video;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.valnebex.lib.AdAdapter;
import com.valnebex.lib.R;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.bean.RewardVideoBean;
import com.example.ace.common.http.HttpCallback;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.notification.NotificationHelper;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.AppConfig;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.Md5Util;
import com.example.ace.common.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public abstract class BaseRewardVideoAdapter implements IRewardVideoAdapter {
    /**
     * 广告是否准备好
     *
     * @param activity
     * @param slotId
     * @return
     */
    @Override
    public boolean isVideoReady(Activity activity, String slotId) {
        return true;
    }


    /**
     * 播放激励视频
     *
     * @param activity
     * @param slotId
     * @param taskId
     * @param from
     * @param gold
     * @param listener
     */
    @Override
    public void playVideo(Activity activity, String slotId, String taskId, String from,
                          final int gold, SimpleRewardVideoListener listener) {
        playVideo(activity, slotId, taskId, from, gold, "金币", listener);
    }

    /**
     * 播放激励视频
     *
     * @param activity
     * @param slotId
     * @param taskId
     * @param from
     * @param gold
     * @param unit
     * @param listener
     */
    @Override
    public void playVideo(Activity activity, String slotId,
                          String taskId, String from, int gold, String unit, SimpleRewardVideoListener listener) {
        playVideo(activity, new Params(slotId, taskId, from, gold, unit), listener);
    }

    protected void playByOtherSafety(Activity activity, Params params, SimpleRewardVideoListener listener) {
        params.getTryPlayList().add(getClass());
        RewardVideoBean plan = getRewardVideoPlanB(params);
        IRewardVideoAdapter otherAdapter = null;
        Params otherParams = null;
        if (plan != null) {
            otherAdapter = AdAdapter.getRewardVideoAdapter(plan.getVideoType());
            if (otherAdapter != null && otherAdapter.getClass() != getClass()) {
                otherParams = new Params(plan.slotId, params.getFrom());
                otherParams.setType(TextUtils.isEmpty(params.getType()) ? getType() : params.getType());
            }
        }
        if (otherAdapter != null && otherParams != null) {
            otherParams.setNeedClick(params.isNeedClick());
            otherParams.setUseNewApi(params.isUseNewApi());
            otherParams.setTipText(params.getTipText());
            otherParams.setTryPlayList(params.getTryPlayList());
            otherParams.setSort(params.getSort());
            params.setVideoType(otherAdapter.getType());

            otherAdapter.playVideo(activity, otherParams, new SimpleRewardVideoListener() {
                @Override
                public boolean onSuccess(int gold) {
                    playFinish(params, listener);
                    return true;
                }

                @Override
                public void onStart() {
                    super.onStart();
                    if (listener != null) {
                        listener.onStart();
                    }
                }

                @Override
                public void onFailure(int errorCode, String reason) {
                    super.onFailure(errorCode, reason);
                    if (listener != null) {
                        listener.onFailure(errorCode, reason);
                    }
                }
            });
        } else {
            ToastUtils.showLongMsg("暂时没有广告");
            if (listener != null) {
                listener.onFailure(-1, "暂时没有广告");
            }
        }
    }

    protected void playByTencent(Activity activity, Params params, SimpleRewardVideoListener listener) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            playByTencnetSafety(activity, params, listener);
        } else {
            AppContext.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    playByTencnetSafety(activity, params, listener);
                }
            });
        }

    }

    protected void playByTencnetSafety(Activity activity, Params params, SimpleRewardVideoListener listener) {
        params.getTryPlayList().add(getClass());
        RewardVideoBean plan = getRewardVideoPlanTencent(params);
        IRewardVideoAdapter adapterTencnet = null;
        Params adapterParams = null;
        if (plan != null) {
            adapterTencnet = AdAdapter.getRewardVideoAdapter(plan.getVideoType());
            if (adapterTencnet != null && adapterTencnet.getClass() != getClass()) {
                adapterParams = new Params(plan.slotId, params.getFrom());
                adapterParams.setType(TextUtils.isEmpty(params.getType()) ? getType() : params.getType());
            }
        }
        if (adapterTencnet != null && adapterParams != null) {
            adapterParams.setNeedClick(params.isNeedClick());
            adapterParams.setUseNewApi(params.isUseNewApi());
            adapterParams.setTipText(params.getTipText());
            adapterParams.setTryPlayList(params.getTryPlayList());
            adapterParams.setSort(params.getSort());
            params.setVideoType(adapterTencnet.getType());

            adapterTencnet.playVideo(activity, adapterParams, new SimpleRewardVideoListener() {
                @Override
                public boolean onSuccess(int gold) {
                    playFinish(params, listener);
                    return true;
                }

                @Override
                public void onStart() {
                    super.onStart();
                    if (listener != null) {
                        listener.onStart();
                    }
                }

                @Override
                public void onFailure(int errorCode, String reason) {
                    super.onFailure(errorCode, reason);
                    if (listener != null) {
                        listener.onFailure(errorCode, reason);
                    }
                }
            });
        } else {
            ToastUtils.showLongMsg("暂时没有广告");
            if (listener != null) {
                listener.onFailure(-1, "暂时没有广告");
            }
        }
    }

    protected RewardVideoBean getRewardVideoPlanTencent(Params params) {
        List<Class> triedAdapterList = params.getTryPlayList();
        if (AppConfig.sRewardVideoFailurePlanTencnet != null && triedAdapterList.size() <= AppConfig.sRewardVideoFailurePlan.size()) {
            for (RewardVideoBean plan : AppConfig.sRewardVideoFailurePlan) {
                IRewardVideoAdapter cls = AdAdapter.getRewardVideoAdapter(plan.getVideoType());
                if (cls != null && !triedAdapterList.contains(cls.getClass())) {
                    return plan;
                }

            }
        }
        return null;
    }

    protected RewardVideoBean getRewardVideoPlanB(Params params) {
        List<Class> triedAdapterList = params.getTryPlayList();
        if (AppConfig.sRewardVideoFailurePlan != null && triedAdapterList.size() <= AppConfig.sRewardVideoFailurePlan.size()) {
            for (RewardVideoBean plan : AppConfig.sRewardVideoFailurePlan) {
                IRewardVideoAdapter cls = AdAdapter.getRewardVideoAdapter(plan.getVideoType());
                if (cls != null && !triedAdapterList.contains(cls.getClass())) {
                    return plan;
                }

            }
        }
        return null;
    }

    public void playByOther(final Activity activity, final Params params, final SimpleRewardVideoListener listener) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            playByOtherSafety(activity, params, listener);
        } else {
            AppContext.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    playByOtherSafety(activity, params, listener);
                }
            });
        }
    }


    /**
     * 视频完播
     *
     * @param params
     * @param listener
     */
    @Override
    public void playFinish(final Params params, final SimpleRewardVideoListener listener) {
        if (params.getTaskId() == null) {
            // 无任务 播放视屏
            if (listener != null) {
                CommonUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(0);
                    }
                });
            }
            return;
        }
        sendRewardVideoReport(params, new HttpCallback() {
            @Override
            public void onPrepare() {

            }

            @Override
            public boolean onSuccess(org.json.JSONObject jsonObject) {
                int gold = jsonObject.optInt("reward");
                if (gold == 0 && !TextUtils.isEmpty(jsonObject.optString("reward"))) {
                    // reward 可能返回一段文本 例如获得xx金币
                    Pattern p = Pattern.compile(".*?(\\d+).*?");
                    Matcher m = p.matcher(jsonObject.optString("reward"));
                    if (m.matches()) {
                        gold = Integer.valueOf(m.group(1));
                    }
                }

                if (listener == null || !listener.onSuccess(gold)) {
                    String msg = jsonObject.optString("reward");
                    ToastUtils.showLongMsg(msg);
                    NotificationHelper.sendNotificationWithTicker(AppContext.getInstance().getContext().getString(R.string.i_app_name),
                            msg, null);
                }
                return true;
            }

            @Override
            public void onFail(String msg) {
                if (!CommonUtil.isNull(msg)) {
                    if(TextUtils.equals(params.getFrom(),FROM_TASK_LIST)&&TextUtils.equals(msg,"no gold")){
                        ToastUtils.showLongMsg("倒计时结束后才能获取奖励哦");
                    }else {
                        ToastUtils.showLongMsg(msg);
                    }
                }
            }

            @Override
            public void onFinally() {

            }

        });
    }


    protected HttpResponseBean requestApi(Params params) {
        Map<String, String> map = new HashMap<>();
        map.put("task_id", params.getTaskId());
        map.put("passcode", Md5Util.MD5(params.getTaskId()));
        map.put("from", params.getFrom());
        if (params.getGold() > 0) {
            map.put("gold", String.valueOf(params.getGold()));
        }
        map.put("videoType", TextUtils.isEmpty(params.getVideoType()) ? getType() : params.getVideoType());
        return HttpClient.executePost(HttpClient.getBASE_URL() + getReportUrl(), map);
    }

    public abstract String getReportUrl();

    protected void sendRewardVideoReport(final Params params, final HttpCallback callback) {
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final HttpResponseBean bean = requestApi(params);
                    AppContext.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (bean.success()) {
                                try {
                                    org.json.JSONObject json = new JSONObject(bean.getData());
                                    callback.onSuccess(json);
                                    sendStatistics(params, "领奖成功");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.v("Ab", "异常" + e.getMessage());
                                    callback.onFail("服务端数据错误");
                                }

                            } else {
                                callback.onFail(bean.getMsg());
                            }

                        }
                    });
                } catch (Exception e) {
                    MobclickAgent.reportError(AppContext.getInstance().getContext(), e);
                }
            }
        });
    }

    public void sendStatistics(Params params, String action) {
        if (!TextUtils.isEmpty(params.getFromStr())) {
            sendStatistics(params.getFromStr(), action);
        }
    }

    public void sendStatistics(String from, String action) {
        StatisticsHelper.sendStatisticsByPosition("reward_video_envent", String.format("%s-%s-%s", from, AdAdapter.getRewardVideoStr(getType()), action));
    }

    /**
     * 上报视频展示
     *
     * @param params
     */
    public void reportPlayVideo(final Params params) {
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("from", params.getFrom());
                map.put("videoType", getType());
                map.put("type", !TextUtils.isEmpty(params.getType()) ? params.getType() : getType());
                map.put("sort", params.getSort());
                HttpClient.executePost(HttpClient.getBASE_URL() + "/data/api/SetVideoShow", map);
            }
        });

    }

}
