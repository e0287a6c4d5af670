// Part of the ARouter replacement (see ARouter): the path → Activity table of an app: each
// Activity in its manifest whose class file carries @Route(path = ...).
package com.alibaba.android.arouter.launcher;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class RouteTable {
    private static final String TAG = "ARouter";
    private static final String ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;";
    private static final Map<String, Map<String, String>> TABLES = new HashMap<>();

    private RouteTable() {
    }

    /** The class name of the Activity routed at path, or null. */
    public static synchronized String find(Context context, String path) {
        String pkg = context.getPackageName();
        Map<String, String> table = TABLES.get(pkg);
        if (table == null) {
            table = build(context);
            TABLES.put(pkg, table);
        }
        return table.get(path);
    }

    private static Map<String, String> build(Context context) {
        Map<String, String> table = new HashMap<>();
        ActivityInfo[] activities = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            activities = info.activities;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "no package info", e);
        }
        if (activities == null) {
            return table;
        }
        ClassLoader loader = context.getClassLoader();
        for (ActivityInfo activity : activities) {
            String path = routeOf(loader, activity.name);
            if (path != null) {
                table.put(path, activity.name);
            }
        }
        return table;
    }

    /** @Route's path in the class file of className, or null. */
    private static String routeOf(ClassLoader loader, String className) {
        try (InputStream in = loader.getResourceAsStream(className.replace('.', '/') + ".class")) {
            return in == null ? null : readRoute(new DataInputStream(in));
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "can't read " + className, e);
            return null;
        }
    }

    // Class file layout: JVM spec chapter 4.
    private static String readRoute(DataInputStream in) throws IOException {
        if (in.readInt() != 0xCAFEBABE) {
            return null;
        }
        in.readUnsignedShort();
        in.readUnsignedShort();
        int count = in.readUnsignedShort();
        Object[] pool = new Object[count];
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            switch (tag) {
                case 1:
                    pool[i] = in.readUTF();
                    break;
                case 3: case 4:
                    in.readInt();
                    break;
                case 5: case 6:
                    in.readLong();
                    i++;
                    break;
                case 7: case 8: case 16: case 19: case 20:
                    in.readUnsignedShort();
                    break;
                case 15:
                    in.readUnsignedByte();
                    in.readUnsignedShort();
                    break;
                case 9: case 10: case 11: case 12: case 17: case 18:
                    in.readInt();
                    break;
                default:
                    throw new IOException("constant tag " + tag);
            }
        }
        in.readUnsignedShort();
        in.readUnsignedShort();
        in.readUnsignedShort();
        skip(in, in.readUnsignedShort() * 2);
        for (int members = 0; members < 2; members++) {
            int n = in.readUnsignedShort();
            for (int i = 0; i < n; i++) {
                skip(in, 6);
                skipAttributes(in);
            }
        }
        int attributes = in.readUnsignedShort();
        for (int i = 0; i < attributes; i++) {
            Object name = pool[in.readUnsignedShort()];
            int length = in.readInt();
            if ("RuntimeInvisibleAnnotations".equals(name) || "RuntimeVisibleAnnotations".equals(name)) {
                int annotations = in.readUnsignedShort();
                for (int a = 0; a < annotations; a++) {
                    String path = readAnnotation(in, pool);
                    if (path != null) {
                        return path;
                    }
                }
            } else {
                skip(in, length);
            }
        }
        return null;
    }

    /** Reads one annotation; its path if it is @Route. */
    private static String readAnnotation(DataInputStream in, Object[] pool) throws IOException {
        boolean route = ROUTE.equals(pool[in.readUnsignedShort()]);
        String path = null;
        int pairs = in.readUnsignedShort();
        for (int p = 0; p < pairs; p++) {
            Object element = pool[in.readUnsignedShort()];
            String value = readElementValue(in, pool);
            if (route && "path".equals(element)) {
                path = value;
            }
        }
        return path;
    }

    /** Reads one element value; the string if it is a string constant. */
    private static String readElementValue(DataInputStream in, Object[] pool) throws IOException {
        int tag = in.readUnsignedByte();
        switch (tag) {
            case 's':
                return (String) pool[in.readUnsignedShort()];
            case 'e':
                in.readInt();
                return null;
            case '@':
                readAnnotation(in, pool);
                return null;
            case '[':
                int n = in.readUnsignedShort();
                for (int i = 0; i < n; i++) {
                    readElementValue(in, pool);
                }
                return null;
            default:
                in.readUnsignedShort();
                return null;
        }
    }

    private static void skipAttributes(DataInputStream in) throws IOException {
        int n = in.readUnsignedShort();
        for (int i = 0; i < n; i++) {
            in.readUnsignedShort();
            skip(in, in.readInt());
        }
    }

    private static void skip(DataInputStream in, int bytes) throws IOException {
        in.readFully(new byte[bytes]);
    }
}
