package com.alnorix.reader.base.hb;

import java.util.concurrent.Callable;

/**
 * Callable that holds one HeartBeatManager and, when called, returns
 * HeartBeatManager.requestInBackground for it.
 */
final class HeartBeatRequest implements Callable {
    private final HeartBeatManager manager;

    private HeartBeatRequest(HeartBeatManager heartBeatManager) {
        this.manager = heartBeatManager;
    }

    public static Callable of( HeartBeatManager heartBeatManager) {
        return new HeartBeatRequest( heartBeatManager);
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        return HeartBeatManager.requestInBackground( this.manager);
    }
}
