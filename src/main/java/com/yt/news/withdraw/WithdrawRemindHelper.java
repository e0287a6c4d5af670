package com.yt.news.withdraw;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.example.ace.common.util.DialogBuilder;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.func.utils.CalendarUtils;

import java.util.Calendar;

/**
 * After a withdrawal, puts a reminder for tomorrow's withdrawal into the calendar, asking for the
 * calendar permission first when it is missing. Once the reminder is settled the dialog closes and
 * so does the page.
 */
public class WithdrawRemindHelper {

    public static final int REQ_PERMISSION_CALENDAR = 1007;
    private static final String REMIND_TITLE = "【趣泡泡】今天可以提现啦";
    private static final String REMIND_DESC = "每天可提现1次，记得打开趣泡泡提现哦";

    private final DialogBuilder dialog;
    private final Activity activity;

    public WithdrawRemindHelper(DialogBuilder dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    /**
     * Returns true while the permission request is pending (the dialog stays open), false once the
     * reminder is added.
     */
    public boolean addRemind() {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, REQ_PERMISSION_CALENDAR);
            return true;
        }
        addTomorrowRemind(activity);
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQ_PERMISSION_CALENDAR) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            addTomorrowRemind(activity);
        } else {
            ToastUtils.showLongMsg("未获得日历权限，无法添加提现提醒");
        }
        dialog.dismiss();
        activity.finish();
    }

    /** A reminder at 9:00 tomorrow. */
    public static void addTomorrowRemind(Context context) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DATE, 1);
        at.set(Calendar.HOUR_OF_DAY, 9);
        at.set(Calendar.MINUTE, 0);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        CalendarUtils.addCalendarEventRemind(context, REMIND_TITLE, REMIND_DESC,
                at.getTimeInMillis(), at.getTimeInMillis(), 1, null);
        ToastUtils.showLongMsg("已在日历中添加明天的提现提醒");
    }
}
