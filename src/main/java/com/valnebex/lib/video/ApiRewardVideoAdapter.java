package com.valnebex.lib.video;

import android.text.TextUtils;

import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.bean.User;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class ApiRewardVideoAdapter extends BaseRewardVideoAdapter {

    @Override
    public String getReportUrl() {
        return null;
    }

    @Override
    public void playFinish(Params params, SimpleRewardVideoListener listener) {
        super.playFinish(params, listener);
    }

    HttpResponseBean requestApiNew(final Params params) {
        Map<String,String> map=new HashMap<>();
        String inputStr="";
        if(params.getGold()>0){
            inputStr=String.valueOf(params.getGold());
            map.put("amount",inputStr);
        }
        map.put("task_id", params.getTaskId());
        map.put("passcode"
                , CommonUtil.MD5(String.format("%s%s%s%s%s", User.getUserId(),getType(), params.getFrom() ,inputStr, "PASSCODE_SALT_PLACEHOLDER")));
        map.put("type", TextUtils.isEmpty(params.getType())?getType():params.getType());
        map.put("extra",params.getFrom());
        map.put("videoType", TextUtils.isEmpty(params.getVideoType()) ? getType() : params.getVideoType());
        if(!TextUtils.isEmpty(params.getSource())){
            map.put("source",params.getSource());
        }
        return HttpClient.executePost(HttpClient.getBASE_URL() + "/data/api/videos", map);
    }

    /**
     * 未配置上报地址时走新接口，否则走旧的上报地址
     * @param params
     * @return
     */
    HttpResponseBean requestApiOld(final Params params) {
        if (TextUtils.isEmpty(getReportUrl())) {
            return requestApiNew(params);
        } else {
            return super.requestApi(params);
        }
    }



    @Override
    protected HttpResponseBean requestApi(Params params) {
        if (params.isUseNewApi()) {
            return requestApiNew(params);
        } else {
            return requestApiOld(params);
        }
    }


}
