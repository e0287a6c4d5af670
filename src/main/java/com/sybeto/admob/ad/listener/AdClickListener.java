package com.sybeto.admob.ad.listener;

import com.sybeto.admob.network.model.AdInfo;

/**
 * Told when the user taps an ad of an AdView.
 */
public interface AdClickListener {
    void onAdClick(AdInfo adInfo);
}
