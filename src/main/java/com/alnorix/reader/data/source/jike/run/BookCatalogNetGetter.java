package com.alnorix.reader.data.source.jike.run;

import com.alnorix.reader.data.source.jike.utils.DataCacher;
import com.alnorix.reader.info.BookCatalogInfo;
import com.alnorix.reader.info.BookCatalogItemInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** A book's chapters; the text link of each is kept in the shared DataCacher. */
public class BookCatalogNetGetter extends JKNetGetter<BookCatalogInfo> {
    private String mBookID;

    public BookCatalogNetGetter(DataCacher cacher) {
        super(cacher, "toc");
    }

    public void setBookID(String bookID) {
        mBookID = bookID;
        addParam("id", bookID);
    }

    @Override
    protected BookCatalogInfo buildInfo(JSONObject json) {
        BookCatalogInfo info = new BookCatalogInfo();
        info.items = new ArrayList<>();
        Map<String, String> links = new HashMap<>();
        JSONArray chapters = json.optJSONArray("chapters");
        for (int i = 0; chapters != null && i < chapters.length(); i++) {
            JSONObject c = chapters.optJSONObject(i);
            BookCatalogItemInfo item = new BookCatalogItemInfo();
            item.bookID = mBookID;
            item.chapterID = c.optString("cid");
            item.chapterName = c.optString("name");
            info.items.add(item);
            links.put(item.chapterID, c.optString("link"));
        }
        mCacher.putChapterLinks(mBookID, links);
        return info;
    }
}
