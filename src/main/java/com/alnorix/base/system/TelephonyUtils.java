/*
 * Reads device, SIM, cell and network details from Android system services. Each lookup returns
 * null, a caller-supplied default or an empty list when a service is missing or throws a
 * SecurityException. Operator codes from getSimOperator feed getProvider, and the cell location is
 * unpacked into a CellInfo for either CDMA or GSM. The MAC address is resolved in stages: first
 * the interface that owns the first non-loopback, non-link-local IP, then the connected Wi-Fi
 * info, and then the wlan0 interface when the placeholder address comes back. All members are
 * static, and the class holds no state.
 */
package com.alnorix.base.system;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.alnorix.base.safe.SafeUtil;
import com.alnorix.base.trace.Logger;
import com.alnorix.base.util.FormatUtils;
import com.alnorix.base.util.StringUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public final class TelephonyUtils {
    private static final String MOD = "system-tel-utils";
    private static final String COMP = "base";

    /**
     * 判断系统是否处在飞行模式
     */
    public static boolean isAirPlaneModeOn(Context context) {
        // The setting is read with 0 as its default, so a missing setting counts as off and any
        // nonzero value counts as on.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * 判断SIM卡是否可用
     */
    public static boolean isSimUseful(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telMgr == null) return false;
        // Only the ready state counts, so absent, locked or unknown SIM states all give false.
        return telMgr.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * 获取小区基站信息（CDMA 或 GSM）
     */
    public static CellInfo getLocationCellInfo(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telMgr == null) return null;

        try {

            // This call can throw SecurityException, and the catch below turns that into null
            // instead of letting it propagate.
            CellLocation cellLocation = telMgr.getCellLocation();
            if (cellLocation == null)
                return null;

            CellInfo cellInfo = new CellInfo();

            String op = telMgr.getNetworkOperator();
            // The operator string is MCC then MNC, and only the first five characters are used.
            // For example, "123456" gives mcc "123" and mnc "45", so a third MNC digit is dropped.
            // A null or shorter string leaves both fields null.
            if (op != null && op.length() >= 5) {
                cellInfo.mcc = op.substring(0, 3);
                cellInfo.mnc = op.substring(3, 5);
            }

            if (cellLocation instanceof CdmaCellLocation) {
                CdmaCellLocation cdmaCelllocation = (CdmaCellLocation) cellLocation;
                // On the CDMA branch mLac takes the network id, so it always equals mNetworkID
                // here.
                cellInfo.mLac = cdmaCelllocation.getNetworkId();
                cellInfo.mCellID = cdmaCelllocation.getBaseStationId();
                cellInfo.mSystemID = cdmaCelllocation.getSystemId();
                cellInfo.mNetworkID = cdmaCelllocation.getNetworkId();
                cellInfo.mLatitude = cdmaCelllocation.getBaseStationLatitude();
                cellInfo.mLongitude = cdmaCelllocation.getBaseStationLongitude();
                cellInfo.radioType = CellInfo.RADIO_TYPE_CDMA;
            } else {
                // Every location that is not CDMA is treated as GSM. Only lac, cell id and radio
                // type are filled, so the CDMA-only fields stay at 0.
                GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                cellInfo.mLac = gsmCellLocation.getLac();
                cellInfo.mCellID = gsmCellLocation.getCid();
                cellInfo.radioType = CellInfo.RADIO_TYPE_GSM;
            }
            return cellInfo;
        } catch (SecurityException e){
        	Logger.logW(COMP, MOD, "getLocationCellInfo find SecurityException");
        	return null;
        }
        
    }

    /**
     * 获取sim卡代码
     */
    public static String getSimOperator(Context context) {
        // Passes null as the default, so callers get null when neither the SIM nor the network
        // gives a code.
        return getSimOperator(context, null);
    }

    /**
     * 获取sim卡代码
     * 
     * @param defVal 无值时赋
     */
    public static String getSimOperator(Context context, String defVal) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) return defVal;

        String op = null;
        // The SIM's own operator is read only when the SIM is ready. Otherwise, or if that value
        // is empty, the registered network's operator is used, and defVal is used only when both
        // are empty.
        if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
            op = tm.getSimOperator();
        }

        if (TextUtils.isEmpty(op)) {
            op = tm.getNetworkOperator();
        }
        if (StringUtils.isEmpty(op)) {
            op = defVal;
        }
        return op;
    }

    /**
     * 获取 运营商
     */
    public static ProviderType getProvider(Context context) {
        // A null or empty operator maps to UNKNOWN before any code is compared.
        String op = getSimOperator(context);
        if (StringUtils.isEmpty(op))
            return ProviderType.UNKNOWN;

        // Codes are compared as exact full strings, so any code of another length or not listed
        // here falls through to UNKNOWN.
        if (op.equals("46000") || op.equals("46002") || op.equals("46007")
                || op.equals("46020")) {
            return ProviderType.CMCC;
        } else if (op.equals("46001") || op.equals("46006") || op.equals("46009")
                || op.equals("46010")) {
            return ProviderType.CHINA_UNICOM;
        } else if (op.equals("46003") || op.equals("46005") || op.equals("46011")) {
            return ProviderType.CHINA_TELECOM;
        }

        return ProviderType.UNKNOWN;
    }

    public static String getIMEI(Context context) {
        return getIMEI(context, null);
    }

    /**
     * 获取设备唯一识别号 IMEI
     * 
     * @param defVal 无值时赋
     */
    public static String getIMEI(Context context, String defVal) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(
        		Context.TELEPHONY_SERVICE);
        if (telMgr == null) return defVal;

        String imei = null;
        try {
        	// A SecurityException from the system returns defVal instead of propagating.
        	imei = telMgr.getDeviceId();
        } catch (SecurityException e){
        	Logger.logW(COMP, MOD, "getIMEI find SecurityException");
        	return defVal;
        }
        
        // An empty id is treated the same as a missing one and is replaced by defVal.
        return StringUtils.isEmpty(imei) ? defVal : imei;
    }

    public static String getIMSI(Context context) {
        return getIMSI(context, null);
    }

    /**
     * 获取 IMSI 国际移动用户识别码 IMSI：International Mobile Subscriber Identity
     * @param defVal 无值时赋
     */
    public static String getIMSI(Context context, String defVal) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(
        		Context.TELEPHONY_SERVICE);
        if (telMgr == null)
            return defVal;
        
    	String imsi = null;
    	try{
    		imsi = telMgr.getSubscriberId();
    	}catch (SecurityException e){
        	Logger.logW(COMP, MOD, "getIMSI find SecurityException");
        	return defVal;
        }

        return StringUtils.isEmpty(imsi) ? defVal : imsi;
    }

    /**
     * Returns the first address, IPv4 or IPv6, that is neither loopback nor link-local, in
     * interface enumeration order. Returns null if there is none or if enumeration fails.
     */
    private static String getLocalIPAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
        	Logger.printStackTrace(ex);
        }
        return null;
    }

    private static String getMACAddressByIntetAddr() {
        try {
            NetworkInterface ntwkInf = NetworkInterface.getByInetAddress(InetAddress
                    .getByName(getLocalIPAddress()));
            if (ntwkInf == null)
                return null;

            // A null or empty hardware address gives null, which lets getMACAddress fall back to
            // the Wi-Fi info.
            byte[] bts = ntwkInf.getHardwareAddress();
            if (bts == null || bts.length == 0)
                return null;
                
            return FormatUtils.byteToHexStr(bts, ":", true);
        } catch (UnknownHostException e) {
        	Logger.printStackTrace(e);
        } catch (SocketException e) {
        	Logger.printStackTrace(e);
        }

        return null;
    }

    private static String getMACAddressByWifi(Context context) {
        WifiInfo curWifiInfo = getCurConnectWifoInfo(context);

        return (curWifiInfo == null) ? null : curWifiInfo.getMacAddress();
    }

    public static String getMACAddress(Context context) {
        // The Wi-Fi lookup runs only when the interface lookup returns null, not when it returns
        // the placeholder. The placeholder check below covers both sources.
        String macAddr = getMACAddressByIntetAddr();
        if (macAddr == null)
            macAddr = getMACAddressByWifi(context);
        // placeholder address reported by the system; read wlan0 directly instead
        if ("02:00:00:00:00:00".equals(macAddr)) {
            macAddr = getMacAddr(macAddr);
        }
        return macAddr;
    }

    /**
     * Scans all interfaces for one named wlan0, ignoring case, and formats its hardware address as
     * uppercase hex pairs joined by colons. For example, bytes 0x0A,0x1B give "0A:1B". If there is
     * no wlan0, its address is null, or any exception occurs, defaultMacAddr is returned.
     */
    public static String getMacAddr(String defaultMacAddr) {
        String macAddress = defaultMacAddr;
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface
                    .getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (!"wlan0".equalsIgnoreCase(intf.getName())) {
                    continue;
                }
                byte[] addrs = intf.getHardwareAddress();
                if (addrs == null)
                    return defaultMacAddr;
                StringBuilder buf = new StringBuilder();
                for (byte addr : addrs) {
                    // Each byte becomes two hex digits plus a colon. %02X on a byte prints it
                    // unsigned, so -1 gives "FF".
                    buf.append(String.format("%02X:", addr));
                }
                // An empty address array leaves nothing to trim, and the result is then an empty
                // string rather than defaultMacAddr.
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                macAddress = buf.toString();
                break;
            }
            return macAddress;
        } catch (Exception ignored) {
           return macAddress;
        }
    }

    /**
     * Returns the current connection info, or null when the service is missing. A
     * SecurityException is reported and also gives null.
     */
    public static WifiInfo getCurConnectWifoInfo(Context context) {
    	try{
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiMgr != null)
                return wifiMgr.getConnectionInfo();
    	}catch (SecurityException e){
        	SafeUtil.reportException(e);
        }

        return null;
    }

    public static List<ScanResult> getNearbyWifiInfo(Context context) {
    	try{
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiMgr == null) {
                return Collections.emptyList();
            } else {
                // Whatever WifiManager returns is passed through unchanged. Only a missing service
                // or a SecurityException is turned into an empty list.
                return  wifiMgr.getScanResults();
            }
        }catch (SecurityException e){
        	SafeUtil.reportException(e);
        	return Collections.emptyList();
        }

    }

    private TelephonyUtils() {
    }

    /**
     * Pairs each provider with a numeric code and a lowercase name; for example, UNKNOWN is 0 with
     * "unknown".
     */
    public enum ProviderType {
        UNKNOWN(0, "unknown"),
        CMCC(1, "cmcc"),
        CHINA_UNICOM(2, "china_unicom"),
        CHINA_TELECOM(3, "china_telecom");
        public int mType;
        public String mName;

        ProviderType(int type, String name) {
            mType = type;
            mName = name;
        }
    }

    /**
     * A plain holder filled by getLocationCellInfo. Int fields stay 0 and strings stay null when
     * the chosen branch or the operator string does not set them.
     */
    public static class CellInfo {
        public int mLac;
        public int mCellID;
        public int mLatitude; // for cdma
        public int mLongitude; // for cdma
        public int mSystemID; // for cdma
        public int mNetworkID; // for cdma
        public String radioType;
        public static String RADIO_TYPE_GSM = "GSM";
        public static String RADIO_TYPE_CDMA = "CDMA";

        public String mcc;
        public String mnc;
    }
}
