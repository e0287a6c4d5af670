package com.alnorix.reader.base.ad;

import java.util.List;

/** What the reader hears about one ad request. */
public interface AdListener {
    /** Ads delivered as data, to be shown by the caller (multi-feeds). */
    void onLoad(List<AdData> datas);

    /** The ad is ready in its container. */
    void onRender();

    void onShow();

    void onFail(int errorCode, String errorMsg);

    void onClose();

    /** The ad finished (a splash ended, a video was watched). */
    void onComplete();

    /** A reward video was watched far enough to count. */
    void onValid();
}
