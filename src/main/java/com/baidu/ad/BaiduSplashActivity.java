/*
 * Shows a Baidu splash ad in the base activity's splashContainer for its slotId, then moves on
 * through gotoNext. On Android 6.0+ with a target SDK of 23 or more, it first requests any missing
 * phone-state, storage or coarse-location permission; if the request is refused, it shows a toast,
 * opens the app's settings page and finishes. canJumpImmediately, together with onPause and
 * onResume, delays the jump after dismissal until the activity is in the foreground. A failed ad
 * jumps at once.
 */
package com.baidu.ad;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.valnebex.lib.splash.BaseSplashAdActivity;
import com.baidu.mobads.AdSettings;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;
import com.example.ace.common.statistics.StatisticsHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 百度开屏
 */
public class BaiduSplashActivity extends BaseSplashAdActivity {

    public static final String TAG = BaiduSplashActivity.class.getSimpleName();
    /**
     * onPause clears it and onResume sets it. If the ad is dismissed while the activity is paused,
     * tryJumpToNext only sets it to true, and the next onResume sees true and jumps. If the ad is
     * dismissed while the activity is in the foreground, the jump happens at once.
     */
    public boolean canJumpImmediately = false;

    /**
     * 动态权限获取
     */
    @TargetApi(23)
    private void requestPermissions2() {
        List<String> permissions = new ArrayList<>();
        // The helper returns true when the check throws, so a failed check counts as granted and
        // that permission is not requested.
        if (!checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // With nothing missing, the ad is shown without a dialog.
        if (permissions.size() == 0) {
            //说明已经获取到所有需要的权限了
            showSplashAd();
        } else {
            String[] temp2 = new String[permissions.size()];
            permissions.toArray(temp2);
            // Request code 1000 must match the check in onRequestPermissionsResult.
            requestPermissions(temp2, 1000);
        }
    }

    /**
     * An empty grantResults array, which Android returns when the request is interrupted, counts
     * as all granted.
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code also takes the else branch and finishes the activity.
        if (requestCode == 1000 && allPermissionsGranted(grantResults)) {//已经获取到所有需要的权限
            showSplashAd();
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * 开始加载并展示开屏广告
     */
    private void showSplashAd() {
        SplashLpCloseListener listener = new SplashLpCloseListener() {
            @Override
            public void onLpClosed() {
                Log.d(TAG, "onLpClosed() called");
                Toast.makeText(BaiduSplashActivity.this, "lp页面关闭", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "onAdDismissed() called");
                tryJumpToNext();
            }

            @Override
            public void onAdFailed(String arg0) {
                Log.d(TAG, "onAdFailed() called with: arg0 = [" + arg0 + "]");
                // Skips the foreground check and calls gotoNext directly.
                jumpToNext();
            }

            @Override
            public void onAdPresent() {
                Log.d(TAG, "onAdPresent() called");
                // splashHolder comes from the base class and is hidden once the ad is on screen.
                if (splashHolder != null) {
                    splashHolder.setVisibility(View.INVISIBLE);
                }
                StatisticsHelper.sendStatisticsByPosition("open_screen_event", "百度开屏展示成功");
            }

            @Override
            public void onAdClick() {
                StatisticsHelper.sendStatisticsByPosition("open_screen_event", "百度开屏点击统计");
                Log.d(TAG, "onAdClick() called");
            }
        };

        // Set before the SplashAd is built; the ad object is not stored, and only its listener
        // callbacks drive what happens next.
        AdSettings.setSupportHttps(true);
        new SplashAd(this, splashContainer, listener, slotId, true);
    }

    @Override
    protected void initSplashView() {
        //动态权限，适配Android 6.0
        int thisAppTargetSDKVersion = 0;
        try {
            thisAppTargetSDKVersion = getPackageManager().getPackageInfo(getPackageName(), 0).applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && thisAppTargetSDKVersion >= 23) {
            //android6.0以上动态获取权限,以下静态获取
            requestPermissions2();

        } else {
            showSplashAd();
        }
    }

    @Override
    protected boolean needSkipView() {
        // No skip view is requested from the base class.
        return false;
    }

    /**
     * 尝试跳转
     */
    private void tryJumpToNext() {
        Log.d("test", "this.hasWindowFocus():" + this.hasWindowFocus());
        if (canJumpImmediately) {
            gotoNext();
        } else {
            canJumpImmediately = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJumpImmediately = false;
    }

    private void jumpToNext() {
        gotoNext();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (canJumpImmediately) {
            tryJumpToNext();
        }
        canJumpImmediately = true;
    }

    /**
     * 判断具体某个权限是否授予了
     *
     * @param context
     * @param permission 权限，定义在{@link android.Manifest.permission}中
     *                   运行时权限在6.0(版本M)之前默认授予，因此只在6.0以后检查
     * @return
     */
    public static boolean checkSelfPermission(Context context, String permission) {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Method method = Context.class.getMethod("checkSelfPermission", String.class);
                int result = (Integer) method.invoke(context, permission);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;

    }

}
