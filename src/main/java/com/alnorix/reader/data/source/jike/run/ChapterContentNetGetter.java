package com.alnorix.reader.data.source.jike.run;

import com.alnorix.base.io.IOUtils;
import com.alnorix.base.net.HttpBox;
import com.alnorix.base.safe.SafeUtil;
import com.alnorix.reader.data.BookFailListener;
import com.alnorix.reader.data.source.base.BaseGetter;
import com.alnorix.reader.data.source.base.ResultInfo;

/** Step two of a jike chapter: the plain text at the address step one found. */
public class ChapterContentNetGetter extends BaseGetter {
    private final String mUrl;

    public ChapterContentNetGetter(String url) {
        mUrl = url;
    }

    public ResultInfo get() {
        ResultInfo info = buildResult();
        HttpBox box = new HttpBox();
        try {
            box.reqGet(mUrl);
            int code = box.connect();
            if (code != 200) {
                info.error = buildErrorCodeOfNet(code);
                return info;
            }
            info.data = IOUtils.readStreamToStr(box.getRespStream(), "utf-8");
            if (info.data == null) {
                info.error = BookFailListener.ErrorCode.NET_UNKOWN;
            }
        } catch (Exception e) {
            SafeUtil.reportException(e);
            info.error = BookFailListener.ErrorCode.TASK_EXCEPTION;
        } finally {
            box.close();
        }
        return info;
    }
}
