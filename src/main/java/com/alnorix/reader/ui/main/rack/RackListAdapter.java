package com.alnorix.reader.ui.main.rack;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alnorix.reader.info.BookRackItemInfo;
import org.androidannotations.annotations.EBean;

import java.util.Collections;
import java.util.List;

/** The rows of the rack list, one RackItemView per book. */
@EBean
public class RackListAdapter extends BaseAdapter {
    private final Context mContext;
    private List<BookRackItemInfo> mItems = Collections.emptyList();

    RackListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<BookRackItemInfo> items) {
        mItems = items == null ? Collections.emptyList() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public BookRackItemInfo getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RackItemView view = convertView instanceof RackItemView
                ? (RackItemView) convertView : RackItemView_.build(mContext);
        view.bind(getItem(position));
        return view;
    }
}
