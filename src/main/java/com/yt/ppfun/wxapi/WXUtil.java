/*
 * Provides static helpers for sharing through WeChat: a check that WeChat's package is installed,
 * share entry points that each wrap the context and content in a task object and call start() on
 * it, and a converter from Bitmap to PNG bytes. The helpers keep no state of their own, and each
 * share's work is done by its task class.
 */
package com.yt.ppfun.wxapi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.support.annotation.Keep;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

@Keep
public class WXUtil {
    private static final int THUMB_SIZE = 90;

    /**
     * getPackageInfo throws when the package is absent. Any exception leaves info null, so the
     * result is false.
     */
    public static boolean isInstalledWeChat(Context context) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (Exception ignored) {
            // Package lookup failed: WeChat is treated as not installed.
        }
        return info != null;
    }

    public static void shareTextToSession(Context context, ShareContent sc) {
        (new ShareTextToSessionTask(context, sc)).start();
    }

    public static void shareImageToSession(Context context, ShareContent sc) {
        (new ShareImageToSessionTask(sc, context)).start();
    }

    public static void shareUrlToSession(Context context, ShareWebContent sc) {
        (new ShareUrlToSessionTask(context, sc)).start();
    }

    public static void shareTextToTimeline(Context context, ShareContent sc) {
        (new ShareTextToTimelineTask(context, sc)).start();
    }

    public static void shareTextImageToTimelineWithoutSDK(Context context, ShareContent sc) {
        (new ShareTextImageToTimelineTask(context, sc)).start();
    }

    public static void shareImageToTimeline(Context context, ShareContent sc) {
        (new ShareImageToTimelineTask(sc, context)).start();
    }

    public static void shareUrlToTimeline(Context context, ShareWebContent sc) {
        (new ShareUrlToTimelineTask(context, sc)).start();
    }

    /**
     * Returns null for a null bitmap, otherwise its PNG bytes. PNG is lossless, so the quality
     * value of 100 is ignored. Recycling happens only after compress, since a recycled bitmap can
     * no longer be compressed.
     */
    static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        if(bmp == null) {
            return null;
        } else {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
            if(needRecycle) {
                bmp.recycle();
            }

            byte[] imgBytes = output.toByteArray();

            // Closing a ByteArrayOutputStream has no effect, so the bytes copied above stay valid
            // whether or not close fails.
            try {
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return imgBytes;
        }
    }

    private static void shareQRCodeMarkImageToWX(IWXAPI api,String url, String filename) {
        (new ShareQRCodeMarkImageTask(filename,api)).start();
    }
}
