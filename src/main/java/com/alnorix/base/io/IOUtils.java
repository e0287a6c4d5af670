package com.alnorix.base.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
            // nothing left to do with a stream that fails to close
        }
    }

    public static void closeQuietly(OutputStream out) {
        closeQuietly((Closeable) out);
    }

    /** Reads the stream to its end and closes it; null when the stream is null or fails. */
    public static String readStreamToStr(InputStream in, String charset) {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString(charset);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /** The file's text, or null when it does not exist or cannot be read. */
    public static String readFileToStr(String path, String charset) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try {
            return readStreamToStr(new FileInputStream(file), charset);
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes text to path, creating missing parent directories; false on failure. */
    public static boolean writeText(String path, String text, String charset) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(text.getBytes(charset));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }
}
