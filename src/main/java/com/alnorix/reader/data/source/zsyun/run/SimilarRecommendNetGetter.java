package com.alnorix.reader.data.source.zsyun.run;

import com.alnorix.reader.data.source.zsyun.protocol.RespBookListInfo;
import com.alnorix.reader.info.RecommendsInfo;

/** Books like a given one, shown under its detail. */
public class SimilarRecommendNetGetter extends BasicNetGetter<RespBookListInfo, RecommendsInfo> {

    public SimilarRecommendNetGetter() {
        super("book/similar", RespBookListInfo.class);
    }

    public void setBookID(String bookID) {
        addParam("book_id", bookID);
    }

    @Override
    protected RecommendsInfo buildRespToInfo(RespBookListInfo resp) {
        RecommendsInfo info = new RecommendsInfo();
        info.showType = RecommendsInfo.ShowType.LIST;
        info.title = resp.title;
        info.items = StoreIndexNetGetter.toItems(resp.books);
        return info;
    }
}
