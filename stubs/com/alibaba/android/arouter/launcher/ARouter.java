// Replacement for ARouter's runtime (com.alibaba.android.arouter, arouter-api). The real arouter-api
// finds its route tables by scanning the APK's dex files for classes that arouter-compiler
// generated, and a Robolectric run has neither. This one routes a path to the Activity that
// carries @Route(path = ...) (arouter-annotation, served) among the Activities the app's manifest
// declares (as on Android, an undeclared screen can't be started). @Route is kept only in the
// class files (CLASS retention), so RouteTable reads it from there.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static volatile Application application;

    private ARouter() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("ARouter::Parameter is invalid!");
        }
        return new Postcard(path);
    }

    /** The Application given to init, else the one context belongs to. */
    public static Context appContext(Context context) {
        if (application != null) {
            return application;
        }
        return context != null ? context.getApplicationContext() : null;
    }
}
