package com.yt.news.maintab.challenge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The phone's step counter for the center tab's tests: a step counter sensor, the steps the step
 * service counted today before the app started, and the steps walked while it runs.
 */
public final class StepCounter {
    private final SensorManager sensorManager;
    private final Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
    private float counter = 10000;

    private StepCounter(int walkedToday) {
        Application app = RuntimeEnvironment.getApplication();
        sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensorManager).addSensor(sensor);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, true);
        app.getSharedPreferences("step_service", Context.MODE_PRIVATE).edit()
                .putString("day", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()))
                .putInt("steps", walkedToday)
                .putInt("counter", (int) counter)
                .commit();
    }

    /** Call before the app starts its step service. */
    public static StepCounter install(int walkedToday) {
        return new StepCounter(walkedToday);
    }

    /** The sensor counts these steps more. */
    public void walk(int steps) {
        counter += steps;
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(sensor, new float[]{counter}).setTimestamp(System.nanoTime()).build());
    }
}
