package com.alnorix.reader.data.source.jike.run;

import com.alnorix.reader.data.source.jike.utils.DataCacher;
import com.alnorix.reader.info.BookBasicInfo;
import com.alnorix.reader.info.RecommendItemInfo;
import com.alnorix.reader.info.RecommendsInfo;
import com.alnorix.reader.info.StoreIndexInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The jike home page; "slide" sections are banners, the rest lists. */
public class StoreIndexNetGetter extends JKNetGetter<StoreIndexInfo> {

    public StoreIndexNetGetter(DataCacher cacher) {
        super(cacher, "home");
    }

    @Override
    protected StoreIndexInfo buildInfo(JSONObject json) {
        StoreIndexInfo info = new StoreIndexInfo();
        info.recommends = new ArrayList<>();
        JSONArray sections = json.optJSONArray("sections");
        for (int i = 0; sections != null && i < sections.length(); i++) {
            JSONObject section = sections.optJSONObject(i);
            RecommendsInfo rec = new RecommendsInfo();
            rec.showType = "slide".equals(section.optString("kind"))
                    ? RecommendsInfo.ShowType.BANNER : RecommendsInfo.ShowType.LIST;
            rec.title = section.optString("name");
            rec.items = new ArrayList<>();
            for (BookBasicInfo basic : toBasics(section.optJSONArray("books"))) {
                RecommendItemInfo item = new RecommendItemInfo();
                item.bookBasic = basic;
                item.bannerUrl = basic.coverUrl;
                rec.items.add(item);
            }
            info.recommends.add(rec);
        }
        return info;
    }
}
