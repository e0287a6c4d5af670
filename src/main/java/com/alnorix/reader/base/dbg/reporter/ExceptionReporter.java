/*
 * Records exceptions in the persistent store and, when the server config enables it, submits them
 * with throttling. report saves or counts the throwable under its ID, then submits that entry;
 * reportAll walks every stored entry. needSubmit lets a first sighting through, and after that
 * only once ten new occurrences have gathered. buildSubmitData sends the number of new occurrences
 * and moves the stored reported counter forward before the data reaches the submitter.
 */
package com.alnorix.reader.base.dbg.reporter;

import com.alnorix.base.trace.Logger;
import com.alnorix.base.util.CollectionUtils;
import com.alnorix.reader.base.cfg.ConfigureManager;
import com.alnorix.reader.base.dbg.net.NetSubmiter;
import com.alnorix.reader.base.dbg.net.SubmitDataInfo;
import com.alnorix.reader.base.dbg.store.ExceptionInfo;
import com.alnorix.reader.base.dbg.store.PersistStorer;
import com.alnorix.reader.base.dbg.utils.ExceptionHelper;
import com.alnorix.reader.utils.mgr.ManagerPool;

import java.util.ArrayList;
import java.util.Collection;

//--------------------------------------------------------------------
//
// 异常上报器
//
//--------------------------------------------------------------------
public class ExceptionReporter
{
    private static final String COMP                     = "dbgmgr";
    private static final String MOD                      = "excep-report";

    // 异常上报的间隔
    private static final int    EXCEPTION_SUBMIT_INTERVAL  = 10;

    // 持久化存储器
    private final PersistStorer mStorer;

    // 网络上传器
    private final NetSubmiter   mSubmitter;

    public ExceptionReporter(PersistStorer storer,
                             NetSubmiter submitter)
    {
        this.mStorer = storer;
        this.mSubmitter = submitter;
    }

    public void report(Throwable expt, boolean isUncatch)
    {
        // Recording happens even while reporting is off, so counts keep growing for a later
        // reportAll.
        String excepID = record(expt, isUncatch);
        if( isEnableReport() ) {
            submitOne(excepID);
        }
    }

    public void reportAll()
    {
        if( !isEnableReport() ) {
            return;
        }

        Collection<ExceptionInfo> exceps = this.mStorer.getAllException();
        // When nothing is stored, the method returns without calling the submitter.
        if( CollectionUtils.isEmpty(exceps) ) {
            return;
        }

        Collection<SubmitDataInfo> collSubmitData = new ArrayList<>();
        for(ExceptionInfo excepInfo : exceps) {
            if( !needSubmit(excepInfo) ) {
                continue;
            }
            String excepID = excepInfo.mExcepID;
            String submitTag = String.format("exception-%s", excepID);
            Logger.logV(COMP, MOD, "batch submit : {}", submitTag);
            collSubmitData.add( new SubmitDataInfo(submitTag, buildSubmitData(excepInfo)) );
        }
        // Called even when needSubmit filtered out every entry, in which case the collection is
        // empty.
        this.mSubmitter.submitDirect(collSubmitData);
    }

    //-----------------------------------------
    // 内部实现
    //-----------------------------------------
    private boolean needSubmit(ExceptionInfo excepInfo)
    {
        // A reported total of zero means the entry was never sent, so its first occurrence always
        // goes out.
        if( excepInfo.mReportedTotalNum == 0 ) {
            return true;
        }

        // With an interval of 10, total 15 and reported 1 gives 14, so it submits; total 9 and
        // reported 1 gives 8, so it waits.
        if( (excepInfo.mTotalNum - excepInfo.mReportedTotalNum) >= EXCEPTION_SUBMIT_INTERVAL ) {
            return true;
        }

        Logger.logV(COMP, MOD, "not need submit, not arrive num of sumbit interval. totalNum = {}, reportNum = {}",
                    excepInfo.mTotalNum, excepInfo.mReportedTotalNum);

        return false;
    }

    private void submitOne(String excepID)
    {
        // record has just saved this ID, so the lookup finds the entry.
        ExceptionInfo excepInfo = this.mStorer.getException(excepID);

        if( !needSubmit(excepInfo) ) {
            return;
        }

        String submitTag = String.format("exception-%s", excepID);
        Logger.logV(COMP, MOD, "submit : {}", submitTag);
        this.mSubmitter.submitDirect( submitTag, buildSubmitData(excepInfo) );
    }

    private ReportInfoException buildSubmitData(ExceptionInfo excepInfo)
    {
        // With total 25 and reported 12, the count is 13 and reported becomes 25 in storage. This
        // happens before the network send, so a failed POST does not restore the old counter.
        int newItemCount = excepInfo.mTotalNum - excepInfo.mReportedTotalNum;
        excepInfo.mReportedTotalNum = excepInfo.mTotalNum;
        this.mStorer.saveReportedTotalNum(excepInfo);

        ReportInfoException reportInfo = new ReportInfoException();
        reportInfo.info = excepInfo.mExcepData;
        reportInfo.count = newItemCount;
        reportInfo.isUncatch = excepInfo.mIsUncatch;

        return reportInfo;
    }

    private String record(Throwable expt, boolean isUncatch)
    {
        return save(expt, isUncatch);
    }

    private String save(Throwable expt, boolean isUncatch)
    {
        String excepData = ExceptionHelper.toStr(expt);
        // Repeat throwables that map to the same ID share one row and only raise its total.
        String excepID = ExceptionHelper.toID(expt);
        Logger.logV(COMP, MOD, "save exception. id = {}", excepID);
        this.mStorer.saveException(excepID, excepData, isUncatch);

        return excepID;
    }

    // 只有配置开启了异常上报，才允许上报
    private boolean isEnableReport()
    {
        // Read on every call, so a reloaded server config takes effect at once.
        return ManagerPool.get(ConfigureManager.class).getServerCfg().isDebugExceptionVerbose();
    }

}
