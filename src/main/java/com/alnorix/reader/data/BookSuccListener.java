package com.alnorix.reader.data;

/** Receives the result of a successful book request. */
public interface BookSuccListener<T> {
    void onNotify(T data);
}
