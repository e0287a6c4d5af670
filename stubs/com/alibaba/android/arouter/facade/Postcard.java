// Part of the ARouter replacement (see launcher.ARouter): a route request: the path and the
// extras for the screen; navigation starts the Activity routed at the path.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTable;

public final class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Postcard withParcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    public Object navigation(Context context) {
        start(context, -1);
        return null;
    }

    public void navigation(Activity activity, int requestCode) {
        start(activity, requestCode);
    }

    private void start(Context context, final int requestCode) {
        final Context from = context != null ? context : ARouter.appContext(null);
        if (from == null) {
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        String target = RouteTable.find(from, path);
        if (target == null) {
            Log.w("ARouter", "There is no route match the path [" + path + "]");
            return;
        }
        final Intent intent = new Intent().setClassName(from, target).putExtras(extras);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Runnable go = () -> {
            if (requestCode >= 0 && from instanceof Activity) {
                ((Activity) from).startActivityForResult(intent, requestCode);
            } else {
                from.startActivity(intent);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            go.run();
        } else {
            new Handler(Looper.getMainLooper()).post(go);
        }
    }
}
