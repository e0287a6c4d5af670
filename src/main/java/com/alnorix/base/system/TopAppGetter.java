/*
 * Finds the package name of the foreground app, choosing between running-task and running-process
 * queries by SDK level. Above 21 the process list is tried first with the task list as fallback;
 * at exactly 21 only the process list is used; below 21 tasks come first and processes are the
 * fallback. A package from the task list is accepted only if it also appears among running
 * processes or in EXCEPTION_LIST. The ActivityManager is fetched once in the constructor and
 * reused by every query.
 */
package com.alnorix.base.system;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.alnorix.base.safe.SafeUtil;

import java.util.List;

public final class TopAppGetter {
    private static final String MOD = "top-app-get";
    private static final String COMP = "base";

    public TopAppGetter(Context context) {
        // Later queries call mActMgr directly, so the context must supply an ActivityManager.
        mActMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public String getTopPkgName() {
    	try{
            String topPkgName;
            if (Build.VERSION.SDK_INT > 21) {
                topPkgName = getTopPackagerByRunningProcessInfo();
                if (topPkgName == null || topPkgName.isEmpty()) {
                    topPkgName = getTopPackagerForRunningTaskInfo();
                }
            } else if (Build.VERSION.SDK_INT > 20) {
                topPkgName = getTopPackagerByRunningProcessInfo();
            } else {
                topPkgName = getTopPackagerForRunningTaskInfo();
                if (topPkgName == null || topPkgName.isEmpty()) {
                    topPkgName = getTopPackagerByRunningProcessInfo();
                }
            }
            // Null from any path becomes "", and a SecurityException from the queries also gives
            // "", so callers only need an isEmpty check.
            return (topPkgName != null) ? topPkgName : "";
      }catch (SecurityException e){
    	 SafeUtil.reportException(e);
    	 return "";
      }
    }

    private String getTopPackagerForRunningTaskInfo() {
        // Asks for at most two tasks, but only the first, most recent one is used.
        List<ActivityManager.RunningTaskInfo> tasks = mActMgr.getRunningTasks(2);
        if (tasks == null || tasks.isEmpty()) {
            return "";
        }
        ActivityManager.RunningTaskInfo info = tasks.get(0);
        String topPkgName = getTopPkgNameFromTaskInfo(info);
        // A package not found in any running process is dropped unless it is listed in
        // EXCEPTION_LIST.
        if (!checkInExceptionList(topPkgName) && !isPackageInProcess(topPkgName)) {
            return "";
        } else {
            return topPkgName;
        }
    }

    private String getTopPackagerByRunningProcessInfo() {
        String topPkgName = "";
        List<ActivityManager.RunningAppProcessInfo> procList = mActMgr.getRunningAppProcesses();
        if (procList == null) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo proc : procList) {
            // The first process at foreground importance wins, and its first listed package stands
            // for it. If no process is foreground, "" is returned.
            if (proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                topPkgName = proc.pkgList[0];
                break;
            }
        }
        return topPkgName;
    }

    private String getTopPkgNameFromTaskInfo(ActivityManager.RunningTaskInfo task) {
        if (task.topActivity != null) {
            return task.topActivity.getPackageName();
        } else {
            // Falls back to the base activity's package when the task has no top activity.
            return task.baseActivity.getPackageName();
        }
    }

    private boolean checkInExceptionList(String pkgName) {
        for (int i = 0; i < EXCEPTION_LIST.length; ++i) {
            if (EXCEPTION_LIST[i].equals(pkgName)) {
                return true;
            }
        }
        return false;
    }

    private boolean isPackageInProcess(String pkgName) {
        List<ActivityManager.RunningAppProcessInfo> procList = mActMgr.getRunningAppProcesses();
        if (procList == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo proc : procList) {
            if (proc.pkgList != null && proc.pkgList.length > 0) {
                for (int i = 0; i < proc.pkgList.length; ++i) {
                    if (proc.pkgList[i].equals(pkgName)) {
                        return true;
                    }
                }
            }
            // Also matches when the process name equals the package, which covers processes whose
            // package list did not contain it.
            if (proc.processName.equals(pkgName)) return true;
        }
        return false;
    }

    private ActivityManager mActMgr;

    // packages accepted as top app even when not found among running processes
    private static final String[] EXCEPTION_LIST = new String[] {
            "com.android.providers.downloads.ui"
    };

}
