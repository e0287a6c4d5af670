package com.alnorix.reader.data.source.jike.run;

import com.alnorix.reader.data.source.jike.utils.DataCacher;
import com.alnorix.reader.info.BookBasicInfo;
import com.alnorix.reader.info.SearchResultInfo;
import com.alnorix.reader.info.SearchResultItemInfo;

import org.json.JSONObject;

import java.util.ArrayList;

/** Books whose name or author contains the keyword; jike answers a single page. */
public class SearchNetGetter extends JKNetGetter<SearchResultInfo> {

    public SearchNetGetter(DataCacher cacher) {
        super(cacher, "search");
    }

    public void setKeyWord(String keyWord) {
        addParam("kw", keyWord);
    }

    @Override
    protected SearchResultInfo buildInfo(JSONObject json) {
        SearchResultInfo info = new SearchResultInfo();
        info.items = new ArrayList<>();
        for (BookBasicInfo basic : toBasics(json.optJSONArray("books"))) {
            info.items.add(new SearchResultItemInfo(basic));
        }
        return info;
    }
}
