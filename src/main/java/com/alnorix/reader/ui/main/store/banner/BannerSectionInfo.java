package com.alnorix.reader.ui.main.store.banner;

import com.alnorix.reader.info.RecommendsInfo;
import com.alnorix.reader.ui.main.store.base.BaseSectionMultiEntity;
import com.alnorix.reader.ui.main.store.base.StoreRecommendType;

/** A banner section is one row holding all its books. */
public class BannerSectionInfo {

    public static BaseSectionMultiEntity build(RecommendsInfo info) {
        return new BaseSectionMultiEntity(StoreRecommendType.BANNER, info);
    }
}
