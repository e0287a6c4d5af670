package com.example.ace.common.util;

/** Steps of a countdown, on the main thread. */
public interface CountDownListener {

    void onStart();

    void onTick(long millisUntilFinished);

    void onFinish();
}
