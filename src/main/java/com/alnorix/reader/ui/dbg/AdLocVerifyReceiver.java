/*
 * Opens the ad verification screen when a secret-code broadcast arrives. register creates one
 * shared instance on its first call and registers it on the global context with a filter on the
 * secret-code action, the secret-code scheme and the code as authority; unregister removes it. On
 * receipt, the screen opens only if the data contains the code, the app is in debug mode and the
 * server config enables it.
 */
package com.alnorix.reader.ui.dbg;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alnorix.base.safe.SafeBroadcastReceiver;
import com.alnorix.base.util.StringUtils;
import com.alnorix.reader.base.cfg.ConfigureManager;
import com.alnorix.reader.utils.GlobalData;
import com.alnorix.reader.utils.mgr.ManagerPool;

public class AdLocVerifyReceiver extends SafeBroadcastReceiver {

  private static final String BC_ACTION_TELEPHONY_SECRET_CODE =
      "android.provider.Telephony.SECRET_CODE";
  private static final String BC_DATA_SCHEME_SECRET_CODE = "android_secret_code";
  private static final String BC_SECRET_CODE_VALUE = "888201";

  private static AdLocVerifyReceiver mReceiver = null;

  public static void register() {
    if (mReceiver == null) {
      mReceiver = new AdLocVerifyReceiver();
    }
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(BC_ACTION_TELEPHONY_SECRET_CODE);
    intentFilter.addDataScheme(BC_DATA_SCHEME_SECRET_CODE);
    intentFilter.addDataAuthority(BC_SECRET_CODE_VALUE, null);
    GlobalData.getContext().registerReceiver(mReceiver, intentFilter);
  }

  /**
   * mReceiver is kept after unregistering, so a later register reuses the same instance.
   */
  public static void unregister() {
    if (mReceiver == null) {
      return;
    }
    GlobalData.getContext().unregisterReceiver(mReceiver);
  }

  // Opens the ad verify screen when the secret code is dialed in debug mode
  @Override
  public void onReceiveSafe(Context context, Intent intent) {
    String action = intent.getAction();
    if (action == null) {
      return;
    }
    if (action.equals(BC_ACTION_TELEPHONY_SECRET_CODE)) {
      String data = intent.getDataString();
      if (StringUtils.isEmpty(data)) {
        return;
      }
      // The code is matched as a substring of the data string.
      if (data.contains(BC_SECRET_CODE_VALUE)) {
        if (!GlobalData.isDebugMode()) {
          return;
        }
        ConfigureManager cfgMgr = ManagerPool.get(ConfigureManager.class);
        if (!cfgMgr.getServerCfg().isDebugSecretCodeVerbose()) {
          return;
        }
        AdLocVerifyActivity.start(context);
      }
    }
  }
}
