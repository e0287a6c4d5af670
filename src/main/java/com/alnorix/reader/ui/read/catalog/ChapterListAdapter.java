/*
 * Adapter behind the chapter ListView. It holds the item list and a single selected index, and
 * each setter calls notifyDataSetChanged so visible rows rebind. getView reuses recycled rows and
 * highlights only the row whose position equals the selected index.
 */
package com.alnorix.reader.ui.read.catalog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alnorix.reader.info.BookCatalogItemInfo;
import com.alnorix.reader.utils.GlobalData;
import org.androidannotations.annotations.EBean;

import java.util.Collections;
import java.util.List;

@EBean
public class ChapterListAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 until setData is called.
     */
    private List<BookCatalogItemInfo> mItems = Collections.emptyList();
    /**
     * -1 matches no position, so no row is highlighted until setSelectPos is called.
     */
    private int mSelectPos = -1;

    public void setData(List<BookCatalogItemInfo> items) {
        this.mItems = items;
        notifyDataSetChanged();
    }

    public void setSelectPos(int selectPos) {
        this.mSelectPos = selectPos;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public BookCatalogItemInfo getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not tied to particular chapters across
        // setData calls.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChapterItemView v;
        if (convertView == null) {
            // New rows are built with the context from GlobalData, not the parent's context.
            v = ChapterItemView_.build(GlobalData.getContext());
        } else {
            // The cast relies on recycled rows having been created by this adapter.
            v = (ChapterItemView) convertView;
        }
        boolean isSelected = position == mSelectPos;
        v.bind(getItem(position), isSelected);
        return v;
    }

}
