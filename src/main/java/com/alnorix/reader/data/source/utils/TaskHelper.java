package com.alnorix.reader.data.source.utils;

import com.alnorix.base.safe.SafeUtil;
import com.alnorix.reader.data.BookFailListener;
import com.alnorix.reader.data.source.base.ResultInfo;

import java.util.concurrent.Callable;

import bolts.Task;

/** The background tasks the book sources run their getters on. */
public class TaskHelper {

    public static <T> Task<T> create(Callable<T> callable) {
        return Task.callInBackground(callable);
    }

    /**
     * True when the task failed: it threw, its result carries an error, or it has no result. The
     * listener, when there is one, is told why; a task without result is one whose earlier step
     * failed and told the listener already, so it is not told again.
     */
    public static boolean processError(Task<ResultInfo> task, BookFailListener listener) {
        BookFailListener.ErrorCode code = null;
        if (task.isFaulted()) {
            SafeUtil.reportException(task.getError());
            code = BookFailListener.ErrorCode.TASK_EXCEPTION;
        } else if (task.isCancelled()) {
            code = BookFailListener.ErrorCode.TASK_EXCEPTION;
        } else if (task.getResult() == null) {
            return true;
        } else if (task.getResult().error != null) {
            code = task.getResult().error;
        } else if (task.getResult().data == null) {
            code = BookFailListener.ErrorCode.BIZ_UNKOWN;
        }
        if (code == null) {
            return false;
        }
        if (listener != null) {
            listener.onNotify(code);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getData(Task<ResultInfo> task) {
        return (T) task.getResult().data;
    }
}
