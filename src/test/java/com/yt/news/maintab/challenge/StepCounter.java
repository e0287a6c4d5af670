package com.yt.news.maintab.challenge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.step.lib.core.service.StepService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The phone's step counter for the center tab's tests: the steps walked today before the app
 * started, and the step service bound as the system binds it (Robolectric hands a null binder
 * unless told which service answers).
 */
public final class StepCounter {
    private final Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
    private final StepService service;
    private float counter = 10000;

    private StepCounter(int walkedToday) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
        app.getSharedPreferences("step_service", Context.MODE_PRIVATE).edit()
                .putString("day", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()))
                .putInt("steps", walkedToday)
                .putInt("counter", (int) counter)
                .commit();
        service = Robolectric.buildService(StepService.class).create().get();
        Intent intent = new Intent(app, StepService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, StepService.class), service.onBind(intent));
    }

    public static StepCounter install(int walkedToday) {
        return new StepCounter(walkedToday);
    }

    /** The sensor counts these steps more. */
    public void walk(int steps) {
        counter += steps;
        service.onSensorChanged(SensorEventBuilder.newBuilder(sensor, new float[]{counter}).setTimestamp(System.nanoTime()).build());
    }
}
