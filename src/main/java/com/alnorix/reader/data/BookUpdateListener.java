package com.alnorix.reader.data;

/** Receives a later update of one item of a result already delivered. */
public interface BookUpdateListener<T> {
    void onNotify(T data);
}
