/*
 * Implements every AdListener callback as a no-op, so callers with no interest in ad events, or
 * only in some of them, have a listener to pass or override.
 */
package com.alnorix.reader.base.ad;

import java.util.List;

/**
 * <PRE>
 * 空的处理广告监听。用于默认的处理。
 * </PRE>
 */
public class EmptyAdListener implements AdListener {

    @Override
    public void onLoad(List<AdData> datas) {
    }

    @Override
    public void onRender() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onValid() {
    }
}
