package com.example.ace.common.callback;

/** A call-back without arguments. */
public interface Callback {

    void call();
}
