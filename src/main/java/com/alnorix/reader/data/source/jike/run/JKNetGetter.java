package com.alnorix.reader.data.source.jike.run;

import android.net.Uri;

import com.alnorix.base.io.IOUtils;
import com.alnorix.base.net.HttpBox;
import com.alnorix.base.safe.SafeUtil;
import com.alnorix.base.trace.Logger;
import com.alnorix.reader.data.BookFailListener;
import com.alnorix.reader.data.source.base.BaseGetter;
import com.alnorix.reader.data.source.base.ResultInfo;
import com.alnorix.reader.data.source.jike.utils.DataCacher;
import com.alnorix.reader.info.BookBasicInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One GET against the jike service: {servAddr}/{path}?app_id=..&params. Replies are JSON objects
 * whose "status" is "ok", "gone" (book removed), "not_found" or an error.
 */
abstract class JKNetGetter<InfoT> extends BaseGetter {
    private static final String COMP = "bookmgr";
    private static final String MOD = "source-jike";

    protected final DataCacher mCacher;
    private final String mPath;

    JKNetGetter(DataCacher cacher, String path) {
        mCacher = cacher;
        mPath = path;
    }

    protected abstract InfoT buildInfo(JSONObject json) throws Exception;

    public ResultInfo get() {
        ResultInfo info = buildResult();
        HttpBox box = new HttpBox();
        try {
            Uri.Builder builder = Uri.parse(getConfig().servAddr + "/" + mPath).buildUpon();
            builder.appendQueryParameter("app_id", getConfig().appID);
            for (Map.Entry<String, String> e : getParams().entrySet()) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
            String url = builder.build().toString();
            Logger.logV(COMP, MOD, "req-get url {}", url);
            box.reqGet(url);
            int code = box.connect();
            if (code != 200) {
                info.error = buildErrorCodeOfNet(code);
                return info;
            }
            JSONObject json = new JSONObject(IOUtils.readStreamToStr(box.getRespStream(), "utf-8"));
            String status = json.optString("status");
            if ("ok".equals(status)) {
                info.data = buildInfo(json);
            } else if ("gone".equals(status)) {
                info.error = BookFailListener.ErrorCode.BIZ_BOOK_REMOVE;
            } else if ("not_found".equals(status)) {
                info.error = BookFailListener.ErrorCode.BIZ_NOT_FOUND;
            } else {
                info.error = BookFailListener.ErrorCode.BIZ_SERV_WRONG;
            }
        } catch (Exception e) {
            SafeUtil.reportException(e);
            info.error = BookFailListener.ErrorCode.TASK_EXCEPTION;
        } finally {
            box.close();
        }
        return info;
    }

    /** A jike book: len counts characters, done marks a finished book. */
    static BookBasicInfo toBasic(JSONObject book) {
        BookBasicInfo basic = new BookBasicInfo();
        basic.id = book.optString("id");
        basic.name = book.optString("name");
        basic.author = book.optString("author");
        basic.description = book.optString("summary");
        basic.coverUrl = book.optString("img", null);
        basic.wordCnt = (book.optInt("len") + 9999) / 10000;
        basic.serial = book.optBoolean("done") ? BookBasicInfo.SerialStatus.FINISH : BookBasicInfo.SerialStatus.CONTINUE;
        return basic;
    }

    static List<BookBasicInfo> toBasics(JSONArray books) {
        List<BookBasicInfo> list = new ArrayList<>();
        for (int i = 0; books != null && i < books.length(); i++) {
            list.add(toBasic(books.optJSONObject(i)));
        }
        return list;
    }
}
