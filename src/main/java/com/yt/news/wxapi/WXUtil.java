/*
 * Sends WeChat shares of text, webpages and images to a chat (session) or to the timeline, each on
 * a new thread so image loading and encoding stay off the caller's thread. Each SDK method builds
 * a WXMediaMessage and stores the content's callback in WXLoginHelper under the request's
 * transaction string. It then calls sendReq and removes that callback again if sendReq returns
 * false. Thumbnails are scaled to a THUMB_SIZE square and PNG-encoded by bmpToByteArray. One
 * method skips the SDK and instead writes the image to external storage and sends an intent
 * straight to WeChat's timeline share screen.
 */
package com.yt.news.wxapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.ace.common.util.ToastUtils;
import com.ff.imgloader.ImageLoader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@Keep
public class WXUtil {

    /**
     * Sends plain text to the timeline; the same string fills both the text object and the message
     * description. Its transaction comes from SystemClock.uptimeMillis, whereas the webpage shares
     * use wall-clock time.
     */
    public static void shareTextToTimeline(final Context context, final ShareContent shareContent) {
        new Thread() {
            @Override
            public void run() {
                // 通过WXAPIFactory工厂，获取IWXAPI的实例
                IWXAPI api = WXAPIFactory.createWXAPI(context, WXEntryActivity.APP_ID);
                // 将应用的appId注册到微信
                api.registerApp(WXEntryActivity.APP_ID);
                WXTextObject textObject = new WXTextObject();
                textObject.text = shareContent.getShareText();

                WXMediaMessage msg = new WXMediaMessage();
                msg.description = shareContent.getShareText();
                msg.mediaObject = textObject;

                // 构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "" + SystemClock.uptimeMillis();
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;

                // The callback is registered before sendReq so a response that arrives at once can
                // already find it.
                WXLoginHelper.registerWXShareObserver(req.transaction, shareContent.getCallback());
                // On false no response will arrive, so getObserver is called only to drop the
                // entry, and its return value is discarded.
                if (!api.sendReq(req)) {
                    WXLoginHelper.getObserver(req.transaction);
                }
            }
        }.start();
    }

    /**
     * Same as shareTextToTimeline, except that the scene is WXSceneSession, which targets a chat
     * instead of the timeline.
     */
    public static void shareTextToSession(final Context context, final ShareContent shareContent) {
        new Thread() {
            @Override
            public void run() {
                // 通过WXAPIFactory工厂，获取IWXAPI的实例
                IWXAPI api = WXAPIFactory.createWXAPI(context, WXEntryActivity.APP_ID);
                // 将应用的appId注册到微信
                api.registerApp(WXEntryActivity.APP_ID);
                WXTextObject textObject = new WXTextObject();
                textObject.text = shareContent.getShareText();

                WXMediaMessage msg = new WXMediaMessage();
                msg.description = shareContent.getShareText();
                msg.mediaObject = textObject;

                // 构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "" + SystemClock.uptimeMillis();
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;

                WXLoginHelper.registerWXShareObserver(req.transaction, shareContent.getCallback());
                if (!api.sendReq(req)) {
                    WXLoginHelper.getObserver(req.transaction);
                }
            }
        }.start();
    }

    /**
     * Shares a link card to a chat. A non-empty shareImage string is loaded with Glide; otherwise
     * the caller's shareImageBitmap is used. If both are absent, the message is sent with no
     * thumbnail.
     */
    public static void shareUrlToSession(final Context context, final ShareWebpageContent shareWebpage) {
        new Thread() {
            @Override
            public void run() {
                // 通过WXAPIFactory工厂，获取IWXAPI的实例
                IWXAPI api = WXAPIFactory.createWXAPI(context, WXEntryActivity.APP_ID);
                // 将应用的appId注册到微信
                api.registerApp(WXEntryActivity.APP_ID);

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareWebpage.getShareTargetUrl();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = shareWebpage.getShareText();
                msg.description = shareWebpage.getShareSubText();

                Bitmap bitmap = null;
                if (TextUtils.isEmpty(shareWebpage.getShareImage())) {
                    bitmap = shareWebpage.getShareImageBitmap();
                } else {
                    try {
                        // submit().get() blocks until the image is decoded, which works here only
                        // because this runs on its own thread. Any load error is caught and leaves
                        // bitmap null.
                        bitmap = Glide.with(context)
                                .asBitmap()
                                .load(shareWebpage.getShareImage())
                                .submit()
                                .get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // This bitmap may be the caller's own getShareImageBitmap() object, so only a
                // scaled copy of it is recycled.
                Bitmap thumbBmp = bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
                // createScaledBitmap can return the source object itself when it is already 90 by
                // 90, and in that case the identity check keeps bmpToByteArray from recycling it.
                msg.thumbData = bmpToByteArray(thumbBmp, thumbBmp != bitmap);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = System.currentTimeMillis() + "";
                WXLoginHelper.registerWXShareObserver(req.transaction, shareWebpage.getCallback());
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                if (!api.sendReq(req)) {
                    WXLoginHelper.getObserver(req.transaction);
                }
            }
        }.start();
    }

    /**
     * Shares a link card to the timeline. Unlike shareUrlToSession, it always goes through Glide
     * and never reads shareImageBitmap, so if the load throws, no thumbnail is attached.
     */
    public static void shareUrlToTimeline(final Context context, final ShareWebpageContent shareWebpage) {
        new Thread() {
            @Override
            public void run() {
                // 通过WXAPIFactory工厂，获取IWXAPI的实例
                IWXAPI api = WXAPIFactory.createWXAPI(context, WXEntryActivity.APP_ID);
                // 将应用的appId注册到微信
                api.registerApp(WXEntryActivity.APP_ID);

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareWebpage.getShareTargetUrl();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = shareWebpage.getShareText();
                msg.description = shareWebpage.getShareSubText();

                Bitmap bitmap = null;
                try {
                    bitmap = Glide.with(context)
                            .asBitmap()
                            .load(shareWebpage.getShareImage())
                            .submit()
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Here the bitmap can only come from Glide, which may still hold it, so only a
                // scaled copy is recycled once it has been encoded.
                Bitmap thumbBmp = bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
                msg.thumbData = bmpToByteArray(thumbBmp, thumbBmp != bitmap);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Wall-clock milliseconds form the transaction, so two shares started in the same
                // millisecond map to a single observer entry.
                req.transaction = System.currentTimeMillis() + "";
                WXLoginHelper.registerWXShareObserver(req.transaction, shareWebpage.getCallback());
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                if (!api.sendReq(req)) {
                    WXLoginHelper.getObserver(req.transaction);
                }
            }
        }.start();
    }

    //在不接入微信SDK的情况下进行图文分享
    public static void shareTextImageToTimelineWithoutSDK(final Context context, final ShareContent shareContent) {
        // No SDK request is made and no callback is registered, so the result of this share cannot
        // be observed. The text travels in the "Kdescription" extra next to the image stream.
        new Thread() {
            @Override
            public void run() {
                // The package check runs first, so nothing is loaded or written when WeChat is
                // absent.
                if (!isInstalledWeChat(context)) {
                    ToastUtils.showLongMsg("未安装微信");
                    return;
                }
                final Intent intent = new Intent();
                // An explicit component names WeChat's timeline share activity, so the intent goes
                // straight there without a chooser.
                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                intent.setComponent(comp);
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);

                // A supplied bitmap wins; otherwise the image is loaded from shareImageUrl through
                // ImageLoader.
                Bitmap bitmap = shareContent.getShareImage();
                if (bitmap == null) {
                    bitmap = ImageLoader.getInstance().loadImageFromDiskThenInternet(
                            shareContent.getShareImageUrl(), ImageLoader.FULL_HEIGHT, ImageLoader.FULL_HEIGHT, false);
                }
                // The image is written to a fixed file named kds in the external storage root, and
                // any earlier file is deleted first, so the intent points at this share's image.
                final File file = new File(Environment.getExternalStorageDirectory(), "kds");
                if (file.exists()) {
                    file.delete();
                }
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        // A null bitmap throws here, and the outer catch ends the method without
                        // any toast.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                    } finally {
                        out.close();
                    }

                    final ArrayList<Uri> imageUris = new ArrayList<>();
                    // The file exists after a successful write, so the "图片不存在" toast is reached
                    // only if the write left no file behind.
                    if (file.exists()) {
                        imageUris.add(Uri.fromFile(file));
                    }
                    if (imageUris.size() == 0) {
                        ToastUtils.showLongMsg("图片不存在");
                        return;
                    }

                    intent.setType("image/*");
                    // EXTRA_STREAM carries the list of file URIs that ACTION_SEND_MULTIPLE
                    // expects.
                    intent.putExtra(Intent.EXTRA_STREAM, imageUris);
                    intent.putExtra("Kdescription", shareContent.getShareText());
                    context.startActivity(intent);
                } catch (Exception e) {
                }
            }
        }.start();
    }

    /**
     * Shares a full image to the timeline. When neither the bitmap nor the URL yields an image,
     * nothing is sent and no callback is registered.
     */
    public static void shareImageToTimeline(final Context context, final ShareContent shareContent) {
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = shareContent.getShareImage();
                if (bitmap == null) {
                    bitmap = ImageLoader.getInstance().loadImageFromDiskThenInternet(
                            shareContent.getShareImageUrl(), ImageLoader.FULL_HEIGHT, ImageLoader.FULL_HEIGHT, false);
                }
                if (bitmap != null) {
                    IWXAPI api = WXAPIFactory.createWXAPI(context, WXEntryActivity.APP_ID);
                    api.registerApp(WXEntryActivity.APP_ID);
                    WXImageObject wxImageObject = new WXImageObject(bitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = wxImageObject;
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
                    // The full bitmap goes into WXImageObject, while a 90 by 90 copy becomes the
                    // preview thumbnail.
                    msg.thumbData = bmpToByteArray(thumbBmp, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "" + SystemClock.uptimeMillis();
                    WXLoginHelper.registerWXShareObserver(req.transaction, shareContent.getCallback());
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    if (!api.sendReq(req)) {
                        WXLoginHelper.getObserver(req.transaction);
                    }
                }

            }
        }.start();
    }

    /**
     * Same as shareImageToTimeline, but it sends to a chat with WXSceneSession.
     */
    public static void shareImageToSession(final Context context, final ShareContent shareContent) {
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = shareContent.getShareImage();
                if (bitmap == null) {
                    bitmap = ImageLoader.getInstance().loadImageFromDiskThenInternet(
                            shareContent.getShareImageUrl(), ImageLoader.FULL_HEIGHT, ImageLoader.FULL_HEIGHT, false);
                }
                if (bitmap != null) {
                    IWXAPI api = WXAPIFactory.createWXAPI(context, WXEntryActivity.APP_ID);
                    api.registerApp(WXEntryActivity.APP_ID);
                    WXImageObject wxImageObject = new WXImageObject(bitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = wxImageObject;
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
                    msg.thumbData = bmpToByteArray(thumbBmp, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "" + SystemClock.uptimeMillis();
                    WXLoginHelper.registerWXShareObserver(req.transaction, shareContent.getCallback());
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    if (!api.sendReq(req)) {
                        WXLoginHelper.getObserver(req.transaction);
                    }
                }
            }
        }.start();
    }

    private static void shareQRCodeMarkImageToWX(final IWXAPI api, final String text, final String title) {
        new Thread() {
            @Override
            public void run() {
                ToastUtils.showLongMsg("获取图片失败，请确认内存足够后重试");
            }
        }.start();
    }

    /**
     * Side length in pixels of the square thumbnail. Every source is scaled to 90 by 90 whatever
     * its aspect ratio, so a 180 by 90 image is squeezed to half its width.
     */
    static private final int THUMB_SIZE = 90;

    /**
     * Encodes the bitmap as PNG, a lossless format that ignores the quality value of 100. A null
     * bitmap returns null and leaves thumbData unset. With needRecycle true the bitmap is freed
     * once encoded, so callers must not pass a bitmap they still use.
     */
    static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        if (bmp == null) {
            return null;
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();

        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        // close has no effect on a ByteArrayOutputStream, and the bytes were already copied out by
        // toByteArray.
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * getPackageInfo throws NameNotFoundException for a missing package. The catch leaves
     * packageInfo null, so the method returns false.
     */
    public static boolean isInstalledWeChat(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (Exception ignored) {
        }
        return packageInfo != null;
    }
}
