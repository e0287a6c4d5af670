/*
 * Base for managers that receive work on a Looper given to config: messages and runnables go
 * through one Handler, and each message is passed to onMessage. Event-bus registration is optional
 * and tied to config and exit.
 */
package com.alnorix.reader.utils.mgr;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alnorix.base.util.MessageHandler;
import com.alnorix.reader.utils.GlobalData;

public abstract class BaseManager implements MessageHandler.IMessageHandler, IManager {

  /**
   * Null until config runs, so sending or posting before then fails.
   */
  private Handler mHandler;
  private boolean mUseEventBus = false;

  /**
   * Must be called before config, since registration happens there.
   */
  public void enableEventBus() {
    mUseEventBus = true;
  }

  @Override
  public void init() {

  }

  @Override
  public void config(Looper looper) {
    mHandler = new MessageHandler(this, looper);

    if (mUseEventBus) {
      GlobalData.getEvtBus().register(this, looper);
    }
  }

  @Override
  public void exit() {
    if (mUseEventBus) {
      GlobalData.getEvtBus().unregister(this);
    }
  }

  @Override
  public void handleMessage(Message message) {
    this.onMessage(message.what, message.obj);
  }

  protected void sendMessage(int msgWhat) {
    this.sendMessage(msgWhat, null);
  }

  protected void sendMessage(int msgWhat, Object msgObj) {
    this.sendMessageDelayed(msgWhat, 0, msgObj);
  }

  /**
   * Message.obtain reuses a pooled message.
   */
  protected void sendMessageDelayed(int msgWhat, long delayMillis, Object msgObj) {
    Message msg = Message.obtain(mHandler, msgWhat, msgObj);
    mHandler.sendMessageDelayed(msg, delayMillis);
  }

  protected void postAction(Runnable r) {
    mHandler.post(r);
  }

  protected void postActionDelayed(Runnable r, long delayMillis) {
    mHandler.postDelayed(r, delayMillis);
  }

  /**
   * By default all messages are ignored; subclasses override this.
   */
  protected void onMessage(int msg, Object obj) {

  }
}
