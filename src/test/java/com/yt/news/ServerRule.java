package com.yt.news;

import android.preference.PreferenceManager;

import com.example.ace.common.bean.User;
import com.google.gson.Gson;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import server.Server;
import server.Store;

/**
 * Starts the server stand-in for one test and points the app at it (JVM property news.base_url);
 * the app's signed-in user (a static) starts empty, as in a new process.
 */
public class ServerRule extends ExternalResource {
    public Server server;

    @Override
    protected void before() throws Throwable {
        server = Server.start(0);
        System.setProperty("news.base_url", server.baseUrl());
        User.setInstance(null);
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("news.base_url");
    }

    /**
     * A returning user: an account on the server (its WeChat sign-in done before), kept by the app
     * as its own sign-in keeps it, with the first-run guide seen. Call before launching the app.
     */
    public Store.Account signIn() {
        Store.Account account = server.store.forOpenId("tester");
        User user = new Gson().fromJson(new Gson().toJson(account.toUser()), User.class);
        User.setInstance(user);
        user.saveToLocal();
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putBoolean("guided", true).commit();
        return account;
    }

    /** Runs the main looper until the condition holds (the app's requests run on its thread pool). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            AppHost.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        AppHost.idle();
    }
}
