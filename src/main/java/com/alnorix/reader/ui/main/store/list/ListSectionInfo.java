package com.alnorix.reader.ui.main.store.list;

import com.alnorix.reader.info.RecommendItemInfo;
import com.alnorix.reader.info.RecommendsInfo;
import com.alnorix.reader.ui.main.store.base.BaseSectionMultiEntity;
import com.alnorix.reader.ui.main.store.base.StoreRecommendType;

import java.util.ArrayList;
import java.util.List;

/** A row of a list section: its title (header) or one of its books. */
public class ListSectionInfo extends BaseSectionMultiEntity {

    public ListSectionInfo(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ListSectionInfo(RecommendItemInfo item) {
        super(StoreRecommendType.LIST, item);
    }

    /** One row per book of the section. */
    public static List<BaseSectionMultiEntity> build(RecommendsInfo info) {
        List<BaseSectionMultiEntity> rows = new ArrayList<>();
        if (info.items != null) {
            for (RecommendItemInfo item : info.items) {
                rows.add(new ListSectionInfo(item));
            }
        }
        return rows;
    }
}
