package com.alnorix.reader.base.cfg;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnorix.base.ormjson.JSONTransfer;
import com.alnorix.base.trace.Logger;
import com.alnorix.base.util.StringUtils;
import com.alnorix.reader.base.ad.AdLocType;
import com.alnorix.reader.base.ad.sdk.AdSdk;
import com.alnorix.reader.base.hb.protocol.RespConfigInfo;
import com.alnorix.reader.base.hb.protocol.RespConfigInfoGetter_;
import com.alnorix.reader.data.source.BookSource;
import com.alnorix.reader.info.config.AdSdkConfig;
import com.alnorix.reader.info.config.AdSdkLocConfig;
import com.alnorix.reader.info.config.BookSourceConfig;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.utils.GlobalData;
import com.alnorix.reader.utils.helper.data.SDKDataHelper_;
import com.alnorix.reader.utils.mgr.BaseManager;
import com.alnorix.reader.utils.mgr.Manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * The reader's settings: the server configuration (last heartbeat, kept across restarts), the ad
 * SDKs the host turned on, and where the book sources are. The service address is the reader
 * string ytr_serv_addr unless the JVM property news.base_url names another.
 */
@Manager
public class ConfigureManager extends BaseManager {
    private static final String COMP = "cfgmgr";
    private static final String MOD = "main";
    private static final String PREFS = "ytr_cfg_data";
    private static final String KEY_SERVER_CFG = "server_cfg";
    private static final String PROP_BASE_URL = "news.base_url";

    private volatile ServerConfigure mServerCfg = new ServerConfigure(RespConfigInfoGetter_.buildOrigin());

    @Override
    public void init() {
        super.init();
        String json = prefs().getString(KEY_SERVER_CFG, null);
        if (StringUtils.isNoneEmpty(json)) {
            applyServerCfg(json);
        }
    }

    public ServerConfigure getServerCfg() {
        return mServerCfg;
    }

    /** Takes a configuration the heartbeat fetched; false when it is not valid JSON. */
    public boolean updateServerCfg(String json) {
        if (!applyServerCfg(json)) {
            return false;
        }
        prefs().edit().putString(KEY_SERVER_CFG, json).apply();
        return true;
    }

    private boolean applyServerCfg(String json) {
        try {
            RespConfigInfo info = new JSONTransfer<>(RespConfigInfo.class).unmarsh(json);
            mServerCfg = new ServerConfigure(info);
            return true;
        } catch (Exception e) {
            Logger.logW(COMP, MOD, "bad server config {}", e);
            return false;
        }
    }

    /** Base address of the reader's services, without a trailing "/". */
    public String getServAddr() {
        String addr = System.getProperty(PROP_BASE_URL);
        if (StringUtils.isEmpty(addr)) {
            addr = GlobalData.getContext().getString(R.string.ytr_serv_addr);
        }
        return addr.endsWith("/") ? addr.substring(0, addr.length() - 1) : addr;
    }

    /** Each source lives under its own path of the service address; the host's app id signs. */
    public BookSourceConfig getSourceCfg(BookSource source) {
        SDKDataHelper_ data = SDKDataHelper_.getInstance_(GlobalData.getContext());
        String path = source == BookSource.ZSYUN ? "zsyun" : "jike";
        return new BookSourceConfig(getServAddr() + "/" + path, data.getAppID(), data.getAppToken());
    }

    /** The SDKs the host turned on. */
    public Set<AdSdk> getAllSdk() {
        Set<AdSdk> sdks = EnumSet.noneOf(AdSdk.class);
        for (String id : new ArrayList<>(GlobalData.getUseSdkCfg())) {
            AdSdk sdk = AdSdk.findByCtrlID(id);
            if (sdk != null) {
                sdks.add(sdk);
            }
        }
        return sdks;
    }

    public AdSdkConfig getSdkCfg(AdSdk sdk) {
        return new AdSdkConfig(SDKDataHelper_.getInstance_(GlobalData.getContext()).getAppID(), sdk.ctrlID);
    }

    /** Every SDK turned on serves every location, with equal weight. */
    public List<SdkSelectInfo> getSelectSdk(AdLocType type) {
        Set<AdSdk> sdks = getAllSdk();
        if (sdks.isEmpty()) {
            return Collections.emptyList();
        }
        List<SdkSelectInfo> list = new ArrayList<>();
        for (AdSdk sdk : sdks) {
            list.add(new SdkSelectInfo(sdk, new AdSdkLocConfig(sdk.infoGetter.getLocType(type)), 1));
        }
        return list;
    }

    public boolean haveSelectSdk(AdLocType type) {
        return !getAllSdk().isEmpty();
    }

    private SharedPreferences prefs() {
        return GlobalData.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
