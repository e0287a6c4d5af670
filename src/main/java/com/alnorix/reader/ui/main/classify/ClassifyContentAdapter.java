/*
 * Binds category items to grid cells, loading each cover into the icon and setting the name;
 * findData finds an item by id so that a cover arriving later can be patched in place.
 */
package com.alnorix.reader.ui.main.classify;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.alnorix.reader.info.ClassifyItemInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.utils.helper.ImageFetcher;
import org.androidannotations.annotations.EBean;
import com.annimon.stream.Stream;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

@EBean
public class ClassifyContentAdapter extends BaseQuickAdapter<ClassifyItemInfo,BaseViewHolder> {

    /**
     * Begins with no list; rows arrive later through setNewData.
     */
    ClassifyContentAdapter() {
        super(R.layout.ytr_classify_item_view, null);
    }

    public ClassifyItemInfo findData(String id) {
        List<ClassifyItemInfo> itemInfos = getData();
        // Takes the first item with a matching id; get() throws if none matches.
        ClassifyItemInfo dataInfo = Stream.of(itemInfos).filter(source -> source.id.equals(id)).findFirst().get();
        return dataInfo;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClassifyItemInfo item) {
        if (item.coverUrl != null) {
            ImageView ivIcon = helper.getView(R.id.ytr_iv_classify_icon);
            ImageFetcher.load(item.coverUrl,ivIcon);
        } else {
            // Cells are recycled, so clearing the drawable stops an old cover showing here.
            ImageView ivIcon = helper.getView(R.id.ytr_iv_classify_icon);
            ivIcon.setImageDrawable(null);
        }

        helper.setText(R.id.ytr_tv_classify_name,item.name);
    }
}
