package com.alnorix.reader.base.ad.report;

import com.alnorix.reader.base.ad.AdData;
import com.alnorix.reader.base.ad.AdListener;
import com.alnorix.reader.base.ad.AdLocType;
import com.alnorix.reader.base.ad.sdk.AdSdkListener;
import com.alnorix.reader.base.ad.sdk.IAdData;
import com.alnorix.reader.base.report.ReportADEvent;
import com.alnorix.reader.base.report.ReportADInfo;
import com.alnorix.reader.base.report.ReportBookInfo;
import com.alnorix.reader.base.report.ReportManager;
import com.alnorix.reader.utils.mgr.ManagerPool;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands between an ad SDK and the reader's AdListener of one request: reports each event and
 * passes it on. The listener may change (or be null) while the request runs.
 */
public class EventReporter implements AdSdkListener {
    private final AdLocType mLocType;
    private final ReportBookInfo mBookInfo;
    private final ReportADInfo mADInfo;
    private AdListener mListener;

    public EventReporter(AdLocType locType, ReportBookInfo bookInfo, ReportADInfo adInfo) {
        mLocType = locType;
        mBookInfo = bookInfo;
        mADInfo = adInfo;
    }

    public void setListener(AdListener listener) {
        mListener = listener;
    }

    public AdLocType getLocType() {
        return mLocType;
    }

    @Override
    public void onLoadDone(List<IAdData> data) {
        if (mListener == null) {
            return;
        }
        List<AdData> datas = new ArrayList<>();
        for (IAdData d : data) {
            datas.add(new AdData(d));
        }
        mListener.onLoad(datas);
    }

    @Override
    public void onRenderDone() {
        report(ReportADEvent.RENDER, 0);
        if (mListener != null) {
            mListener.onRender();
        }
    }

    @Override
    public void onShow(String info) {
        report(ReportADEvent.SHOW, 0);
        if (mListener != null) {
            mListener.onShow();
        }
    }

    @Override
    public void onClick(String info) {
        report(ReportADEvent.CLICK, 0);
    }

    @Override
    public void onClose() {
        report(ReportADEvent.CLOSE, 0);
        if (mListener != null) {
            mListener.onClose();
        }
    }

    @Override
    public void onComplete() {
        report(ReportADEvent.COMPLETE, 0);
        if (mListener != null) {
            mListener.onComplete();
        }
    }

    @Override
    public void onFail(int errCode, String msg) {
        report(ReportADEvent.FAIL, errCode);
        if (mListener != null) {
            mListener.onFail(errCode, msg);
        }
    }

    @Override
    public void onPlayStart() {
        report(ReportADEvent.PLAY_START, 0);
    }

    @Override
    public void onPlayComplete() {
        report(ReportADEvent.PLAY_COMPLETE, 0);
    }

    @Override
    public void onVerifySucc() {
        report(ReportADEvent.VERIFY_SUCC, 0);
        if (mListener != null) {
            mListener.onValid();
        }
    }

    private void report(ReportADEvent event, int code) {
        ManagerPool.get(ReportManager.class).reportAD(mBookInfo, mADInfo.clone(), event, code);
    }
}
