/*
 * Performs a signed HTTP GET against a book-source server and turns the JSON reply into a
 * ResultInfo. get() takes the parameters gathered through BaseGetter and adds app_id and a
 * millisecond timestamp. It then signs them with buildSign, builds the URL with buildUrl, and
 * reads and unmarshals the response body. Subclasses supply the path and the response class, and
 * map a successful response into the data payload through buildRespToInfo; preDealUrl lets them
 * rewrite the path. Failures are reported as an error code on the returned ResultInfo rather than
 * thrown.
 */
package com.alnorix.reader.data.source.zsyun.run;

import android.net.Uri;

import com.alnorix.base.crypt.MD5;
import com.alnorix.base.io.IOUtils;
import com.alnorix.base.net.HttpBox;
import com.alnorix.base.ormjson.JSONTransfer;
import com.alnorix.base.safe.SafeUtil;
import com.alnorix.base.trace.Logger;
import com.alnorix.base.util.WrapperUtils;
import com.alnorix.reader.data.BookFailListener;
import com.alnorix.reader.data.source.base.BaseGetter;
import com.alnorix.reader.data.source.base.ResultInfo;
import com.alnorix.reader.data.source.zsyun.protocol.RespBasicInfo;
import com.annimon.stream.Stream;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

public abstract class BasicNetGetter<RespT, InfoT> extends BaseGetter {

    private static final String MOD = "source-zsyun";
    private static final String COMP = "bookmgr";

    /**
     * Unmarshals the body into RespT, and get() casts the result to RespBasicInfo to read code and
     * message, so the response class given to the constructor must be a RespBasicInfo.
     */
    private final JSONTransfer<RespT> mRespTransfer;
    private final String mUrlPath;

    public BasicNetGetter(String urlPath, Class<RespT> clsOfRespT) {
        mUrlPath = urlPath;
        mRespTransfer = new JSONTransfer<>(clsOfRespT);
    }

    /**
     * Returns one ResultInfo on every path. data is set on success. error is set to a network code
     * for a non-200 status, to a mapped API code for a nonzero response code, or to TASK_EXCEPTION
     * for any exception.
     */
    public ResultInfo get() {
        HttpBox box = new HttpBox();
        ResultInfo info = null;
        try {
            info = buildResult();
            Logger.logV(COMP, MOD, "req-get url-path {}", mUrlPath);
            addParam("app_id", getConfig().appID);
            addParam("timestamp", String.valueOf(WrapperUtils.currentTimeMillis()));
            // app_id and timestamp must be added before signing, because the sign and the URL are
            // both built from this same parameter map.
            String sign = buildSign(getParams());
            String url = buildUrl(getParams(), sign);
            Logger.logV(COMP, MOD, "req-get url {}", url);
            box.reqGet(url);
            int code = box.connect();
            if (code != 200) {
                Logger.logW(COMP, MOD, "req-get fail code {}", code);
                info.error = buildErrorCodeOfNet(code);
                return info;
            }
            InputStream ins = box.getRespStream();
            String jsonStr = IOUtils.readStreamToStr(ins, "utf-8");
            RespT resp = mRespTransfer.unmarsh(jsonStr);
            // A zero code means success; any other value is mapped through buildErroCode.
            if (((RespBasicInfo) resp).code != 0) {
                Logger.logW(COMP, MOD, "req-get fail resp-code {} {}", ((RespBasicInfo) resp).code,
                        ((RespBasicInfo) resp).message);
                info.error = buildErroCode(((RespBasicInfo) resp).code);
                return info;
            }
            Logger.logV(COMP, MOD, "req-get succ");
            info.data = buildRespToInfo(resp);
        } catch (Exception e) {
            SafeUtil.reportException(e);
            info.error = BookFailListener.ErrorCode.TASK_EXCEPTION;
            return info;
        } finally {
            if (Collections.singletonList(box).get(0) != null) {
                box.close();
            }
        }
        return info;
    }

    protected abstract InfoT buildRespToInfo(RespT info);

    /**
     * API code 1007 maps to BIZ_BOOK_REMOVE and 1001 to BIZ_SERV_WRONG; every other code becomes
     * BIZ_UNKOWN.
     */
    private BookFailListener.ErrorCode buildErroCode(int apiCode) {
        if (apiCode == 1007) {
            return BookFailListener.ErrorCode.BIZ_BOOK_REMOVE;
        }
        if (apiCode == 1001) {
            return BookFailListener.ErrorCode.BIZ_SERV_WRONG;
        }
        return BookFailListener.ErrorCode.BIZ_UNKOWN;
    }

    /**
     * The sign is the MD5 of the parameters sorted by key and query-encoded, with key=appToken
     * appended last and the leading "?" removed. For example, {timestamp=5, app_id=a} is hashed as
     * "app_id=a&timestamp=5&key=<appToken>".
     */
    private String buildSign(Map<String, String> params) {
        // reduce threads a single Uri.Builder through the sorted keys, and each
        // appendQueryParameter call returns that same builder.
        Uri.Builder builder = Stream.of(params.keySet())
                .sorted()
                .reduce(new Uri.Builder(),
                        (b, k) -> b.appendQueryParameter(k, params.get(k)));
        builder.appendQueryParameter("key", getConfig().appToken);
        // A Uri.Builder with no scheme or path renders as "?" followed by the query, so removing
        // "?" leaves the bare query string to hash.
        return MD5.encryptStr(builder.toString().replace("?", ""));
    }

    /**
     * Parameters are appended in the map's own iteration order, which may not be sorted, and sign
     * comes last.
     */
    private String buildUrl(Map<String, String> params, String sign) {
        Uri.Builder builder = new Uri.Builder();
        // servAddr is set as an already-encoded path, so it is copied into the URL without
        // escaping, and the request path is appended after it.
        builder.encodedPath(getConfig().servAddr);
        builder.appendEncodedPath(preDealUrl(mUrlPath));
        Stream.of(params.entrySet()).forEach(i -> builder.appendQueryParameter(i.getKey(), i.getValue()));
        builder.appendQueryParameter("sign", sign);
        return builder.toString();
    }

    /**
     * Hook for subclasses; the default returns the path unchanged.
     */
    protected String preDealUrl(String urlPath) {
        return urlPath;
    }
}
