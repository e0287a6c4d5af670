/*
 * Adapts the store rows to the list. Section-header rows use the layout passed to the constructor
 * and show their title. Banner, list-item and ad rows each get a dedicated generated view, chosen
 * by view type. Binding casts each row's payload to the type its view expects. Book clicks from
 * banner and list rows go to the single listener that the content view sets.
 */
package com.alnorix.reader.ui.main.store;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.alnorix.reader.base.ad.AdData;
import com.alnorix.reader.info.RecommendItemInfo;
import com.alnorix.reader.info.RecommendsInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.ui.main.store.ad.AdSectionView;
import com.alnorix.reader.ui.main.store.ad.AdSectionView_;
import com.alnorix.reader.ui.main.store.banner.BannerSectionView;
import com.alnorix.reader.ui.main.store.banner.BannerSectionView_;
import com.alnorix.reader.ui.main.store.base.BaseSectionMultiEntity;
import com.alnorix.reader.ui.main.store.base.IItemClickListener;
import com.alnorix.reader.ui.main.store.base.StoreRecommendType;
import com.alnorix.reader.ui.main.store.list.ListSectionView;
import com.alnorix.reader.ui.main.store.list.ListSectionView_;
import com.alnorix.reader.utils.GlobalData;
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** @Title: StoreRecommendListAdapter
 * @Package com.alnorix.reader.ui.main.store
 * @Description: 推荐列表适配器
 */
public class StoreRecommendListAdapter extends BaseSectionMultiItemQuickAdapter<BaseSectionMultiEntity, BaseViewHolder> {

    public StoreRecommendListAdapter(int layoutResId, List<BaseSectionMultiEntity> data) {
        super(layoutResId, data);
    }

    /**
     * May be null; list rows check it at click time, while banner views receive it unchanged.
     */
    private IItemClickListener mListener;
    public void setClickItemListener(IItemClickListener listener){
        mListener = listener;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // View types are StoreRecommendType ordinals, so reordering that enum changes the mapping.
        // The views are built from GlobalData's context, not the parent's.
        if (viewType == StoreRecommendType.BANNER.ordinal())
            return new BaseViewHolder(BannerSectionView_.build(GlobalData.getContext()));
        else if (viewType == StoreRecommendType.LIST.ordinal())
            return new BaseViewHolder(ListSectionView_.build(GlobalData.getContext()));
        else if (viewType == StoreRecommendType.AD.ordinal())
            return new BaseViewHolder(AdSectionView_.build(GlobalData.getContext()));
        // Any other view type falls back to the base adapter.
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, BaseSectionMultiEntity item) {
        // A header row carries only its title in header.
        helper.setText(R.id.ytr_tv_list_title, item.header);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BaseSectionMultiEntity item) {
        // A banner view gets the listener and the whole recommendation group.
        if (item.getItemType() == StoreRecommendType.BANNER.ordinal()){
            BannerSectionView view = (BannerSectionView) helper.itemView;
            view.setItemClickListener(mListener);
            view.bind((RecommendsInfo) item.getItem());
        } else if (item.getItemType() == StoreRecommendType.LIST.ordinal()){
            // The click listener is replaced on every bind, so a recycled view opens its current
            // book; the listener field is read at click time, so setting it later still takes
            // effect.
            helper.itemView.setOnClickListener(v -> {
                if (mListener != null)
                    mListener.onClick((RecommendItemInfo) item.getItem());
            });
            ((ListSectionView) helper.itemView).bind((RecommendItemInfo) item.getItem());
        } else if (item.getItemType() == StoreRecommendType.AD.ordinal()){
            ((AdSectionView) helper.itemView).bind((AdData) item.getItem());
        }
    }
}
