package com.yt.news.person_center.appeal;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.util.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the appeal: the contact phone, the reason and every evidence picture in one upload, each
 * picture as a file part named after its group and index (closeImg0, IDCard0..2, ...).
 */
class AppealSubmitter {
    private final AppealActivity activity;

    AppealSubmitter(AppealActivity activity) {
        this.activity = activity;
    }

    void submit(final String userId, final String phoneNumber, final String reason) {
        final AppealManager manager = AppealManager.getInstance();
        final Map<String, String> files = new HashMap<>();
        for (AppealInfoBean.ComplaintItem item : manager.getComplaintInfo().getComplaintList()) {
            for (Map.Entry<String, List<String>> group : item.getUploadFileMap().entrySet()) {
                List<String> paths = group.getValue();
                for (int i = 0; i < paths.size(); i++) {
                    files.put(group.getKey() + i, paths.get(i));
                }
            }
        }
        activity.showUploadProgress(0);
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                params.put("phone", phoneNumber);
                params.put("reason", reason);
                JSONObject reply = HttpClient.executePostFileWithProgress(HttpClient.getBASE_URL() + "/qpp/app/user/appeal", params, files);
                if (reply != null && "200".equals(reply.optString("code"))) {
                    activity.showUploadProgress(100);
                    activity.hideProgress();
                    manager.clear();
                    activity.showSuccessDialog();
                } else {
                    activity.hideProgress();
                    ToastUtils.showLongMsg(reply == null ? "网络异常，请稍后重试" : reply.optString("msg"));
                }
            }
        });
    }
}
