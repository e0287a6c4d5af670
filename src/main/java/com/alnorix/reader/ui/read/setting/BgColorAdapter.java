/*
 * Binds each BgColorInfo to a swatch item, painting its color and marking the selected one.
 */
package com.alnorix.reader.ui.read.setting;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alnorix.reader.lib.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BgColorAdapter extends BaseQuickAdapter<BgColorInfo, BaseViewHolder> {
    public BgColorAdapter(@Nullable List<BgColorInfo> data) {
        super(R.layout.ytr_read_setting_bgcolor_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BgColorInfo item) {
        // The color becomes the view's background and the selection marker is drawn as its image;
        // clearing the image for unselected items stops a reused holder from keeping an old
        // marker.
        helper.setBackgroundColor(R.id.ytr_rv_bg_item, item.color);
        if (item.isSelected) {
            helper.setImageResource(R.id.ytr_rv_bg_item, R.drawable.ytr_shape_read_item_bg);
        } else {
            helper.setImageDrawable(R.id.ytr_rv_bg_item, null);
        }
    }
}
