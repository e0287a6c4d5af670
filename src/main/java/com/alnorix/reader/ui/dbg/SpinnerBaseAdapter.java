/*
 * A BaseAdapter for spinners over a fixed array given at construction: items come from that array,
 * ids are positions, and each row view comes from the subclass's bind, which receives the view to
 * reuse or null.
 */
package com.alnorix.reader.ui.dbg;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class SpinnerBaseAdapter<T> extends BaseAdapter {

  private T[] mDatas;

  public SpinnerBaseAdapter(T[] datas) {
    this.mDatas = datas;
  }

  @UiThread
  public void refresh() {
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return mDatas.length;
  }

  @Override
  public T getItem(int i) {
    return mDatas[i];
  }

  @Override
  public long getItemId(int i) {
    return (long) i;
  }

  @Override
  public View getView(int i, View convertView, ViewGroup parent) {
    T item = getItem(i);
    View view = bind(convertView, item);
    return view;
  }

  protected abstract View bind(View view, T item);
}
