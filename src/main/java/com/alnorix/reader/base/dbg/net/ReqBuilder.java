/*
 * Serialises report items into a newline-separated text body. Each line is a pipe-separated record
 * of user ID, IMEI, IMSI, SDK version, formatted build time and the item's data string. The device
 * and user fields are read again for every item.
 */
package com.alnorix.reader.base.dbg.net;

import android.content.Context;

import com.alnorix.base.system.TelephonyUtils;
import com.alnorix.base.trace.Logger;
import com.alnorix.base.util.FormatUtils;
import com.alnorix.reader.base.util.UtilFuncManager;
import com.alnorix.reader.utils.GlobalData;
import com.alnorix.reader.utils.helper.SDKModuleInfo;
import com.alnorix.reader.utils.mgr.ManagerPool;

import java.util.Collection;

//------------------------------------------------------------
//
// 请求构造器
//
//------------------------------------------------------------
class ReqBuilder
{

    private static final String COMP = "dbgmgr";
    private static final String MOD  = "reqbuilder";

    public ReqBuilder()
    {
    }

    public String build(Collection<ReqItemInfo> list)
    {
        // 编组
        StringBuffer result = new StringBuffer();
        // Every item, including the last, ends with a newline: two items give "a\nb\n", and an
        // empty list gives "".
        for (ReqItemInfo info : list) {
            result.append( buildContent(info) );
            result.append("\n");
        }

        Logger.logD(COMP, MOD, "body item number : {}", list.size());

        return result.toString();
    }

    private String buildContent(ReqItemInfo info)
    {
        Context ctx = GlobalData.getContext();
        // Null IDs become empty strings so the field positions stay fixed; with no IMSI a line
        // reads "uid|imei||ver|time|data".
        String userID = toDefault( ManagerPool.get(UtilFuncManager.class).getUID() );
        String IMEI = toDefault( TelephonyUtils.getIMEI(ctx) );
        String IMSI = toDefault( TelephonyUtils.getIMSI(ctx) );
        String sdkVer = SDKModuleInfo.getVersion();
        return String.format("%s|%s|%s|%s|%s|%s",
                             userID,
                             IMEI,
                             IMSI,
                             sdkVer,
                             FormatUtils.msToDateStr( info.buildTS ),
                             info.data);
    }

    private String toDefault(String value)
    {
        return value == null ? "" : value;
    }

}
