/*
 * Shows a list of promotional entries as images, loading each item's image with Glide into the
 * image view of the item layout.
 */
package com.yt.news.maintab.challenge;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;

import java.util.List;

public class ChallengePicAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        // Items arrive untyped, so every element in the list must be an ActiveEntryBean, or this
        // cast throws ClassCastException.
        loadImage(helper, (ActiveEntryBean) item);
    }

    public ChallengePicAdapter(@Nullable List data) {
        super(R.layout.adapter_challenge_pic_item, data);
    }

    protected void loadImage(@NonNull BaseViewHolder helper, ActiveEntryBean model) {
        ImageView icon = helper.getView(R.id.image);
        Glide.with(mContext).load(model.getImage())
                .into(icon);
    }
}
