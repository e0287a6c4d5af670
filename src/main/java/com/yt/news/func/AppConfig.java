package com.yt.news.func;

import com.yt.news.splash.AppConfigBean;

/**
 * The app configuration the splash screen loads from the server (/qpp/app/user/OpenScreen).
 * Until it is loaded the bean's defaults apply.
 */
public class AppConfig {
    /** The customer service QQ the person center shows. */
    public static String customerServiceQQ;

    private static AppConfigBean appConfigBean;

    private AppConfig() {
    }

    public static synchronized void loadConfig(AppConfigBean bean) {
        appConfigBean = bean;
        if (bean != null && customerServiceQQ == null) {
            customerServiceQQ = bean.getQq();
        }
    }

    public static synchronized AppConfigBean getAppConfigBean() {
        if (appConfigBean == null) {
            appConfigBean = new AppConfigBean();
        }
        return appConfigBean;
    }

    /**
     * The channel under store review: the server marks it with isExamineStatus, and the app then
     * shows its reduced form (no news tab, no withdraw entries, no lock screen option).
     */
    public static boolean isSpecialChannel() {
        return getAppConfigBean().isIsExamineStatus();
    }
}
