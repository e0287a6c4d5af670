package com.alnorix.reader.base.hb;

import bolts.Continuation;
import bolts.Task;

/**
 * Continuation that holds one HeartBeatManager and passes it, together with the Task it receives,
 * to HeartBeatManager.applyReply.
 */
final class HeartBeatReply implements Continuation {
    private final HeartBeatManager manager;

    private HeartBeatReply(HeartBeatManager heartBeatManager) {
        this.manager = heartBeatManager;
    }

    public static Continuation of( HeartBeatManager heartBeatManager) {
        return new HeartBeatReply( heartBeatManager);
    }

    @Override // bolts.Continuation
    public Object then(Task task) throws Exception {
        return HeartBeatManager.applyReply( this.manager, task);
    }
}
