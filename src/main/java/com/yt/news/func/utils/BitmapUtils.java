package com.yt.news.func.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.User;
import com.example.ace.common.util.DisplayUtils;
import com.example.ace.common.util.ToastUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.yt.news.wxapi.ShareContent;
import com.yt.news.wxapi.WXRespCallback;
import com.yt.news.wxapi.WXUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;

/**
 * Helpers for bitmaps, views, animations, clipboard, apps and dates that the screens share.
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /** Decodes a resource in RGB_565, half the memory of ARGB_8888. */
    public static Bitmap decodeResourceLowMemory(Resources resources, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    /** Draws the view laid out at width x height dp into a bitmap. */
    public static Bitmap view2Bitmap(Activity activity, View view, int widthDp, int heightDp) {
        DisplayUtils display = DisplayUtils.getInstance();
        int width = display.getDPsize(widthDp);
        int height = display.getDPsize(heightDp);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves the bitmap as PNG under the app's cache; null when it can't be written. */
    public static File saveBitmapToFile(Activity activity, Bitmap bitmap, String fileName) {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Shares the image at the url to the WeChat timeline with the user's invite code written
     * across its foot.
     */
    public static void shareWatermarkToWxTimeline(final Activity activity, final String imageUrl, final WXRespCallback callback) {
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap source;
                try {
                    source = Glide.with(activity.getApplicationContext()).asBitmap().load(imageUrl).submit().get();
                } catch (Exception e) {
                    source = null;
                }
                if (source == null) {
                    ToastUtils.showLongMsg("获取图片失败，请稍后重试");
                    return;
                }
                ShareContent content = new ShareContent().setShareImage(watermark(source, "邀请码：" + User.getUserId()));
                content.setCallback(callback);
                WXUtil.shareImageToTimeline(activity, content);
            }
        });
    }

    static Bitmap watermark(Bitmap source, String text) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(Math.max(12, result.getWidth() / 20f));
        float textWidth = paint.measureText(text);
        float x = (result.getWidth() - textWidth) / 2;
        float y = result.getHeight() - paint.getTextSize();
        Paint band = new Paint();
        band.setColor(Color.argb(160, 0, 0, 0));
        canvas.drawRect(0, y - paint.getTextSize() * 1.2f, result.getWidth(), result.getHeight(), band);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, x, y, paint);
        return result;
    }

    public static boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchAppByPackageName(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtils.showLongMsg("应用未安装");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean areNotificationsEnabled(Activity activity) {
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }

    /** Opens the system page of the app's notification settings. */
    public static void startNotificationSetting(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }

    public static void copyToClip(Activity activity, String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            ToastUtils.showShortMsg("复制成功");
        }
    }

    /** The clipboard's text, or "" when it holds none. */
    public static CharSequence getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip() || clipboard.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
        return text == null ? "" : text;
    }

    public static void setMarginTop(View view, int px) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = px;
        view.setLayoutParams(params);
    }

    public static void setMarginLeft(View view, int px) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = px;
        view.setLayoutParams(params);
    }

    public static void setMarginRight(View view, int px) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.rightMargin = px;
        view.setLayoutParams(params);
    }

    public static int getDimension(int dimenRes) {
        return AppContext.getInstance().getContext().getResources().getDimensionPixelSize(dimenRes);
    }

    /** The view's bounds in its window. */
    public static RectF getRectByView(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /** A breathing scale between 0.9 and 1.1, repeating. */
    public static void addScaleAnimation(View view) {
        addScaleAnimation(view, 0.9f, 1.1f);
    }

    /** A breathing scale between from and to, repeating. */
    public static void addScaleAnimation(View view, float from, float to) {
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    /** A pulse of scale and fade, repeating, for a badge. */
    public static void addMutileAnimation(View view) {
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scale = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setRepeatCount(Animation.INFINITE);
        scale.setRepeatMode(Animation.REVERSE);
        AlphaAnimation alpha = new AlphaAnimation(1f, 0.6f);
        alpha.setRepeatCount(Animation.INFINITE);
        alpha.setRepeatMode(Animation.REVERSE);
        set.addAnimation(scale);
        set.addAnimation(alpha);
        set.setDuration(500);
        view.startAnimation(set);
    }

    /** A swing around the centre, repeating (the treasure box ready to open). */
    public static void setRotateAnimation(ImageView view) {
        RotateAnimation animation = new RotateAnimation(-12, 12,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    /**
     * The SVGA animation file (in assets) can't be played by the stand-in player; the view keeps
     * its image and pulses instead.
     */
    public static void loadSVGImage(Activity activity, String assetName, SVGAImageView view) {
        view.setContentDescription(assetName);
        addScaleAnimation(view, 0.95f, 1.05f);
    }

    public static boolean isToday(long timeMillis) {
        return TimeUtils.isToday(timeMillis);
    }

    /** Sets hour, minute, second and millisecond to zero. */
    public static void clearCalendarHour(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /** Milliseconds left until midnight. */
    public static long getTodaySurplusTime() {
        Calendar midnight = Calendar.getInstance();
        clearCalendarHour(midnight);
        midnight.add(Calendar.DAY_OF_YEAR, 1);
        return midnight.getTimeInMillis() - System.currentTimeMillis();
    }

    /** Seconds as HH:mm:ss. */
    public static String secondToHMSTime(long seconds) {
        return secondToHMSTime(seconds, "%02d:%02d:%02d");
    }

    /** Seconds formatted with a format taking hours, minutes and seconds. */
    public static String secondToHMSTime(long seconds, String format) {
        long s = Math.max(0, seconds);
        return String.format(format, s / 3600, s % 3600 / 60, s % 60);
    }
}
