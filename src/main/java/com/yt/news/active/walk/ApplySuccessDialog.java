/*
 * Shows the walking-race sign-up dialog and, on confirm, writes calendar reminders for the race
 * evening and the next morning's prize claim. refresh sets the texts and step-two styling and
 * installs the confirm listener. That listener adds the reminders at once if calendar write
 * permission is held. Otherwise it requests permission through the activity, whose result must be
 * handed back to onRequestPermissionsResult to finish the same work.
 */
package com.yt.news.active.walk;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.R;
import com.yt.news.func.dialog.CenterDialog;
import com.yt.news.func.utils.CalendarUtils;

import java.util.Calendar;

public class ApplySuccessDialog extends CenterDialog {

    public ApplySuccessDialog(@NonNull Activity activity) {
        super(activity, R.layout.dialog_walk_pk_apply_success);
        this.activity = activity;
        // Fills the @BindView fields from rootView through the generated binding; it must follow
        // super, which supplies rootView, and come before any refresh call.
        ButterKnife.bind(this, rootView);
    }

    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_step2)
    TextView tvStep2;
    @BindView(R.id.iv_step2)
    ImageView ivStep2;
    Activity activity;

    /**
     * Applies the completed styling only when isOk is true; with false, the step-two views keep
     * whatever look they already have, while the title and confirm text always switch with the
     * flag.
     */
    public void refresh(boolean isOk) {
        if (isOk) {
            tvStep2.setTextColor(Color.parseColor("#171719"));
            tvStep2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            line1.setBackgroundColor(Color.parseColor("#2CD586"));
            ivStep2.setImageResource(R.mipmap.activity_race_icon_gouxuan);
        }
        setTitleText(isOk ? "已达标" : "报名成功");
        setConfirmText(isOk ? "提醒我领奖" : "提醒我参赛领奖");
        setOnConfirmClickListener(new ConfirmClickListener() {
            @Override
            public boolean onConfirmClick(Dialog dialog) {
                return confirmAndAddReminder();
            }
        });
    }

    /**
     * Not a platform override: the activity receives the result for REQ_PERMISSION_CALENDAR and
     * must forward it here. Only the first result, WRITE_CALENDAR in the requested order, decides
     * the outcome; on denial the dialog stays open.
     */
    public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            scheduleCalendarReminders();
            dismiss();
            StatisticsHelper.sendStatisticsByPosition("walk_pk_event_new",
                    "日历权限申请成功");
            ToastUtils.showLongMsg("已在日历中为您添加提醒~");
        } else {
            StatisticsHelper.sendStatisticsByPosition("walk_pk_event_new",
                    "日历权限申请失败");
            ToastUtils.showLongMsg("需要您的授权才能提醒参赛哦~");
        }
    }

    /**
     * Returns true while the permission request is pending, and false after the reminders were
     * added and the dialog dismissed.
     */
    private boolean confirmAndAddReminder() {
        if (ActivityCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            // Both read and write are requested, but reminders are added later only if
            // onRequestPermissionsResult sees the write grant.
            ActivityCompat.requestPermissions(activity, new String[]{
                    android.Manifest.permission.WRITE_CALENDAR,
                    android.Manifest.permission.READ_CALENDAR}, REQ_PERMISSION_CALENDAR);
            return true;
        } else {
            scheduleCalendarReminders();
            ToastUtils.showLongMsg("已在日历中为您添加提醒~");
            dismiss();
            return false;
        }
    }

    public static final int REQ_PERMISSION_CALENDAR = 1006;
    private static final String url = "http://www.walkrace.example/share/android";
    private static final String appName = "趣泡泡";
    private static final String joinChallengeTip = String.format("请您打开%s参加今天的健步赛！",appName);
    private static final String syncStepCountTip = String.format("请您打开%s同步今天的健步赛步数！",appName);
    private static final String prizePoolTip = String.format("请您打开%s瓜分健步赛奖金池！",appName);


    /**
     * 添加日历提醒
     */
    private void scheduleCalendarReminders() {
        // Starts at 20:00:00.000 today. Example: at 15:30 both reminders are added, today at 20:00
        // and tomorrow at 09:59; at 21:00 the race-day one is skipped and only tomorrow at 09:59
        // is added.
        Calendar dt = getReminderTime();

        //  参赛日提醒
        long startMillis = dt.getTimeInMillis();
        // Start and end are equal, so each event has no duration.
        long endMillis = dt.getTimeInMillis();
        if (Calendar.getInstance().before(dt)) {
            CalendarUtils.addCalendarEventRemind(getContext(),
                    syncStepCountTip, url, startMillis, endMillis, 1, null);
        }

        // 领奖日提醒
        dt.add(Calendar.DATE, 1);
        // Seconds and milliseconds are still zero from getReminderTime, so only hour and minute
        // need changing.
        dt.set(Calendar.HOUR_OF_DAY, 9);
        dt.set(Calendar.MINUTE, 59);
        startMillis = dt.getTimeInMillis();
        endMillis = dt.getTimeInMillis();
        CalendarUtils.addCalendarEventRemind(getContext(),
                prizePoolTip, url,
                startMillis, endMillis, 1, null);

    }

    private Calendar getReminderTime() {
        Calendar dt = Calendar.getInstance();
        dt.set(Calendar.HOUR_OF_DAY, 20);
        dt.set(Calendar.MINUTE, 0);
        dt.set(Calendar.MILLISECOND, 0);
        dt.set(Calendar.SECOND, 0);
        return dt;
    }

    @Override
    public void show() {
        super.show();
        setContentView(rootView);
    }


}
