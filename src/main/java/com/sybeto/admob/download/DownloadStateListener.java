/*
 * Base for UI listeners: handleDownloadState maps each state code posted by DownloadManager to one
 * overridable hook, then calls the abstract onRefreshUI. Subclasses override only the hooks they
 * need; the defaults do nothing except the logging in onInstallSuccess.
 */
package com.sybeto.admob.download;

import com.sybeto.admob.utils.Logger2;

public abstract class DownloadStateListener {

    /**
     * @param state
     * @param reason 如果state为失败(2),这个值才有用<br/>
     * @param pkgName
     */
    public void handleDownloadState(int state, int reason, String pkgName) {
        Logger2.i("UIDownload Listener : \n" + state + "\n" + reason + "\n" + pkgName);
        // State 1000 returns before onRefreshUI; codes not listed here reach only onRefreshUI.
        switch (state) {
            case 1000: //任务从数据库恢复完成，不刷新UI
                this.onTasksRestored();
                return;
            case 0:
                this.onDownloadPending(pkgName);
                break;
            case 3:
                this.onDownloadStart(pkgName);
                break;
            case 5:
                this.onDownloadProgress(pkgName);
                break;
            case 4:
                this.onDownloadPaused(pkgName);
                break;
            case 1:
                this.onDownloadComplete(pkgName);

                break;
            case 2:
                // A failure calls onDownloadFailed first, then onDownloadFailedCode with the
                // reason.
                this.onDownloadFailed(pkgName);
                this.onDownloadFailedCode(pkgName, reason);
                break;
            case 7:
                this.onDownloadRemoved(pkgName);
                break;
            case 6:
                this.onInstallSuccess(pkgName);
                break;
        }
        // Runs after every listed state except 1000, and for unlisted codes.
        this.onRefreshUI(pkgName);
    }

    /**
     * 刷新所有显示的相关当前下载进度
     */
    protected void onDownloadProgress(String packageName) {
    }

    protected void onDownloadPending(String packageName) {
    }

    protected void onDownloadComplete(String packageName) {
    }

    protected void onDownloadStart(String packageName) {
    }

    protected void onDownloadRemoved(String packageName) {
    }

    protected void onInstallSuccess(String packageName) {
        Logger2.i("onInstallSucess pkgName : " + packageName);
    }

    protected void onDownloadPaused(String packageName) {
    }

    /**
     * (起到allDownloadTasks初始化完成的作用)
     */
    protected void onTasksRestored() {
    }


    protected void onDownloadFailed(String packageName) {
    }

    protected void onDownloadFailedCode(String packageName, int reason) {
    }

    /**
     * 刷新相关的下载状态显示
     */
    public abstract void onRefreshUI(String packageName);

}
