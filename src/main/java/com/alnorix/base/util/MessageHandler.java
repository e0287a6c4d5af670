package com.alnorix.base.util;

import android.os.Looper;
import android.os.Message;

import com.alnorix.base.safe.SafeHandler;

/**
 * A handler on the given looper that passes each message to its owner. Exceptions of the owner
 * are caught and reported by SafeHandler.
 */
public class MessageHandler extends SafeHandler {

    public interface IMessageHandler {
        void handleMessage(Message message);
    }

    private final IMessageHandler mOwner;

    public MessageHandler(IMessageHandler owner, Looper looper) {
        super(looper);
        mOwner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        mOwner.handleMessage(msg);
    }
}
