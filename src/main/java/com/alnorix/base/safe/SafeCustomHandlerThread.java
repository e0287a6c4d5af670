/*
 * A worker thread that prepares its own Looper and builds a SafeHandler bound to it in onPrepare.
 * It then loops, passing each message's what and obj to onMessage. start() blocks until that
 * handler exists, using the mIsPrepared flag guarded by this thread's monitor; after that, callers
 * queue work through the send and post helpers. Quitting posts the reserved MSG_EXIT code, either
 * at the front or at the back of the queue. The handler then calls onPreQuit and stops the Looper,
 * and run finishes with onQuit; errors from onException or onQuit are only logged.
 */
package com.alnorix.base.safe;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alnorix.base.trace.Logger;

/**
 * 可安全运行的单线程Handler
 * 使用方法:
 * 1)继承此类
 * 2)重载: onPrepare, onPreQuit, onQuit, onException, onMessage
 */
public abstract class SafeCustomHandlerThread extends Thread {
    /**
     * Reserved code: any subclass message with what == -1 stops the loop instead of reaching
     * onMessage.
     */
    private static final int MSG_EXIT = -1;
    /**
     * Created on the worker thread in onPrepare and null until then.
     */
    private Handler mHandler;
    /**
     * Written under this thread's monitor by run and cleared by onQuit; waitPrepared waits on it.
     */
    private boolean mIsPrepared = false;
    /**
     * When false, onException swallows errors without reporting them.
     */
    private boolean mCfgReportException = true;

    public SafeCustomHandlerThread(String name) {
        super(name);
    }
    
    /**
     * 禁用报告异常功能
     */
    public void disableReportException() {
        mCfgReportException = false;
    }
    
    /**
     * 消息队列线程执行函数,继承类需要重载该函数
     * 例如:
     * <pre>
     * public void onPrepare() {
     *     mHandler = new Handler(Looper.myLooper()) {
     *         public void handleMessage(Message msg) {
     *             if ( msg.what == MSG_EXIT ) { // 子线程退出
     *                 // call onPreQuit
     *                 Looper.myLooper().quit();
     *                 return;
     *             }
     *             onMessage(msg.what,msg.obj);
     *         }
     *     };
     * }
     * </pre>
     */
    protected void onPrepare() {
        // 使用SafeHandler, 通过new Handler(looper)方式绑定当前线程的Looper
        mHandler = new SafeHandler(Looper.myLooper()) {
            // Runs on the worker thread, so Looper.myLooper() below is this thread's own Looper.
            public void handleMessage(Message msg) {
                if ( msg.what == MSG_EXIT ) { // 子线程退出
                    onPreQuit();
                    // Quitting makes Looper.loop in run return, so run proceeds to onQuit;
                    // messages still queued are not delivered.
                    Looper.myLooper().quit();
                    return;
                }
                
                onMessage(msg.what,msg.obj);
            }
        };
    }
    
    /**
     * msgQueue队列结束前执行
     */
    protected void onPreQuit() {
    }

    /**
     * msgQueue队列结束后执行
     */
    protected void onQuit() {
        // Overrides should call super.onQuit so the flag no longer claims the loop is prepared.
        mIsPrepared = false;
    }
    
    /**
     * 当线程函数出现异常时,调用该函数,继承的类需要重载该函数
     * @param e 异常信息
     */
    protected void onException(Throwable e) {
        // The exception is swallowed whether or not it is reported, and run then goes on to
        // onQuit.
        if ( mCfgReportException ) {
            SafeUtil.reportException(e,2);
            return;
        }
    }
    
    /**
     * 当消息队列中有消息，则执行该消息处理,消息队列函数
     * @param msg 消息值
     * @param para 消息参数
     */
    protected void onMessage( int msg, Object para ) { }
    
    /**
     * 向消息队列发送消息
     * @param msg 消息值
     */
    protected void sendMessage( int msg ) {
        sendMessage(msg,null);
    }

    /**
     * 向消息队列发送消息
     * @param msg 消息值
     */
    protected void sendMessage( int msg, Object para ) {
        // Before onPrepare has run, the message is dropped without any error.
        if ( mHandler == null )
            return;
        
        Message m = mHandler.obtainMessage(msg);
        m.obj = para;
        mHandler.sendMessage(m);
    }

    /**
     * 移除消息队列中的消息
     * @param msg 消息值
     */
    protected void removeMessages( int msg ) {
        removeMessages(msg,null);
    }

    /**
     * 移除消息队列中的消息
     * @param msg 消息值
     */
    protected void removeMessages( int msg, Object obj ) {
        // Unlike the send helpers, this method, hasMessage and the post helpers dereference
        // mHandler with no null check, so they must only be called after start() has returned.
        mHandler.removeMessages(msg,obj);
    }

    /**
     * 消息队列中是否存在该消息
     * @param msg
     */
    protected boolean hasMessage( int msg ) {
        return mHandler.hasMessages(msg);
    }
    
    /**
     * @see sendMessage
     * @param delay 延迟时长(ms)
     */
    protected void sendMessageDelay( int msg, long delay ) {
        sendMessageDelay(msg, null, delay);
    }
    
    /**
     * @see sendMessage
     * @param delay 延迟时长(ms)
     */
    protected void sendMessageDelay( int msg, Object obj, long delay ) {
        if ( mHandler == null )
            return;
        
        Message m = mHandler.obtainMessage(msg);
        m.obj = obj;
        // The delay counts from now. For example, a delay of 500 means the message is handled no
        // earlier than 500 ms later, behind earlier messages that are due.
        mHandler.sendMessageDelayed(m, delay);
    }
    
    /**
     * 重要：该消息类似于紧急呼叫，插入队列最前面，先于现有消息被执行
     */
    protected void sendMessageImmediate( int msg ) {
        sendMessageImmediate(msg,null);
    }
    
    /**
     * 重要：该消息类似于紧急呼叫，插入队列最前面，先于现有消息被执行
     */
    protected void sendMessageImmediate( int msg, Object obj ) {
        if ( mHandler == null )
            return;
        
        Message m = mHandler.obtainMessage(msg);
        m.obj = obj;
        // Placed ahead of every pending message, so it runs next even if many messages are queued.
        mHandler.sendMessageAtFrontOfQueue(m);
    }
    
    /**
     * 直接在子线程上执行同步方法
     */
    protected void postAction(Runnable r) {
        mHandler.post(r);
    }
    
    /**
     * 直接在子线程上执行延时方法
     * @param r
     * @param time 延时(ms)
     */
    protected void postActionDelayed(Runnable r, long time) {
        mHandler.postDelayed(r, time);
    }
    
    /**
     * 睡眠函数
     */
    private void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
    }
    
    private void waitPrepared() {
        // A thread that has not been started, or has already ended, has nothing to wait for.
        if ( !isAlive() ) {
            return;
        }
        
        synchronized (this) {
            // Both conditions are rechecked after every wakeup or 120 s timeout. The wait ends
            // only when run sets mIsPrepared and notifies, or when the thread is no longer alive.
            while ( isAlive() && !mIsPrepared ) {
                try {
                    wait(120000);
                } catch ( InterruptedException e ) { }
            }
        }
    }
    
    public void start() {
        startNotWait();
        sleep(20);
        // Once this returns, mHandler is set unless the thread died during preparation.
        waitPrepared(); // 等待线程完全初始化
    }
    
    public void startNotWait() {
        // Returns at once, so mHandler may still be null and early sendMessage calls can be
        // silently dropped.
        super.start();
    }
    
    /**
     * 立即退出,退出消息插入到msgQueue队列最前面
     */
    public void quitImmediately() {
        // The exit message jumps ahead, so messages already queued are discarded when the Looper
        // quits.
        sendMessageImmediate(MSG_EXIT);
    }
    
    /**
     * 安全退出,先执行现有队列中的消息,再退出
     */
    public void quitSafe() {
        // Queued behind existing messages, so all of them are handled before onPreQuit.
        sendMessage(MSG_EXIT);
    }
    
    /**
     * 等待线程结束,超时时长120s
     */
    public void waitForQuit() {
        try {
            // Returns after at most 120 s even if the thread is still running; only an interrupt
            // of the caller is reported.
            join(120000);
        } catch (InterruptedException e) {
            SafeUtil.reportException(e);
        }
    }
    
    /**
     * 线程是否被终止
     */
    public boolean isTerminated() {
        return getState() == Thread.State.TERMINATED;
    }

    public void run() {
        try {
            // Must come before onPrepare, because the default handler binds to Looper.myLooper(),
            // which is null on this thread until prepare runs.
            Looper.prepare();
            
            onPrepare();

            // 表示线程已经创建成功，唤醒等待初始化的线程
            synchronized (this) {
                // Set only after onPrepare, so start() cannot return before mHandler exists.
                mIsPrepared = true;
                notifyAll();
            }
            
            Looper.loop();
        } catch ( Throwable t ) {
            try {
                onException(t);
            } catch(Throwable x) {
                Logger.printStackTrace(x);
            }
        } finally {
            try {
                // Runs whether the loop ended through the exit message or through an exception.
                onQuit();
            } catch(Throwable t) {
                Logger.printStackTrace(t);
            }
        }
    }
}
