package com.alnorix.reader.base.hb;

import android.net.Uri;

import com.alnorix.base.io.IOUtils;
import com.alnorix.base.net.HttpBox;
import com.alnorix.base.trace.Logger;
import com.alnorix.reader.base.cfg.ConfigureManager;
import com.alnorix.reader.base.util.UtilFuncManager;
import com.alnorix.reader.utils.GlobalData;
import com.alnorix.reader.utils.event.ReloadConfigEvent;
import com.alnorix.reader.utils.helper.SDKModuleInfo;
import com.alnorix.reader.utils.helper.data.SDKDataHelper_;
import com.alnorix.reader.utils.mgr.BaseManager;
import com.alnorix.reader.utils.mgr.Manager;
import com.alnorix.reader.utils.mgr.ManagerPool;

import bolts.Task;

/**
 * Fetches the reader's server configuration (the keys of RespConfigInfo) from the service's
 * heartbeat path, hands it to ConfigureManager and asks again after the configured interval.
 */
@Manager
public class HeartBeatManager extends BaseManager {
    private static final String COMP = "hbmgr";
    private static final String MOD = "main";
    private static final String PATH = "ytr/heartbeat";

    private final Runnable mNext = this::doStart;

    public void start() {
        postAction(mNext);
    }

    @SuppressWarnings("unchecked")
    private void doStart() {
        Task.callInBackground(HeartBeatRequest.of(this))
                .continueWith(HeartBeatReply.of(this));
    }

    /** The request, run on a background thread: the configuration JSON, or null. */
    static Object requestInBackground(HeartBeatManager mgr) {
        return mgr.reqConfig();
    }

    /** The reply: applies it and plans the next heartbeat. */
    static Object applyReply(HeartBeatManager mgr, Task task) {
        mgr.onConfig((String) task.getResult());
        return null;
    }

    private String reqConfig() {
        SDKDataHelper_ data = SDKDataHelper_.getInstance_(GlobalData.getContext());
        String url = Uri.parse(ManagerPool.get(ConfigureManager.class).getServAddr() + "/" + PATH).buildUpon()
                .appendQueryParameter("app_id", String.valueOf(data.getAppID()))
                .appendQueryParameter("channel", String.valueOf(data.getChannelID()))
                .appendQueryParameter("uid", ManagerPool.get(UtilFuncManager.class).getUID())
                .appendQueryParameter("sdk_ver", SDKModuleInfo.getVersion())
                .build().toString();
        HttpBox box = new HttpBox();
        try {
            box.reqGet(url);
            int code = box.connect();
            if (code != 200) {
                Logger.logW(COMP, MOD, "heartbeat fail code {}", code);
                return null;
            }
            return IOUtils.readStreamToStr(box.getRespStream(), "utf-8");
        } finally {
            box.close();
        }
    }

    private void onConfig(String json) {
        ConfigureManager cfgMgr = ManagerPool.get(ConfigureManager.class);
        if (json != null && cfgMgr.updateServerCfg(json)) {
            Logger.logV(COMP, MOD, "heartbeat config loaded");
            GlobalData.getEvtBus().post(new ReloadConfigEvent());
        }
        postActionDelayed(mNext, cfgMgr.getServerCfg().getHbInterval());
    }
}
