package com.alnorix.reader.ui.catalog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alnorix.reader.info.BookCatalogItemInfo;
import com.alnorix.reader.utils.GlobalData;
import org.androidannotations.annotations.EBean;

import java.util.Collections;
import java.util.List;

/** The chapters of the catalog page, one ChapterItemView per chapter. */
@EBean
public class ChapterListAdapter extends BaseAdapter {
    private List<BookCatalogItemInfo> mItems = Collections.emptyList();

    public void setData(List<BookCatalogItemInfo> items) {
        mItems = items == null ? Collections.emptyList() : items;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChapterItemView view = convertView instanceof ChapterItemView
                ? (ChapterItemView) convertView : ChapterItemView_.build(GlobalData.getContext());
        view.bind(getItem(position));
        return view;
    }
}
