package com.sybeto.admob.network.model;

/**
 * A template ad the server may send instead of ad records (AdLoadListener.onSuccess(List)).
 */
public class AdModel {
    public String templateId;
    public String data;
}
