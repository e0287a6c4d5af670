package com.alnorix.reader.ui.main.store.ad;

import com.alnorix.reader.base.ad.AdData;
import com.alnorix.reader.ui.main.store.base.BaseSectionMultiEntity;
import com.alnorix.reader.ui.main.store.base.StoreRecommendType;

import java.util.Collections;
import java.util.List;

/** An ad among the store rows takes one row. */
public class AdSectionInfo {

    public static List<BaseSectionMultiEntity> build(AdData data) {
        return Collections.singletonList(new BaseSectionMultiEntity(StoreRecommendType.AD, data));
    }
}
