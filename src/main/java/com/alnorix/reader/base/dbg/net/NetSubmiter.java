/*
 * Turns tagged payloads into JSON report records and posts them to a crash endpoint. Each
 * submitDirect overload builds its records on the caller's thread via buildReportData. It then
 * hands a task running submitData to the dynamics executor. submitData joins the items through
 * ReqBuilder, packs the body with the app token, POSTs it and closes the HttpBox. Per-class
 * JSONTransfer instances are cached in mDataTransfers and reused across calls.
 */
package com.alnorix.reader.base.dbg.net;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.alnorix.base.info.BuildInfos;
import com.alnorix.base.net.HttpBox;
import com.alnorix.base.ormjson.JSONTransfer;
import com.alnorix.base.trace.Logger;
import com.alnorix.base.util.JSONUtils;
import com.alnorix.reader.base.util.UtilFuncManager;
import com.alnorix.reader.utils.GlobalData;
import com.alnorix.reader.utils.helper.HostAppInfo;
import com.alnorix.reader.utils.helper.NetDataHelper;
import com.alnorix.reader.utils.helper.data.SDKDataHelper_;
import com.alnorix.reader.utils.mgr.ManagerPool;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

//-------------------------------------------------------------------
//
// 日志提交器
//
//  负责把需要上传的数据上报到服务器
//---------------------------------------------------------------------
public class NetSubmiter
{
    private static final String COMP = "dbgmgr";
    private static final String MOD  = "submiter";

    // 数据编组器
    private JSONTransfer<ReqReportInfo> mTransfer;

    // 行为数据的数据编组器
    private Map<Class, JSONTransfer>    mDataTransfers;

    // 请求构造器
    private ReqBuilder                  mBuilder;

    public NetSubmiter()
    {
        this.mTransfer = new JSONTransfer<>(ReqReportInfo.class);
        // Keyed by exact runtime class and filled lazily by getTransfer.
        this.mDataTransfers = new ArrayMap<>();
        this.mBuilder = new ReqBuilder();
    }

    /**
     * 立即提交给服务器
     */
    public void submitDirect(String tag, Object data)
    {
        // 这个是立即上报的，耗时，
        // 为不影响当前业务线程，进行一个异步操作
        ReqItemInfo item = new ReqItemInfo(buildReportData(tag, data));
        // Only the network part runs on the executor; the record is already built here. The single
        // item is wrapped in a one-element list so both overloads share submitData.
        GlobalData.getWorkExecutor().getDynamicsExec().submit( () -> submitData(Arrays.asList(item)) );
    }

    /**
     * 批量提交
     */
    public void submitDirect(Collection<SubmitDataInfo> collList)
    {
        // Each SubmitDataInfo becomes one ReqItemInfo; an empty input still schedules submitData
        // with an empty list.
        Collection<ReqItemInfo> itemList = Stream.of(collList)
                                                 .map( info -> new ReqItemInfo( buildReportData(info.tag, info.obj ) ) )
                                                 .collect( Collectors.toList() );
        GlobalData.getWorkExecutor().getDynamicsExec().submit( () -> submitData(itemList) );
    }

    //------------------------------------------------
    // 内部实现
    //------------------------------------------------
    private void submitData(Collection<ReqItemInfo> collList)
    {
        Context ctx = GlobalData.getContext();
        // 把数据打包成req
        String appToken = SDKDataHelper_.getInstance_(ctx).getAppToken();
        String reqContent = this.mBuilder.build(collList);
        byte[] reqBody = NetDataHelper.packBody(reqContent, appToken);
        // A null packed body ends the submit with a log line, and nothing is sent.
        if (reqBody == null) {
            Logger.logE(COMP, MOD, "build req body fail");
            return;
        }

        // 准备连接盒子
        final HttpBox box = new HttpBox();
        // The finally block closes the box on every path, including the non-200 return and any
        // exception from connect.
        try {
            String sURL = buildUrl(ctx);
            box.reqPostByte(sURL, reqBody);

            // 等待连接返回
            int code = box.connect();
            // Only exactly 200 counts as success; any other code is logged and the data is not
            // resent.
            if (code != 200) {
                Logger.logE(COMP, MOD, "submit info fail, response code wrong {}", code);
                return;
            }

            Logger.logV(COMP, MOD, "submit info succ");
        }
        finally {
            box.close();
        }
    }

    private String buildUrl(Context ctx)
    {
        // The app ID from SDKDataHelper_ is passed as the app_id query parameter.
        return String.format("%s/suzaku/crashes?app_id=%s",
                             "http://report.example:8488",
                             SDKDataHelper_.getInstance_(ctx).getAppID());
    }

    private String buildReportData(String tag, Object data)
    {
        UtilFuncManager utilMgr = ManagerPool.get(UtilFuncManager.class);
        Context ctx = GlobalData.getContext();

        ReqReportInfo info = new ReqReportInfo();
        info.appID = SDKDataHelper_.getInstance_(ctx).getAppID();
        info.hostPkgName = HostAppInfo.getPkgName(ctx);
        info.apiLevel = BuildInfos.getSDKCode();
        info.romType = utilMgr.getRomQuerier().getRomType();
        info.romVer = utilMgr.getRomQuerier().getRomVer();
        info.tag = tag;
        // The payload encoding is chosen by type in this order: Map, then List through JSONUtils,
        // then classes JSONTransfer accepts through a cached transfer. Any other type leaves
        // info.info unset, so the record carries only the app and ROM metadata.
        if (data instanceof Map) {
            info.info = JSONUtils.mapToStr((Map) data);
        }
        else if (data instanceof List) {
            info.info = JSONUtils.listToStr((List) data);
        }
        else if (JSONTransfer.isJSON(data.getClass())) {
            info.info = getTransfer(data).marsh(data);
        }
        // The whole record becomes one JSON string, which ReqItemInfo carries as its data.
        return this.mTransfer.marsh(info);
    }

    private JSONTransfer getTransfer(Object data)
    {
        // The lookup uses getClass, so a subclass gets its own transfer rather than its parent's.
        JSONTransfer transfer = this.mDataTransfers.get(data.getClass());
        if (transfer != null) {
            return transfer;
        }

        transfer = new JSONTransfer(data.getClass());
        this.mDataTransfers.put(data.getClass(), transfer);

        return transfer;
    }

}
