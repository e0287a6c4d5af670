package com.example.taodousdk.ad;

import com.example.taodousdk.model.AdItem;

/**
 * Handles an ad the SDK keeps by its id (SdkConstants.adHandlerMap).
 */
public interface AdHandler {
    void handle(AdItem ad);
}
