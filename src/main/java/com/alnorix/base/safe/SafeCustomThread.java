/*
 * A thread base whose run method calls runSafe after an onIsCanRun gate, sends any Throwable to
 * onException, and then runs onStop. An AtomicBoolean set by start and cleared by quit lets
 * runSafe poll isRunning; quit also interrupts the thread to wake blocking calls.
 */
package com.alnorix.base.safe;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 可安全运行的子线程
 * 使用方法:
 * 1)继承该类
 * 2)重载： runSafe、onStop
 * 3)调用启动：start方法
 * 4)需要终止：调用quit方法，不允许强制终止
 */
public abstract class SafeCustomThread extends Thread {
    
    private AtomicBoolean mIsRun = new AtomicBoolean(false);
    
    /**
     * 线程初始化
     * @param appearance 线程名称
     */
    public SafeCustomThread(String appearance) {
        super(appearance);
    }

    /**
     * 线程开始 
     */
    public void start() {
        // Set before super.start so that the first isRunning check inside runSafe already sees
        // true.
        mIsRun.set(true);
        
        super.start();
    }

    public void quit() {
        mIsRun.set(false);

        // Wakes sleep, wait or join inside runSafe with InterruptedException; runSafe still has to
        // check isRunning to leave its loop.
        interrupt();
    }
    
    /**
     * 等待线程退出,超时时长1s
     */
    public void waitForQuit() {
        try {
            join(1000);
        } catch (InterruptedException e) {
            SafeUtil.reportException(e);
        }
    }

    public void run() {
        // When this returns false, neither runSafe nor onStop runs.
        if ( !onIsCanRun() ) {
            return;
        }

        try {
            runSafe();
        } catch (Throwable t) {
            onException(t);
        } finally {
            // Runs after runSafe returns or throws, and also when onException itself throws.
            onStop();
        }
    }

    /**
     * @return  true-表示线程正在运行
     */
    protected boolean isRunning() {
        return mIsRun.get();
    }
    
    /**
     * 是否允许运行
     * @return true-允许运行
     */
    protected boolean onIsCanRun() { 
        return true;
    } 

    /**
     * @h3 安全运行线程函数
     */
    protected abstract void runSafe();

    /**
     * @h3 停止线程函数
     */
    protected abstract void onStop();

    /**
     * @h3 异常处理，继承类需要重载该函数
     */
	protected void onException(Throwable e) {
		SafeUtil.reportException(e);
	}
}
