package com.yt.news.widget.wheel_view;

/** The items a WheelView shows. */
public interface WheelViewAdapter {

    int getItemsCount();

    CharSequence getItemText(int index);
}
