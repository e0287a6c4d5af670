package com.alnorix.reader.ui.main.store.base;

import com.alnorix.reader.info.RecommendItemInfo;

public interface IItemClickListener {
    void onClick(RecommendItemInfo item);
}
