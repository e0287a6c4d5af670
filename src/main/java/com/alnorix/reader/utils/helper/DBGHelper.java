/*
 * Reads a proxy host and port from an external content provider once and caches them, and writes
 * an app id and token pair to the same provider. Both use GlobalData's context, so GlobalData.init
 * must have run first.
 */
package com.alnorix.reader.utils.helper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.alnorix.base.net.HttpBox;
import com.alnorix.base.util.StringUtils;
import com.alnorix.reader.utils.GlobalData;

public class DBGHelper {
    /**
     * Set after the first lookup even when it yields an empty ProxyInfo, so the provider is
     * queried at most once per process.
     */
    private static ProxyInfo mProxyInfo;

    public static class ProxyInfo {
        /**
         * A null host and a port of 0 mean no proxy row was found.
         */
        public String host = null;
        public int port = 0;
    }

    private static ProxyInfo getProxyInfotInner() {
        ProxyInfo proxyInfo = new ProxyInfo();
        Uri uri = Uri.parse("content://com.alnorix.tools.readerassistor.provider/proxy");
        Context context = GlobalData.getContext();
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(uri, null, null, null, null);
        // ContentResolver.query returns null when the provider cannot be resolved, which leaves
        // the default empty ProxyInfo.
        if (cursor == null) {
            return proxyInfo;
        }

        if (cursor.getCount() == 0) {
            cursor.close();
            return proxyInfo;
        }

        // Only the first row is read; any further rows are ignored.
        cursor.moveToFirst();
        proxyInfo.host = cursor.getString(cursor.getColumnIndex("host"));
        proxyInfo.port = cursor.getInt(cursor.getColumnIndex("port"));

        cursor.close();
        return proxyInfo;
    }

    public static ProxyInfo getProxyInfo() {
        if(mProxyInfo != null) {
            return mProxyInfo;
        }

        mProxyInfo = getProxyInfotInner();
        return mProxyInfo;
    }

    public static void setAccount(String appId, String token) {
        // An empty or null appId skips the insert entirely; the token may be empty.
        if(StringUtils.isEmpty(appId)) {
            return;
        }
        try {
            Uri uri = Uri.parse("content://com.alnorix.tools.readerassistor.provider/account");
            ContentValues values = new ContentValues();
            values.put("appid", appId);
            values.put("apptoken", token);
            ContentResolver cr = GlobalData.getContext().getContentResolver();
            // Any failure, such as the provider not being installed, is swallowed by the catch
            // below.
            cr.insert(uri, values);
        } catch (Throwable tr) {}
    }

    public static void cfgProxy(HttpBox httpBox) {
    }
}
