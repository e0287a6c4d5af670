/*
 * Adapter for the phone desktop grid. It maps each item's type to one of three layouts and loads
 * an image into show tiles only. Item types come from PhoneDesktopItem, and the activity supplies
 * both the data and the Glide request manager.
 */
package com.yt.news.person_center.appeal.phone;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;

import java.util.ArrayList;

public class PhoneDesktopAdapter extends BaseMultiItemQuickAdapter<PhoneDesktopItem, BaseViewHolder> {


    /**
     * Glide manager shared with the activity, used to load each show tile's path.
     */
    private final RequestManager requestManager;

    /**
     * Registers the layouts for the sample, shown image and choose items.
     *
     * @param requestManager requestManager of glide
     */
    public PhoneDesktopAdapter(RequestManager requestManager) {
        // Starts with an empty list; setNewData fills it later.
        super(new ArrayList<PhoneDesktopItem>());
        addItemType(PhoneDesktopItem.TYPE_SAMPLE, R.layout.item_phone_desktop_sample);
        addItemType(PhoneDesktopItem.TYPE_SHOW, R.layout.item_phone_desktop_show);
        addItemType(PhoneDesktopItem.TYPE_CHOOSE, R.layout.item_phone_desktop_choose);
        this.requestManager = requestManager;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PhoneDesktopItem item) {
        loadItemImage(helper, item);
    }

    /**
     * Only show tiles have an image to load. The sample and choose layouts are static, so they
     * fall through to default.
     */
    protected void loadItemImage(@NonNull BaseViewHolder helper, PhoneDesktopItem item) {
        switch (item.getItemType()) {
            case PhoneDesktopItem.TYPE_SHOW:
                requestManager.load(item.getImagePath())
                        .into((ImageView) helper.getView(R.id.iv_choose_phone_desktop));
                break;
            default:
                break;
        }
    }

}
