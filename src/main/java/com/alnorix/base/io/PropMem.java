package com.alnorix.base.io;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;

/**
 * Key/value settings kept in memory only.
 */
public class PropMem {
    protected final Properties mProps = new Properties();

    public synchronized String getProperty(String key, String def) {
        return mProps.getProperty(key, def);
    }

    public synchronized void setProperty(String key, String value) {
        mProps.setProperty(key, value);
    }

    public synchronized void delProperty(String key) {
        mProps.remove(key);
    }

    public synchronized void delAll() {
        mProps.clear();
    }

    public synchronized Collection<String> listPropertys() {
        return new ArrayList<>(mProps.stringPropertyNames());
    }
}
