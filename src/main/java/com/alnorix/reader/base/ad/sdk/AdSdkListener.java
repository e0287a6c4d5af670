package com.alnorix.reader.base.ad.sdk;

import java.util.List;

/** Events an ad SDK reports for one request. */
public interface AdSdkListener {
    void onLoadDone(List<IAdData> data);

    void onRenderDone();

    void onShow(String info);

    void onClick(String info);

    void onClose();

    void onComplete();

    void onFail(int errCode, String msg);

    void onPlayStart();

    void onPlayComplete();

    void onVerifySucc();
}
