/*
 * Settings screen that shows the picture cache size and clears it, opens the text-size and about
 * pages, and logs in or out. It also toggles lock-screen reading, notifications and a daily
 * sign-in calendar reminder. A selected toggle means on: onResume recomputes the notification and
 * lock-screen toggles, while the reminder toggle is read from the calendar in onCreate and then
 * set by the add and remove helpers. Calendar changes need WRITE_CALENDAR. Without it, a
 * permission request is sent whose code records the intended action, and
 * onRequestPermissionsResult carries that action out once access is granted.
 */
package com.yt.news.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.example.ace.common.activity.BaseActivity;
import com.example.ace.common.bean.User;
import com.example.ace.common.custom_view.CommonHead;
import com.example.ace.common.util.ConfirmDialog;
import com.example.ace.common.util.FileUtils;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.ToastUtils;
import com.example.ace.common.app.AppContext;
import com.yt.news.R;
import com.yt.news.func.AppConfig;
import com.yt.news.func.utils.CalendarUtils;
import com.yt.news.login.LoginViaWechatActivity;

import java.io.File;
import java.util.Calendar;

public class SettingsActivity extends BaseActivity implements OnClickListener {

    public static final String TAG = SettingsActivity.class.getSimpleName();

    /**
     * Request codes for the calendar permission; the code sent tells onRequestPermissionsResult
     * whether to add or remove the reminder once access is granted.
     */
    public static final int REQ_PERMISSION_INSERT = 0x66;
    public static final int REQ_PERMISSION_DELETE = 0x67;

    /**
     * Together, the title and description identify the reminder event. The same pair is passed
     * when adding, deleting and checking for it, so changing either one leaves existing reminders
     * unmatched.
     */
    public static final String SIGN_REMIND_TITLE = String.format("【%s】签到啦，千万金币等你领!", "趣泡泡");
    public static final String SIGN_REMIND_DESC  = "http://www.app-share.example/share/android";

    @BindView(R.id.tv_cache_size)       TextView tv_cache_size;
    @BindView(R.id.btn_logout)          TextView btn_logout;
    @BindView(R.id.layout_head)         CommonHead layout_head;
    @BindView(R.id.cb_lock_screen)      Button cb_lock_screen;
    @BindView(R.id.cb_notification)     Button cb_notification;
    @BindView(R.id.cb_sign_notify)      Button cbSignNotify;
    @BindView(R.id.layout_screen)       ViewGroup layoutScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Starts an asynchronous size computation; the text view is filled in later through the
        // handler.
        updateCacheSize();
        layout_head.setTitle("设置");
        layout_head.setBtnLeftOnClickListener(this);
        btn_logout.setText(User.isLogin() ? "退出登录" : "登录");

        // The lookup needs READ_CALENDAR; without it the reminder toggle stays unselected. It
        // searches using the start time getSignReminderTime gives at this moment, which is
        // tomorrow at 10:00.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            cbSignNotify.setSelected(CalendarUtils.existCalendarEvent(SettingsActivity.this, SIGN_REMIND_TITLE, SIGN_REMIND_DESC, getSignReminderTime().getTimeInMillis()));
        }

        //特定特有的
        layoutScreen.setVisibility(AppConfig.isSpecialChannel() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_head_left:
                finish();
                break;
            case R.id.layout_clear_cache:
                // The size check and deletion run on the thread pool to keep file I/O off the main
                // thread; updateCacheSize then posts the new size back.
                AppContext.getInstance().getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (FileUtils.getFileOrFilesSize(CommonUtil.initSDcardPicturePath(), 1) > 0.0) {
                            CommonUtil.deleteFile(new File(CommonUtil.initSDcardPicturePath()), true);
                            updateCacheSize();
                        } else {
                            ToastUtils.showmsg("无需清理", 0);
                        }
                    }
                });
                break;
            case R.id.layout_change_text_size:
                startActivity(new Intent(this, ChangeTextSizeActivity.class));
                break;
            case R.id.layout_about_us:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.btn_logout:
                if (User.isLogin()) {
                    showConfirmLoginOutDialog();
                } else {
                    LoginViaWechatActivity.launch(this, "设置页");
                }

                break;
            case R.id.cb_lock_screen:
                // Selected means lock-screen reading is on. Turning it off asks for confirmation
                // first, while turning it on happens immediately.
                if (cb_lock_screen.isSelected()) {

                    final ConfirmDialog dialog = new ConfirmDialog(SettingsActivity.this);

                    // The closing action sits on the cancel button and the keep-it action on the
                    // confirm button, so only the cancel button calls disableLockScreen.
                    dialog.setTitle("温馨提示")
                            .setSubTitle("关闭后无法在锁屏页面快捷阅读新闻哦")
                            .setCancelBtn("确认关闭", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    disableLockScreen();
                                    dialog.dismiss();
                                }
                            })
                            .setConfirmBtn("我再看看", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                    dialog.show();
                } else {
                    enableLockScreen();
                }

                break;

            case R.id.cb_notification:
                // This follows the same pattern as the lock screen: switching off goes through a
                // dialog, and switching on calls turnOnNotification, which may send the user to
                // system settings instead.
                if (cb_notification.isSelected()) {
                    final ConfirmDialog dialog = new ConfirmDialog(SettingsActivity.this);

                    dialog.setTitle("关闭消息通知").setSubTitle("关闭后无法第一时间获取最新资讯, 及时接收泡泡最新活动")
                            .setCancelBtn("确认关闭", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    disableNotification();
                                    dialog.dismiss();
                                }
                            })
                            .setConfirmBtn("我再看看", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                    dialog.show();
                } else {
                    turnOnNotification();
                }

                break;
            case R.id.cb_sign_notify:
                // Writing the reminder needs WRITE_CALENDAR. Both calendar permissions are
                // requested together, and the request code selects delete when the toggle is
                // currently on and insert when it is off.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                    if (cbSignNotify.isSelected()) {
                        removeSignReminder();
                    } else {
                        addSignReminder();
                    }
                } else {
                    ActivityCompat.requestPermissions(SettingsActivity.this
                            , new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR},
                            cbSignNotify.isSelected() ? REQ_PERMISSION_DELETE : REQ_PERMISSION_INSERT);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //如果用户同意权限
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == REQ_PERMISSION_INSERT) {
                addSignReminder();
            } else if (requestCode == REQ_PERMISSION_DELETE) {
                removeSignReminder();
            }
        } else {
            // When the user has denied and there is no rationale to show, for example after
            // choosing not to be asked again, a new request would not show a dialog. The app
            // details settings page is opened instead.
            boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(SettingsActivity.this, Manifest.permission.WRITE_CALENDAR);
            if (!shouldShowRequestPermissionRationale) {
                openAppSettings();
            }
        }
    }

    /**
     * 从 app 详情页面指向设置页面
     */
    private void openAppSettings() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // API level 9 and later use the application details settings action with a package URI.
        // Older levels start the installed-app details component directly, passing the package
        // name as an extra. Together the two conditions cover every SDK level.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", this.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", this.getPackageName());
        }
        this.startActivity(localIntent);
    }

    /**
     * 移除签到提醒
     */
    private void removeSignReminder() {
         // Deletion reports through callbacks that ignore the outcome, and the toggle is cleared
         // right away whether or not an event was removed.
         CalendarUtils.deleteCalendarEventRemind(SettingsActivity.this, SIGN_REMIND_TITLE, SIGN_REMIND_DESC, new CalendarUtils.OnCalendarRemindListener() {
            @Override
            public void onFailed(Status status) {}

            @Override
            public void onSuccess() {

            }
         });

        cbSignNotify.setSelected(false);
    }

    /**
     * 获取签到提醒时间
     * 时间为每一天的10点
     */

    private Calendar getSignReminderTime() {

        // The result is tomorrow at 10:00:00.000 local time. At 15:30 on one day it yields 10:00
        // the next day, and at 08:00 it still yields the next day rather than later the same
        // morning.
        Calendar t = Calendar.getInstance();
        t.add(Calendar.DAY_OF_YEAR, 1);
        t.set(Calendar.HOUR_OF_DAY, 10);
        t.set(Calendar.SECOND, 0);
        t.set(Calendar.MINUTE, 0);
        t.set(Calendar.MILLISECOND, 0);


        return t;
    }

    /**
     * 添加签到提醒
     */
    private void addSignReminder() {

        //开始时间就是重复时间
        Calendar t = getSignReminderTime();
        // Both bounds are the same instant from getSignReminderTime, so the event has no duration.
        long startTimeMills = t.getTimeInMillis();
        long endTimeMills = t.getTimeInMillis();

        CalendarUtils.addRepeatCalendarEventRemind(SettingsActivity.this, SIGN_REMIND_TITLE, SIGN_REMIND_DESC, startTimeMills, endTimeMills, 3, new CalendarUtils.OnCalendarRemindListener() {
            @Override
            public void onFailed(Status status) {
                Log.d(TAG, "onFailed() called with: error_code = [" + status  + "]");

            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess() called");
            }
        });

        // The toggle is marked on immediately rather than in onSuccess; both callbacks only write
        // to the log.
        cbSignNotify.setSelected(true);
    }

    private void turnOnNotification() {
        // The app-level switch is turned on first. The toggle shows on only if the system also
        // allows notifications for this app; otherwise the system settings page opens, and
        // onResume re-reads both when the user returns.
        SwitchSettings.turnOnNotification();

        boolean notify = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (notify) {
            cb_notification.setSelected(true);
        } else {
            CommonUtil.openSystemSetting(this);
        }
    }

    private void enableLockScreen() {
        cb_lock_screen.setSelected(true);
        SwitchSettings.setLockScreenSwitch(true);
        ToastUtils.showLongMsg("锁屏阅读已开启");
    }

    private void disableNotification() {
        cb_notification.setSelected(false);
        SwitchSettings.shutdownNotification();
    }

    private void disableLockScreen() {
        cb_lock_screen.setSelected(false);
        SwitchSettings.setLockScreenSwitch(false);
        ToastUtils.showLongMsg("锁屏阅读已关闭");
        // Clearing FLAG_DISMISS_KEYGUARD on this window stops it from dismissing the keyguard when
        // shown.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Notifications count as on only when both the app switch and the system setting allow
        // them, so coming back from system settings refreshes the toggle.
        cb_notification.setSelected(SwitchSettings.isNotificationOn() && NotificationManagerCompat.from(this).areNotificationsEnabled());
        cb_lock_screen.setSelected(SwitchSettings.getLockScreenSwitch());
    }

    private void updateCacheSize() {
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Computing the formatted size reads the file system, so it runs on the pool, and
                // only setText is posted to the handler.
                final String cacheSize = FileUtils.getAutoFileOrFilesSize(CommonUtil.initSDcardPicturePath());
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        tv_cache_size.setText(cacheSize);
                    }
                });
            }
        });
    }

    public void showConfirmLoginOutDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle("确定退出?");
        dialog.setSubTitle("退出账号后,将无法正常获得阅读,签到等奖励");
        dialog.setCancelBtn("取消", new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmBtn("确定", new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // On confirm, the user info is cleared and result code 20150929 is set for the
                // calling activity before this screen finishes.
                User.clearUserInfo();
                setResult(20150929);
                finish();
            }
        });

        dialog.show();
    }
}
