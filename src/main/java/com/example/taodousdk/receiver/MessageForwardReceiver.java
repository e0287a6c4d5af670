/*
 * Turns each received broadcast into a Message whose obj is the Intent, and queues it on the
 * Handler given at construction, so the Intent is processed on that Handler's looper thread.
 */
package com.example.taodousdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

public class MessageForwardReceiver extends BroadcastReceiver {

    Handler handler;

    public MessageForwardReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Message message = handler.obtainMessage();
        message.obj = intent;
        message.sendToTarget();
    }
}
