package com.alnorix.reader.data.source.jike.run;

import com.alnorix.reader.data.source.jike.utils.DataCacher;
import com.alnorix.reader.info.SearchRecommendInfo;
import com.alnorix.reader.info.SearchRecommendItemInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The books people look for most, offered on the search page. */
public class SearchRecommendNetGetter extends JKNetGetter<SearchRecommendInfo> {

    public SearchRecommendNetGetter(DataCacher cacher) {
        super(cacher, "hot");
    }

    @Override
    protected SearchRecommendInfo buildInfo(JSONObject json) {
        SearchRecommendInfo info = new SearchRecommendInfo();
        info.items = new ArrayList<>();
        JSONArray books = json.optJSONArray("books");
        for (int i = 0; books != null && i < books.length(); i++) {
            JSONObject b = books.optJSONObject(i);
            SearchRecommendItemInfo item = new SearchRecommendItemInfo();
            item.bookID = b.optString("id");
            item.bookName = b.optString("name");
            info.items.add(item);
        }
        return info;
    }
}
