package com.alnorix.base.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Key/value settings backed by a java.util.Properties file. Changes stay in memory until save().
 */
public class PropFile extends PropMem {
    private final String mFileName;
    private String mErrInfo;

    public PropFile(String fileName) {
        mFileName = fileName;
    }

    /** Loads the file over the current values; a missing file loads nothing. */
    public synchronized void load() {
        File file = new File(mFileName);
        if (!file.isFile()) {
            return;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            mProps.load(in);
            mErrInfo = null;
        } catch (IOException e) {
            mErrInfo = String.valueOf(e);
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    /** Drops the values in memory and loads the file again. */
    public synchronized void reload() {
        mProps.clear();
        load();
    }

    public synchronized boolean save() {
        File parent = new File(mFileName).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(mFileName);
            mProps.store(out, null);
            mErrInfo = null;
            return true;
        } catch (IOException e) {
            mErrInfo = String.valueOf(e);
            return false;
        } finally {
            IOUtils.closeQuietly(out);
        }
    }

    /** The error of the last load or save, null when it succeeded. */
    public synchronized String getErrInfo() {
        return mErrInfo;
    }
}
