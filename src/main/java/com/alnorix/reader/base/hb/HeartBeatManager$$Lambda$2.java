package com.alnorix.reader.base.hb;

import bolts.Continuation;
import bolts.Task;

/**
 * Continuation that holds one HeartBeatManager and passes it, together with the Task it receives,
 * to HeartBeatManager._lambda$doStart$1.
 */
final /* synthetic */ class HeartBeatManager$$Lambda$2 implements Continuation {
    private final HeartBeatManager arg$1;

    private HeartBeatManager$$Lambda$2(HeartBeatManager heartBeatManager) {
        this.arg$1 = heartBeatManager;
    }

    public static Continuation lambdaFactory$( HeartBeatManager heartBeatManager) {
        return new HeartBeatManager$$Lambda$2( heartBeatManager);
    }

    @Override // bolts.Continuation
    public Object then(Task task) throws Exception {
        return HeartBeatManager._lambda$doStart$1( this.arg$1, task);
    }
}
