package com.alnorix.reader.data.source.jike.run;

import com.alnorix.base.util.WrapperUtils;
import com.alnorix.reader.data.source.jike.utils.DataCacher;
import com.alnorix.reader.info.BookBasicInfo;
import com.alnorix.reader.info.BookDetailInfo;
import com.alnorix.reader.info.RecommendItemInfo;
import com.alnorix.reader.info.RecommendsInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A book's page on jike, with its tags, latest chapter and similar books in one reply. */
public class BookDetailNetGetter extends JKNetGetter<BookDetailInfo> {

    public BookDetailNetGetter(DataCacher cacher) {
        super(cacher, "info");
    }

    public void setBookID(String bookID) {
        addParam("id", bookID);
    }

    @Override
    protected BookDetailInfo buildInfo(JSONObject json) {
        BookDetailInfo info = new BookDetailInfo();
        info.basic = toBasic(json.optJSONObject("book"));
        info.category = new ArrayList<>();
        JSONArray tags = json.optJSONArray("tags");
        for (int i = 0; tags != null && i < tags.length(); i++) {
            info.category.add(tags.optString(i));
        }
        info.chapterCnt = json.optInt("chapters");
        JSONObject latest = json.optJSONObject("latest");
        if (latest != null) {
            info.lastChapterName = latest.optString("name");
            info.lastChapterUpdateTime = Math.max(0, WrapperUtils.currentTimeMillis() - latest.optLong("time") * 1000);
        }
        JSONArray similar = json.optJSONArray("similar");
        if (similar != null && similar.length() > 0) {
            info.recommend = new RecommendsInfo();
            info.recommend.showType = RecommendsInfo.ShowType.LIST;
            info.recommend.items = new ArrayList<>();
            for (BookBasicInfo basic : toBasics(similar)) {
                RecommendItemInfo item = new RecommendItemInfo();
                item.bookBasic = basic;
                info.recommend.items.add(item);
            }
        }
        return info;
    }
}
