// Stand-in for the step counter library (com.step.lib), an app-side library no registry serves:
// a bound (and started) Service that counts today's steps from the phone's sensors (the step
// counter if there is one, else the step detector, else peaks of the accelerometer), keeps the
// count across restarts until the day changes, reports it to the registered callbacks and shows
// it in a notification that opens the default intent.
package com.step.lib.core.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.step.lib.core.StepCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class StepService extends Service implements SensorEventListener {
    private static final String PREFS = "step_service";
    private static final String KEY_DAY = "day";
    private static final String KEY_STEPS = "steps";
    private static final String KEY_COUNTER = "counter";
    private static final String CHANNEL = "step_counter";
    private static final int NOTIFICATION_ID = 0x5737;
    /** Accelerometer: a step is a rise above this (m/s²), at least 250 ms after the last. */
    private static final float PEAK = 11.5f;
    private static final long MIN_STEP_GAP_MS = 250;

    private final StepBinder binder = new StepBinder();
    private final List<StepCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private StepCallback stepCallback;
    private SharedPreferences prefs;
    private SensorManager sensorManager;
    private int steps;
    private String notificationText = "";
    private Intent defaultIntent;
    private boolean abovePeak;
    private long lastStepAt;

    public class StepBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        steps = today().equals(prefs.getString(KEY_DAY, "")) ? prefs.getInt(KEY_STEPS, 0) : 0;
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (sensorManager != null) {
            for (int type : new int[]{Sensor.TYPE_STEP_COUNTER, Sensor.TYPE_STEP_DETECTOR, Sensor.TYPE_ACCELEROMETER}) {
                Sensor sensor = sensorManager.getDefaultSensor(type);
                if (sensor != null) {
                    sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                    break;
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    public int getStepCount() {
        rollDay();
        return steps;
    }

    public void registerCallback(StepCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(StepCallback callback) {
        callbacks.remove(callback);
    }

    /** The one main callback (null: none), besides the registered ones. */
    public void setStepCallback(StepCallback callback) {
        this.stepCallback = callback;
    }

    /** What a tap on the notification opens. */
    public void setDefaultIntent(Intent intent) {
        this.defaultIntent = intent;
    }

    /** Shows the notification with this title over the day's steps. */
    public void updateNotification(String content) {
        this.notificationText = content == null ? "" : content;
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "计步", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        int icon = getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.ic_dialog_info;
        builder.setSmallIcon(icon)
                .setContentTitle(notificationText)
                .setContentText("今日步数：" + steps)
                .setOngoing(true);
        if (defaultIntent != null) {
            Intent open = new Intent(defaultIntent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(this, 0, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        rollDay();
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_STEP_COUNTER) {
            // The counter runs since boot: today's steps grow by its rise since the last reading.
            int counter = (int) event.values[0];
            int last = prefs.getInt(KEY_COUNTER, -1);
            prefs.edit().putInt(KEY_COUNTER, counter).apply();
            if (last >= 0 && counter > last) {
                addSteps(counter - last);
            }
        } else if (type == Sensor.TYPE_STEP_DETECTOR) {
            addSteps(1);
        } else if (type == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0], y = event.values[1], z = event.values[2];
            boolean above = Math.sqrt(x * x + y * y + z * z) > PEAK;
            long now = event.timestamp / 1_000_000L;
            if (above && !abovePeak && now - lastStepAt >= MIN_STEP_GAP_MS) {
                lastStepAt = now;
                addSteps(1);
            }
            abovePeak = above;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void addSteps(int count) {
        steps += count;
        save();
        main.post(() -> {
            for (StepCallback callback : callbacks) {
                callback.updateUi(steps);
            }
            if (stepCallback != null) {
                stepCallback.updateUi(steps);
            }
            if (!notificationText.isEmpty()) {
                updateNotification(notificationText);
            }
        });
    }

    /** A new day starts again from 0 steps. */
    private void rollDay() {
        if (!today().equals(prefs.getString(KEY_DAY, ""))) {
            steps = 0;
            save();
        }
    }

    private void save() {
        prefs.edit().putString(KEY_DAY, today()).putInt(KEY_STEPS, steps).apply();
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
