package com.alnorix.reader.ui.main.store.base;

import com.chad.library.adapter.base.entity.SectionMultiEntity;

/** A row of the store: a section title, or an item of one StoreRecommendType. */
public class BaseSectionMultiEntity extends SectionMultiEntity<Object> {
    private final int mItemType;

    /** A section title row (header true) carrying the title. */
    public BaseSectionMultiEntity(boolean isHeader, String header) {
        super(isHeader, header);
        mItemType = StoreRecommendType.LIST.ordinal();
    }

    public BaseSectionMultiEntity(StoreRecommendType type, Object item) {
        super(item);
        mItemType = type.ordinal();
    }

    public Object getItem() {
        return t;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }
}
