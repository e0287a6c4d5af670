/*
 * Keeps one database row per exception ID, holding the exception text, whether it was uncaught,
 * its occurrence total and the total already reported. The constructor creates the database and
 * its DAO; init opens the database and exit closes it. saveException inserts a new ID with a total
 * of 1 or increments an existing one. saveReportedTotalNum writes only the reported column.
 */
package com.alnorix.reader.base.dbg.store;

import com.alnorix.base.ormdb.DBManager;
import com.alnorix.base.ormdb.Dao;
import com.alnorix.reader.utils.GlobalData;

import java.util.Collection;

//---------------------------------------------------------------
//
// 日志持久器
//
//  把无法上报、无法打印，还需要记录的信息，保存到持久中
//---------------------------------------------------------------
public class PersistStorer
{
    // 存储库
    private DBManager              mDB;

    // 崩溃信息表格
    private Dao<ExceptionInfo, String> mExcepTable;

    public PersistStorer()
    {
        this.mDB = DBManager.create(GlobalData.getContext(), "ytr-exceps");
        this.mExcepTable = mDB.createDao(ExceptionInfo.class);
    }

    public void init()
    {
        this.mDB.open();
    }

    public void exit()
    {
        this.mDB.close();
    }

    public Collection<ExceptionInfo> getAllException()
    {
        return this.mExcepTable.queryAll();
    }

    public ExceptionInfo getException(String excepID)
    {
        return this.mExcepTable.queryById(excepID);
    }

    // 如果已经存在，总次数++
    // 如果是新的，总次数=1
    public void saveException(String excepID, String data, boolean isUncatch)
    {
        // On a repeat, the stored text and isUncatch stay as first seen and only total_num is
        // written; a third throw of the same ID leaves the total at 3.
        ExceptionInfo item = this.mExcepTable.queryById(excepID);
        if( item == null ) {
            item = new ExceptionInfo();
            item.mExcepID = excepID;
            item.mExcepData = data;
            item.mIsUncatch = isUncatch;
            item.mTotalNum = 1;
            this.mExcepTable.insert(item);

            return;
        }

        ++item.mTotalNum;
        this.mExcepTable.updateByID(item, item.mExcepID, new String[] { "total_num" });
    }

    public void saveReportedTotalNum(ExceptionInfo info)
    {
        // Only reported_total_num is written, so a total_num changed elsewhere in the object is
        // not saved.
        this.mExcepTable.updateByID(info, info.mExcepID, new String[] { "reported_total_num" });
    }

}
