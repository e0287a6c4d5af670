package com.alnorix.reader.data.source.zsyun.run;

import com.alnorix.reader.data.source.zsyun.protocol.RespStoreIndexInfo;
import com.alnorix.reader.data.source.zsyun.protocol.ZSBookInfo;
import com.alnorix.reader.info.RecommendItemInfo;
import com.alnorix.reader.info.RecommendsInfo;
import com.alnorix.reader.info.StoreIndexInfo;

import java.util.ArrayList;
import java.util.List;

/** The store page of a channel ("male" or "female"). */
public class StoreIndexNetGetter extends BasicNetGetter<RespStoreIndexInfo, StoreIndexInfo> {

    public StoreIndexNetGetter() {
        super("store/index", RespStoreIndexInfo.class);
    }

    public void setRecommendType(String type) {
        addParam("type", type);
    }

    @Override
    protected StoreIndexInfo buildRespToInfo(RespStoreIndexInfo resp) {
        StoreIndexInfo info = new StoreIndexInfo();
        info.recommends = new ArrayList<>();
        if (resp.sections == null) {
            return info;
        }
        for (RespStoreIndexInfo.Section section : resp.sections) {
            RecommendsInfo rec = new RecommendsInfo();
            rec.showType = "banner".equals(section.style) ? RecommendsInfo.ShowType.BANNER : RecommendsInfo.ShowType.LIST;
            rec.title = section.title;
            rec.items = toItems(section.books);
            info.recommends.add(rec);
        }
        return info;
    }

    static List<RecommendItemInfo> toItems(List<ZSBookInfo> books) {
        List<RecommendItemInfo> items = new ArrayList<>();
        if (books != null) {
            for (ZSBookInfo book : books) {
                RecommendItemInfo item = new RecommendItemInfo();
                item.bookBasic = book.toBasic();
                item.bannerUrl = book.banner != null ? book.banner : book.cover;
                items.add(item);
            }
        }
        return items;
    }
}
