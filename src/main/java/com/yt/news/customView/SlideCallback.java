package com.yt.news.customView;

/** Hears the text size a SlideView settles on. */
public interface SlideCallback {

    void onTextSizeSelected(int size);
}
