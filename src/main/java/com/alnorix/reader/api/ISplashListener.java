package com.alnorix.reader.api;

/** Told when the reader's splash screen has closed. */
public interface ISplashListener {
    void onFinish();
}
