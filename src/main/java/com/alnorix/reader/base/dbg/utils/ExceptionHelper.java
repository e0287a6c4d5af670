package com.alnorix.reader.base.dbg.utils;

import com.alnorix.base.crypt.MD5;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionHelper {

    /** The full stack trace, causes included. */
    public static String toStr(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    /**
     * The same id for the same exception class thrown at the same place, so repeats are counted
     * together whatever their messages say.
     */
    public static String toID(Throwable t) {
        StringBuilder sb = new StringBuilder(t.getClass().getName());
        StackTraceElement[] trace = t.getStackTrace();
        for (int i = 0; i < trace.length && i < 5; i++) {
            sb.append('|').append(trace[i]);
        }
        return MD5.encryptStr(sb.toString());
    }
}
