package com.alnorix.base.trace;

import android.util.Log;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log output of the module. Messages are "{}" patterns filled in order with the arguments, and
 * are tagged "comp/mod". Nothing is written while CFG_OUT is false.
 */
public final class Logger {
    public static boolean CFG_OUT = true;
    public static String CFG_TAG = "ALNORIX";
    /** When set, each line written to logcat is also appended to this file. */
    public static String CFG_LOG_FILE;

    private Logger() {
    }

    public static void logV(String comp, String mod, String fmt, Object... args) {
        log(Log.VERBOSE, comp, mod, fmt, args);
    }

    public static void logD(String comp, String mod, String fmt, Object... args) {
        log(Log.DEBUG, comp, mod, fmt, args);
    }

    public static void logI(String comp, String mod, String fmt, Object... args) {
        log(Log.INFO, comp, mod, fmt, args);
    }

    public static void logW(String comp, String mod, String fmt, Object... args) {
        log(Log.WARN, comp, mod, fmt, args);
    }

    public static void logE(String comp, String mod, String fmt, Object... args) {
        log(Log.ERROR, comp, mod, fmt, args);
    }

    public static void printStackTrace(Throwable t) {
        if (!CFG_OUT || t == null) {
            return;
        }
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        write(Log.WARN, sw.toString());
    }

    /** Replaces each "{}" of fmt with the next argument; extra placeholders stay as they are. */
    public static String format(String fmt, Object... args) {
        if (fmt == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(fmt.length() + 32);
        int argIdx = 0;
        int from = 0;
        int at;
        while ((at = fmt.indexOf("{}", from)) >= 0 && args != null && argIdx < args.length) {
            sb.append(fmt, from, at).append(args[argIdx++]);
            from = at + 2;
        }
        sb.append(fmt.substring(from));
        return sb.toString();
    }

    private static void log(int level, String comp, String mod, String fmt, Object... args) {
        if (!CFG_OUT) {
            return;
        }
        write(level, String.format("[%s/%s] %s", comp, mod, format(fmt, args)));
    }

    private static void write(int level, String msg) {
        Log.println(level, CFG_TAG, msg);
        if (CFG_LOG_FILE == null) {
            return;
        }
        synchronized (Logger.class) {
            try (Writer w = new FileWriter(CFG_LOG_FILE, true)) {
                String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
                w.write(time + " " + msg + "\n");
            } catch (Exception ignored) {
                // the log file is optional
            }
        }
    }
}
