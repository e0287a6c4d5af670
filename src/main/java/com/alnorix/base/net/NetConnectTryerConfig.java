package com.alnorix.base.net;

/**
 * What NetConnectTryer sends and where: the test URL, how often to try, and the device fields
 * packed into the request.
 */
public class NetConnectTryerConfig {
    public String mUrl;
    public int mTryMaxNum;
    public String mChannelID;
    public String mImsi;
    public String mImei;
    public String mAppPkgName;
}
