package com.yt.news;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import server.Server;

/** Starts the server stand-in for one test and points the app at it (JVM property news.base_url). */
public class ServerRule extends ExternalResource {
    public Server server;

    @Override
    protected void before() throws Throwable {
        server = Server.start(0);
        System.setProperty("news.base_url", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("news.base_url");
    }

    /** Runs the main looper until the condition holds (the app's requests run on its thread pool). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
