package com.alnorix.reader.utils.mgr;

import android.os.Looper;

/** Life of a pooled manager: init, then config with the looper it works on, and exit. */
public interface IManager {
    void init();

    void config(Looper looper);

    void exit();
}
