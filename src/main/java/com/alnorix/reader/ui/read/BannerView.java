/*
 * Requests the reading-screen banner ad through AdManager and keeps it refreshed. show resets the
 * failure count, creates the handler on first use and calls request. Each request cancels any
 * pending message, asks AdManager for the READ_BANNER slot, and schedules a periodic refresh when
 * the server config gives a positive period. A failure replaces that pending message with a retry
 * whose delay grows with the number of failures. When the message fires, close stops the current
 * banner and request runs again. pause and restart hold and resume the pending delay.
 */
package com.alnorix.reader.ui.read;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.alnorix.base.safe.SafeHandler;
import com.alnorix.base.trace.Logger;
import com.alnorix.base.util.FormatUtils;
import com.alnorix.base.util.WrapperUtils;
import com.alnorix.reader.base.ad.AdLocInfo;
import com.alnorix.reader.base.ad.AdLocType;
import com.alnorix.reader.base.ad.AdManager;
import com.alnorix.reader.base.ad.EmptyAdListener;
import com.alnorix.reader.base.cfg.ConfigureManager;
import com.alnorix.reader.base.report.ReportBookInfo;
import com.alnorix.reader.utils.mgr.ManagerPool;
import org.androidannotations.annotations.EViewGroup;

import java.util.HashMap;
import java.util.Map;

@EViewGroup
public class BannerView extends RelativeLayout {

    private static final String MOD = "banner";
    private static final String COMP = "ui-read";

    /** 请求BANNER 失败连续重试时间(ms) */
    private static final long BANNER_ERROR_RETRY_MIN_INTERVAL = 30*1000;
    /**
     * Delay used once failures exceed BANNER_ERROR_LOW_RETRY_TIMES.
     */
    private static final long BANNER_ERROR_RETRY_MAX_INTERVAL = 300*1000;//5min

    private static final int BANNER_ERROR_LOW_RETRY_TIMES = 3;

    private Context mContext;
    /**
     * Set on each request; close only stops a banner when it is non-null.
     */
    private AdLocInfo mLocInfo;

    private ReportBookInfo mReportBookInfo;

    private MyHandler mHandler;
    /**
     * Consecutive failures since the last show call or the last successful display.
     */
    private int mReqRetryTimes = 0;

    public BannerView(Context context) {
        super(context);
        this.mLocInfo = null;
        mContext = context;
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mLocInfo = null;
        mContext = context;
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mLocInfo = null;
        mContext = context;
    }

    public void show(ReportBookInfo reportBookInfo) {
        mReqRetryTimes = 0;
        mReportBookInfo = reportBookInfo;
        if (mHandler == null) {
            mHandler = new MyHandler();
        }
        request();
    }

    public void close() {
        if (mHandler != null) {
            mHandler.removeReqMsg();
        }

        if (null != mLocInfo) {
            // The cast requires the view's context to be an Activity.
            ManagerPool.get(AdManager.class).stopBanner(mLocInfo, (Activity) mContext, this);
        }
    }

    /**
     * Resends the message saved by pause with its remaining delay; it does nothing if show was
     * never called or nothing is pending.
     */
    public void restart() {
        if (mHandler != null) {
            mHandler.restoreReqMsg();
        }
    }

    public void pause() {
        if (mHandler != null) {
            mHandler.pauseReqMsg();
        }
    }

    private long getErrorRetryInterval() {
        // Failure 1 waits 30 s, failure 2 waits 60 s, failure 3 waits 90 s, and failure 4 and
        // later wait 300 s.
        if (mReqRetryTimes > BANNER_ERROR_LOW_RETRY_TIMES)
            return BANNER_ERROR_RETRY_MAX_INTERVAL;
        else
            return mReqRetryTimes * BANNER_ERROR_RETRY_MIN_INTERVAL;
    }

    private void request() {
        // Cancelling first keeps at most one refresh or retry message scheduled for the new
        // request.
        mHandler.removeReqMsg();

        mLocInfo = AdLocType.READ_BANNER.loc;
        ManagerPool.get(AdManager.class).reqBanner(mLocInfo, (Activity) mContext, this, mReportBookInfo,  new EmptyAdListener() {
            @Override
            public void onShow() {
                super.onShow();
                // A shown banner resets the count, so the next failure starts again at 30 s.
                mReqRetryTimes = 0;
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                mReqRetryTimes++;

                long interval = getErrorRetryInterval();
                Logger.logV(COMP, MOD, "request banner fail, wait retry request. retryTimes:{} interval:{}",
                        mReqRetryTimes, FormatUtils.msToStr(interval));

                //重试连续请求BANNER(30秒、1分钟...)
                mHandler.removeReqMsg();
                mHandler.sendReqDelayMsg(interval);
            }
        });

        //刷新BANNER
        long refreshPeriodMS = ManagerPool.get(ConfigureManager.class).getServerCfg().getReadBannerRefreshTime();
        // A period of 0 or less turns periodic refresh off; only failures then schedule another
        // request.
        if (refreshPeriodMS > 0) {
            mHandler.sendReqDelayMsg(refreshPeriodMS);
        }
    }

    /**
     * Runs on the handler's looper and keeps the send time and delay of its one pending message
     * type, so a pause can work out how long is left.
     */
    private class MyHandler extends SafeHandler {

        private class MessageInfo {
            private long sendTime = 0;
            private long delayTime = 0;
        }

        private static final int MSG_RETRY_REQUEST = 1;

        /**
         * Holds timing only for MSG_RETRY_REQUEST; an entry present means a message is scheduled
         * or paused.
         */
        private Map<Integer, MessageInfo> mMsgInfos = new HashMap<>();

        public void sendReqDelayMsg(long delayTime) {
            MessageInfo info = new MessageInfo();
            info.sendTime = WrapperUtils.currentTimeMillis();
            info.delayTime = delayTime;
            mMsgInfos.put(MSG_RETRY_REQUEST, info);

            // The map entry is replaced before sending, so it always describes the latest
            // scheduled message.
            sendEmptyMessageDelayed(MSG_RETRY_REQUEST, delayTime);
        }

        public void removeReqMsg() {
            mMsgInfos.remove(MSG_RETRY_REQUEST);
            removeMessages(MSG_RETRY_REQUEST);
        }

        public void pauseReqMsg() {
            MessageInfo info = mMsgInfos.get(MSG_RETRY_REQUEST);
            if (info == null)
                return;

            // The entry stays in the map after the message is removed, which is how restoreReqMsg
            // finds what to resend.
            removeMessages(MSG_RETRY_REQUEST);

            // Remaining delay is the old delay minus elapsed time, so a 60 s delay paused after 20
            // s leaves 40 s. The absolute value keeps a clock that moved backward from adding
            // time.
            info.delayTime -= Math.abs(WrapperUtils.currentTimeMillis() - info.sendTime);
        }

        public void restoreReqMsg() {
            MessageInfo info = mMsgInfos.get(MSG_RETRY_REQUEST);
            if (info == null)
                return;

            // Resending stamps a new send time, so a later pause subtracts only the time spent
            // since this restore.
            sendReqDelayMsg(info.delayTime);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RETRY_REQUEST: {
                    // The entry is dropped because this message has now fired and no longer has a
                    // delay to pause.
                    mMsgInfos.remove(MSG_RETRY_REQUEST);
                    Logger.logD(COMP, MOD, "begin retry request banner.");

                    //(尝试)刷新BANNER
                    close();
                    request();
                    break;
                }
                default:
                    break;
            }
        }
    }
}
