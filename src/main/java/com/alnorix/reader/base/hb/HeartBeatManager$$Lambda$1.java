package com.alnorix.reader.base.hb;

import java.util.concurrent.Callable;

/**
 * Callable that holds one HeartBeatManager and, when called, returns
 * HeartBeatManager._lambda$doStart$0 for it.
 */
final /* synthetic */ class HeartBeatManager$$Lambda$1 implements Callable {
    private final HeartBeatManager arg$1;

    private HeartBeatManager$$Lambda$1(HeartBeatManager heartBeatManager) {
        this.arg$1 = heartBeatManager;
    }

    public static Callable lambdaFactory$( HeartBeatManager heartBeatManager) {
        return new HeartBeatManager$$Lambda$1( heartBeatManager);
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        return HeartBeatManager._lambda$doStart$0( this.arg$1);
    }
}
