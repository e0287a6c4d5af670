/*
 * Keeps one shared map of package name to DownloadTask, stored through DownloadDao, and moves
 * tasks through start, pause, resume and completion. Callers act through startDownload,
 * pauseDownload and the bulk methods. Every task reports back through one DownloadCallback, which
 * updates the task's state, writes it to the database, verifies and renames finished files, sends
 * tracking reports, and decides whether to restart the task or resume background tasks. State
 * changes reach the registered DownloadStateListener set as Messages handled on the Handler's
 * thread; background tasks' changes are not posted. At construction, stored tasks are restored on
 * the executor thread and message 1000 is posted five seconds later.
 */
package com.sybeto.admob.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.sybeto.admob.config.ApkConfig;
import com.sybeto.admob.download.db.DownloadDatabase;
import com.sybeto.admob.download.db.DownloadRecord;
import com.sybeto.admob.download.db.PreDownloadDao;
import com.sybeto.admob.download.executor.DownloadExecutor;
import com.sybeto.admob.utils.AdReporter;
import com.sybeto.admob.utils.ApkPathUtils;
import com.sybeto.admob.utils.ApkVerifier;
import com.sybeto.admob.utils.DeviceInfoUtils;
import com.sybeto.admob.utils.Logger2;
import com.sybeto.admob.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class DownloadManager {

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that first calls getInstance, and every listener callback runs on that thread.
     */
    private Handler handler;
    private static DownloadManager instance;
    /**
     * Keyed by package name and used as its own lock for compound updates; getDownloadTask,
     * getDownloadProgress and the callback read it without taking the lock.
     */
    private HashMap<String, DownloadTask> downloadTasks;
    private DownloadCallback downloadCallback;
    private com.sybeto.admob.download.db.DownloadDao downloadDao;
    private Context context;

    /**
     * Set after each listener fan-out; updateDownloadProgress compares against it to throttle
     * progress (state 5) messages.
     */
    private long lastRefreshTime = 0;  //上次通知UI的时间

    private HashSet<DownloadStateListener> uiListeners;
    /**
     * Reused scratch copy of uiListeners, so a listener that registers another listener during a
     * callback does not change the set being iterated.
     */
    private HashSet<DownloadStateListener> listenersSnapshot;


    /**
     * Only getInstance calls this, so there is at most one instance per call path through
     * getInstance.
     */
    private DownloadManager(Context context) {
        this.context = context;
        initialize();
    }

    /**
     * Returns the live map, so changes made through it bypass the lock and the database.
     */
    public HashMap<String, DownloadTask> getDownloadTaskHashMap() {
        return downloadTasks;
    }

    public Context getmContext() {
        return context;
    }

    /**
     * The snapshot is cleared at the end so it keeps no listener references between notifications.
     */
    private void notifyUiListeners(int gameDownloadState, int reason, String packageName) {
        if (uiListeners == null || uiListeners.size() == 0) {
            return;
        }

        if (listenersSnapshot == null) {
            listenersSnapshot = new HashSet<DownloadStateListener>();
        }

        listenersSnapshot.clear();
        listenersSnapshot.addAll(uiListeners);

        //遍历ui listener list
        for (DownloadStateListener UIlistener : listenersSnapshot) {
            UIlistener.handleDownloadState(gameDownloadState, reason, packageName);
        }
        lastRefreshTime = System.currentTimeMillis();
        listenersSnapshot.clear();
    }

    /**
     * send the refresh message to the ui
     */
    public void notifyRefreshUI(int state) {
        // Posts with no package name and reason 0, with no delay, and is never skipped.
        postStateMessage(state, null, 0, false);
    }

    /**
     * When isSkipUi is true the message is dropped; the task's state is still kept in the map and
     * database by the caller.
     */
    private void postStateMessage(int downloadState, String packageName, int reason, boolean isSkipUi) {
        if (!isSkipUi) {
            sendDelayedMessage(downloadState, packageName, reason, 0);
        }
    }

    /**
     * Synchronized because it is reached both from the executor thread (restore) and from callers
     * of the public methods; for example, a delay of 5000 delivers the message no sooner than five
     * seconds later.
     */
    private synchronized void sendDelayedMessage(int what, String obj, int arg, long delay) {
        Message msg = Message.obtain();   //  Returns a new Message from the global message pool.
        msg.what = what;
        msg.arg1 = arg;
        msg.obj = obj;
        if (handler != null) {
            handler.sendMessageDelayed(msg, delay);
        }
    }

    /**
     * The context passed on the first call is kept for the life of the instance; later arguments
     * are ignored.
     */
    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    /**
     * The DAO is fetched first because the restore at the end reads from it, and the map is
     * created before that restore is queued.
     */
    private void initialize() {
        downloadDao = com.sybeto.admob.download.db.DownloadDao.getInstance(context);
        handler = new Handler() {//接收handler消息 -- 然后通知ui
            @Override
            public void handleMessage(Message msg) {
                // Drops any queued progress messages (what 5) so a burst of progress posts
                // collapses into the notification being delivered now.
                handler.removeMessages(5);
                notifyUiListeners(msg.what, msg.arg1, (String) msg.obj);
            }
        };
        downloadCallback = new DownloadCallback() {//下载状态回调实现
            @Override
            public void onDownloadState(int gameDownloadState, String packageName, int reason) {
                // Callbacks for packages no longer in the map, for example after a successful
                // completion removed them, are ignored.
                final DownloadTask downloadTask = downloadTasks.get(packageName);
                if (downloadTask == null) {
                    return;
                }

                downloadTask.gameDownloadState = gameDownloadState;

                // completeDownload renames the temp file to the APK and verifies it; the runnable
                // is reset whether or not that succeeds.
                if (1 == gameDownloadState) { //下载完成了
                    //核查文件是否正常 -- move到apk并安装
                    boolean completed = completeDownload(packageName);

                    downloadTask.resetDownloadRunnable();
                    if (completed) {
                        Logger2.i("download success ssssS");
                        // Removing the finished task means a later startDownload for the same
                        // package builds a fresh task.
                        downloadTasks.remove(downloadTask.downloadInfo.getPkgName());
                        //预下载完成后的记录
                        if (downloadTask.downloadInfo.getPreDl() == 1) {
                            // The counter counts finished pre-downloads; only the first one
                            // (counter 0) stamps the time, e.g. 0 becomes 1 with the time saved,
                            // then 1 becomes 2 with the time unchanged.
                            int adPreDownloadHasDown = com.sybeto.admob.util.AdPreferences.getInstance(context).getAdPreHasDown();

                            if (adPreDownloadHasDown == 0) {//0表示还没有完成过预下载
                                com.sybeto.admob.util.AdPreferences.getInstance(context).saveAdPreDownLastTime(System.currentTimeMillis());
                            }

                            com.sybeto.admob.util.AdPreferences.getInstance(context).saveAdPreHasDown(++adPreDownloadHasDown);
                            //清除昨天及之前的记录和该包的预下载记录
                            PreDownloadDao.getInstance(context).deleteYesterdayPreDLInfo();
                            PreDownloadDao.getInstance(context).deletePreDLInfoByPkgName(downloadTask.downloadInfo.getPkgName());
                        }

                        ArrayList<String> dlFinishTrackings = downloadTask.downloadInfo.getDlFinishTrackings();

                        // Tasks whose from value is 1 also send one report built from the app
                        // name, download URL, app key and log id, if the built URL is not empty.
                        if (downloadTask.downloadInfo.getFrom() == 1) {

                            String appName = downloadTask.downloadInfo.getAppName();

                            String pkg = downloadTask.downloadInfo.getDlUrl();
                            String adKey = downloadTask.downloadInfo.getAppKey();
                            String s = downloadTask.downloadInfo.getLogId();

                            String buildUrl = com.sybeto.admob.ad.utils.AdDownloadUtils.buildBTReportUrl(context, 1, appName, pkg, adKey, s);
                            if (!TextUtils.isEmpty(buildUrl)) {
                                com.sybeto.admob.utils.AdReporter.adDownloadReport(context, downloadTask.downloadInfo.getTransactionId(),
                                        buildUrl, 4);
                            }
                            Logger2.i("download success report ok1");
                        }

                        if (dlFinishTrackings != null) {
                            for (String url : dlFinishTrackings) { //下载完成的上报地址
                                com.sybeto.admob.utils.AdReporter.adDownloadReport(context,
                                        downloadTask.downloadInfo.getTransactionId(), url,
                                        4);
                            }
                            Logger2.i("download success report ok2");
                        }

                        // The completed state is written after the reports; only a foreground
                        // task's completion resumes background tasks.
                        downloadDao.updateState(packageName, gameDownloadState);
                        if (!downloadTask.isBackgroundTask()) {
                            // 是用户主动下载的任务
                            continueBackgroundDownload();//继续在后台下载
                        }
                    } else { //下载文件出错
                        Logger2.i("download file error!!");
                        // A failed rename or verification is recorded as state 2, and that state
                        // is what gets posted below, so startDownload later resets the task.
                        gameDownloadState = 2;
                        downloadTask.gameDownloadState = 2;
                        downloadDao.updateState(packageName, gameDownloadState);

                        PreDownloadDao.getInstance(context).deleteYesterdayPreDLInfo();
                        PreDownloadDao.getInstance(context).deletePreDLInfoByPkgName(downloadTask.downloadInfo.getPkgName());
                    }
                } else if (4 == gameDownloadState
                        || 2 == gameDownloadState) { //下载失败或 用户手动暂停

                    downloadTask.resetDownloadRunnable();

                    downloadDao.updateState(packageName, gameDownloadState);

                    //这些错误码需要重新开始下载
                    if (8198 == reason
                            || 8197 == reason
                            || 8199 == reason) {
                        downloadTask.gameDownloadState = gameDownloadState;
                        startDownload(downloadTask.downloadInfo, downloadTask.isBackgroundTask());
                        return;
                    }
                    //用户主动下载的任务结束 - 继续下载其他后台任务
                    if (!downloadTask.isBackgroundTask()) {
                        continueBackgroundDownload();
                    }

                } else {//其他状态
                    // Any other state with reason 0 or 3 only clears pre-download records and
                    // returns without posting; other reasons fall through to the post.
                    if (0 == reason
                            || 3 == reason) {
                        PreDownloadDao.getInstance(context).deleteYesterdayPreDLInfo();
                        PreDownloadDao.getInstance(context).deletePreDLInfoByPkgName(downloadTask.downloadInfo.getPkgName());
                        return;
                    }
                }
                postStateMessage(gameDownloadState, packageName, reason, downloadTask.isBackgroundTask());
            }

            @Override
            public void updateDownloadProgress(String packageName, int nowSize, int totalSize) {
                final DownloadTask downloadTask = downloadTasks.get(packageName);
                if (downloadTask == null) {
                    return;
                }
                long now = System.currentTimeMillis();
                // Example: with lastRefreshTime at 10,000, a call at 10,400 posts nothing and one
                // at 10,600 posts; the time only advances when the handler delivers, so several
                // calls before delivery may each post, and handleMessage removes the extra ones.
                if (now - lastRefreshTime >= 600) { //发送刷新数据
                    postStateMessage(5, packageName, 0,
                            downloadTask.isBackgroundTask());
                }
                // The size is stored on every call, whether or not a refresh was posted.
                downloadTask.setDownloadSize(nowSize, totalSize);
            }
        };
        downloadTasks = new HashMap<String, DownloadTask>();

        //从数据库中恢复下载任务
        loadDownloadTasksFromDb();
    }

    /**
     * 从数据库中加载下载任务，加入到downloadTasks中，
     * 然后延迟5秒发送状态为1000(初始化完成)的消息通知给监听的listener
     */
    private void loadDownloadTasksFromDb() {
        // The restore runs on the executor thread. Tasks added meanwhile by startDownload are kept
        // over restored entries with the same package name.
        DownloadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, DownloadTask> downloadTaskFromDB = downloadDao.getAllDownloadExeTask();
                // With a null result no 1000 message is sent, so listeners' onTasksRestored is not
                // called.
                if (downloadTaskFromDB == null) {
                    return;
                }

                for (DownloadTask downloadTaskTmp : downloadTaskFromDB.values()) {
                    Logger2.i("----getDownloadTaskFromDB--" + downloadTaskTmp.downloadInfo.getPkgName());
                }

                synchronized (downloadTasks) {
                    for (Map.Entry<String, DownloadTask> entry : downloadTaskFromDB.entrySet()) {
                        if (!downloadTasks.containsKey(entry.getKey())) {
                            downloadTasks.put(entry.getKey(), entry.getValue());
                        }
                    }
                }
                //delay 5s后，再发一个消息，状态为1000
                sendDelayedMessage(1000, null, 0, 5000);
            }
        });
    }

    //检测网络以及外部存储是否可用
    private int checkNetworkAndStorage() {
        // Returns 0 when both checks pass, 8192 with no network (type 4) or 8193 when external
        // storage is not mounted, reporting each failure.
        int netTypeAndErrorCode = 0;
        byte netType = DeviceInfoUtils.getNetworkType(context);

        Logger2.i("----netTypeAndErrorCode---" + netType +"-----"+netTypeAndErrorCode);

        // Network is checked first, so with neither network nor storage only 8192 is returned and
        // reported.
        if (netType == 4) {//没有网络
            netTypeAndErrorCode = 8192;
            AdReporter.reportOurServer(context, 8, "",
                    1);
        } else if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {//SD卡不存在或不可用
            netTypeAndErrorCode = 8193;
            AdReporter.reportOurServer(context, 8, "",
                    3);
        }
        return netTypeAndErrorCode;
    }

    //保存下载任务到列表和数据库
    public void keepDownloadInfoToMap(DownloadInfo info) {
        if (info == null || info.getPkgName() == null || info.getDlUrl() == null) {
            Logger2.i("downloadinfo is null");
            return;
        }

        String packageName = info.getPkgName();
        synchronized (downloadTasks) {
            DownloadTask oldTask = downloadTasks.get(packageName);
            DownloadTask newTask = new DownloadTask(info);
            downloadTasks.put(packageName, newTask);
            // Inserting inside the lock keeps the map and database in step for concurrent callers.
            downloadDao.insertDownloadInfo(newTask);
        }
    }

    /**
     * 开始一个下载任务
     *
     * @param isBackgroundTask 表明这个下载任务是否是后台下载任务
     * @return 是否新建了下载任务
     */
    public boolean startDownload(DownloadInfo info, boolean isBackgroundTask) {
        if (info == null || info.getPkgName() == null || info.getDlUrl() == null) {
            Logger2.i("downloadinfo is null");
            return false;
        }
        boolean isDownloadedANewTask = false;
        String packageName = info.getPkgName();

        int netTypeAndErrorCode = checkNetworkAndStorage();  //检测网络以及外部存储是否可用
        Logger2.i("---checkNetAndSpace----" + netTypeAndErrorCode);
        // A failed check posts state 2 with the error code and returns without creating or
        // starting the task.
        if (0 != netTypeAndErrorCode) {
            // Code 8200 only shows a toast and the start goes on.
            if (8200 == netTypeAndErrorCode) {//当前网络不是wifi环境!
                ToastUtils.show(context, "请注意，当前网络不是WIFI环境！", Toast.LENGTH_SHORT);
            } else {
                postStateMessage(2, packageName, netTypeAndErrorCode, isBackgroundTask);
                return false;
            }
        }

        synchronized (downloadTasks) {//下载任务列表
            DownloadTask downloadTask = downloadTasks.get(packageName);
            for (DownloadTask downloadTaskTmp : downloadTasks.values()) {
                Logger2.i("----getDownloadTaskFromClick--" + downloadTaskTmp.downloadInfo.getPkgName());
            }
            if (downloadTask == null) {//新建下载任务
                downloadTask = new DownloadTask(info);
                downloadTasks.put(packageName, downloadTask);
                downloadTask.setBackgroundTaskFlag(isBackgroundTask);
                downloadDao.insertDownloadInfo(downloadTask); //插入数据库
                isDownloadedANewTask = true;
            } else { //原来有下载任务
                // Only promotes a background task to foreground; a foreground task requested as
                // background stays foreground.
                if (downloadTask.isBackgroundTask() && !isBackgroundTask) { // 由后台任务变成前台任务
                    downloadTask.setBackgroundTaskFlag(false);
                    downloadDao.updateTaskFlag(downloadTask);
                }

                // Example: stored version 10 and requested version 11 resets the task with the new
                // info; the same version also resets when the stored state is 2.
                if (info.getVerCode() > downloadTask.downloadInfo.getVerCode() || 2 == downloadTask.gameDownloadState) {
                    //需要重新下载
                    downloadTask.resetTask(info);
                    downloadDao.updateTaskFlag(downloadTask);
                } else if (1 == downloadTask.gameDownloadState) {
                    // A task marked complete whose APK file is gone is reported, set to state 2
                    // and falls through to be started again without a reset.
                    File file = new File(ApkPathUtils.setAPKFilePath(downloadTask.downloadInfo.getPkgName(),
                            downloadTask.downloadInfo.getVerCode()));
                    if (file.exists() == false) {
                        AdReporter.reportOurServer(context, 9, "",
                                4);
                        downloadTask.gameDownloadState = 2;
                    } else {
                        // With the APK present, a foreground request removes the task and posts
                        // state 1 after one second so listeners see it as complete; a background
                        // request just returns.
                        if (!isBackgroundTask) {
                            downloadTasks.remove(packageName);
                            sendDelayedMessage(1,
                                    downloadTask.downloadInfo.getPkgName(), 0, 1000);
                        }
                        return false;
                    }
                }
            }


            // Background tasks are paused inside the lock before the foreground task starts.
            if (!downloadTask.isBackgroundTask()) {
                //用户主动发起的下载任务，暂停所有后台下载任务
                pauseAllBackgroundDownload();
            }
            startTask(downloadTask);
        }
        return isDownloadedANewTask;
    }


    /**
     * 暂停所有后台任务
     */
    public void pauseAllBackgroundDownload() {
        // The empty check runs before taking the lock.
        if (downloadTasks == null || downloadTasks.size() == 0) {
            return;
        }
        synchronized (downloadTasks) {
            //遍历下载项
            for (Map.Entry<String, DownloadTask> entry : downloadTasks.entrySet()) {
                DownloadTask downloadTask = entry.getValue();
                if (downloadTask.isBackgroundTask()) {
                    pauseTask(downloadTask, false);
                }
            }
        }
    }


    /**
     * 继续所有未完成的后台下载任务
     * 网络类型不是3，或网络及存储检测不通过时退出
     */
    public void continueBackgroundDownload() {
        // Resumes only when the network type is 3 and the network and storage check passes;
        // completed tasks and foreground tasks are skipped.
        if (DeviceInfoUtils.getNetworkType(context) != 3) {
            return;
        }
        if (downloadTasks == null || downloadTasks.size() == 0) {
            return;
        }
        if (0 != checkNetworkAndStorage()) {
            return;
        }
        synchronized (downloadTasks) {
            //遍历下载项
            for (Map.Entry<String, DownloadTask> entry : downloadTasks.entrySet()) {
                DownloadTask downloadTask = entry.getValue();
                if (1 == downloadTask.gameDownloadState) {
                    continue;
                }
                if (downloadTask.isBackgroundTask()) {
                    startTask(downloadTask);
                }
            }
        }
    }

    /**
     * 暂停一个下载任务
     */
    public void pauseDownload(DownloadInfo info, boolean isBackgroundTask) {
        if (info == null || info.getPkgName() == null) {
            return;
        }
        // An unknown package gives null, which pauseTask ignores.
        pauseTask(downloadTasks.get(info.getPkgName()), isBackgroundTask);


    }


    private void pauseTask(DownloadTask downloadTask, boolean isBackgroundTask) {
        if (downloadTask == null) {
            return;
        }
        downloadTask.pauseTask(isBackgroundTask);
        // The paused flag is persisted right after pausing.
        downloadDao.updateTaskFlag(downloadTask);
    }

    /**
     * 继续所有用户暂停的任务和前台任务
     */
    public void continueAllDownload() {
        if (downloadTasks == null || downloadTasks.size() == 0) {
            Logger2.i("null downloadTaskHashMap");
            return;
        }
        int netTypeAndErrorCode = checkNetworkAndStorage();
        if (0 != netTypeAndErrorCode
                && 8200 != netTypeAndErrorCode) {
            return;
        }
        if (8200 == netTypeAndErrorCode) {
            ToastUtils.show(context, "请注意，当前网络不是WIFI环境！", Toast.LENGTH_SHORT);
        }
        synchronized (downloadTasks) {
            //遍历下载项
            for (Map.Entry<String, DownloadTask> entry : downloadTasks.entrySet()) {
                DownloadTask downloadTask = entry.getValue();
                Logger2.i("continueAllDownload-----" + downloadTask.gameDownloadState);
                if (1 == downloadTask.gameDownloadState) {
                    continue;
                }
                if (downloadTask.isUserPause()) {
                    startTask(downloadTask);
                } else if (!downloadTask.isBackgroundTask()) {
                    //先完成用户主动下载的任务
                    startTask(downloadTask);
                }
            }
        }
    }


    /**
     * Start-tracking URLs are reported on every start, including resumes, before the task runs
     * with the shared callback; the flags are persisted afterwards.
     */
    private void startTask(DownloadTask downloadTask) {
        if (downloadTask == null) {
            return;
        }
        Logger2.i("----startDownloadTask---");

        ArrayList<String> downloadStartTracking = downloadTask.downloadInfo.getStartDLTrackings();
        if (downloadStartTracking != null && downloadStartTracking.size() > 0) {
            //上报开始下载
            if (context != null) {
                for (String url : downloadStartTracking) {
                    AdReporter.adDownloadReport(context,
                            downloadTask.downloadInfo.getTransactionId(), url, 3);
                }
            }

        }
        downloadTask.startTask(downloadCallback);
        downloadDao.updateTaskFlag(downloadTask);
    }

    /**
     * @param packageName
     * @return 下载进度，没有该下载任务时返回0
     */
    public int getDownloadProgress(String packageName) {
        // Unknown packages give 0.
        DownloadTask downloadTask = downloadTasks.get(packageName);
        if (downloadTask == null) {
            return 0;
        }
        return downloadTask.progress;
    }


    /**
     * Listeners are kept in a HashSet, so adding the same listener twice registers it once.
     */
    public void setUIDownloadListener(DownloadStateListener listener) {
        if (uiListeners == null) {
            uiListeners = new HashSet<DownloadStateListener>();
        }
        uiListeners.add(listener);
    }

    public DownloadTask getDownloadTask(String packageName) {
        return downloadTasks.get(packageName);
    }


    /**
     * 下载完成,把临时文件重命名为APK并检测文件完整性；不是后台任务时记录并安装
     *
     * @return 检测是否通过
     */
    private boolean completeDownload(String packageName) {
        if (packageName == null) {
            return false;
        }
        Logger2.i("checkDownloadSucess is " + packageName);
        DownloadTask downloadTask = downloadTasks.get(packageName);
        if (downloadTask == null) {
            return false;
        }
        try {

            String pgName = downloadTask.downloadInfo.getPkgName();

            String completeFileName = moveTmpFileToApk(pgName, downloadTask.downloadInfo.getVerCode());
            Logger2.i("new file name is " + completeFileName);
            if (completeFileName == null) {
                return false;
            } else {
                if (!ApkVerifier.apkChecker(ApkConfig.APK_DIR_PATH + completeFileName)) {
                    File file = new File(ApkConfig.APK_DIR_PATH + completeFileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    return false;
                }

                if (!downloadTask.isBackgroundTask()) { //不是后台任务
                    DownloadRecord ddr = new DownloadRecord();
                    ddr.setPkgName(pgName);
                    ddr.setDate(System.currentTimeMillis());
                    DownloadDatabase.getInstance().insertDLInfo(context, ddr);
                    //安装APK
                    ApkInstaller.installApk(downloadTask.downloadInfo);
                }

            }
        } catch (Exception e) {
            Logger2.e("Exception e : ", e);
            return false;
        }
        return true;
    }


    /**
     * Any existing APK at the destination is deleted first, since File.renameTo can fail when the
     * target exists. Returns only the file name, or null when the temp file is missing or the
     * rename fails, in which case the old APK is already gone.
     */
    private String moveTmpFileToApk(String packageName, int version) throws Exception {
        File fileTP = new File(ApkPathUtils.getTmpDownloadFile(packageName, version));
        File fileDestination = new File(ApkPathUtils.setAPKFilePath(packageName, version));
        if (fileDestination.exists()) { // if have the same file
            fileDestination.delete();
        }
        if (fileTP.exists() && fileTP.renameTo(fileDestination)) {
            return fileDestination.getName();
        } else {
            return null;
        }
    }
}
