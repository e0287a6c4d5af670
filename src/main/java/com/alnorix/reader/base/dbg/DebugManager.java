/*
 * Wires a persistent exception store, a network submitter and an exception reporter into one
 * manager. The constructor builds the reporter over the same storer and submitter instances and
 * enables the event bus. init opens the store's database and exit closes it. start and
 * reportException hand reporter work to postAction, while a config reload triggers a
 * stored-exception sweep.
 */
package com.alnorix.reader.base.dbg;

import com.alnorix.base.eventbus.Subscribe;
import com.alnorix.reader.base.dbg.net.NetSubmiter;
import com.alnorix.reader.base.dbg.reporter.ExceptionReporter;
import com.alnorix.reader.base.dbg.store.PersistStorer;
import com.alnorix.reader.utils.event.ReloadConfigEvent;
import com.alnorix.reader.utils.mgr.BaseManager;
import com.alnorix.reader.utils.mgr.Manager;

@Manager
public class DebugManager extends BaseManager
{

    // 持久存储器
    private final PersistStorer   mStorer   = new PersistStorer();

    // 网络提交
    private final NetSubmiter     mSubmitter;

    // 异常上报器
    private final ExceptionReporter mExceptor;

    public DebugManager()
    {
        this.mSubmitter = new NetSubmiter();
        this.mExceptor = new ExceptionReporter(this.mStorer, this.mSubmitter);
        // Needed so onEvent receives ReloadConfigEvent.
        enableEventBus();
    }

    @Override
    public void init()
    {
        super.init();
        this.mStorer.init();
    }

    @Override
    public void exit()
    {
        super.exit();
        this.mStorer.exit();
    }

    public void start()
    {
        // 把所有异常上报一下，放到提交线程中执行
        postAction( () -> this.mExceptor.reportAll() );
    }

    /**
     * 上报
     */
    public void reportException(Throwable expt, boolean isUncatch)
    {
        // Recording and the possible submit both run inside the posted action, not in this call.
        postAction( () -> this.mExceptor.report(expt, isUncatch) );
    }

    @Subscribe
    public void onEvent(ReloadConfigEvent e)
    {
        // Runs reportAll in the handler itself rather than through postAction, so stored
        // exceptions are rechecked against the reloaded switch.
        this.mExceptor.reportAll();
    }


}
