package com.alnorix.reader.data;

/** Reader channel of the store and classify pages; each gets its own tab. */
public enum BookChannel {
    MALE,
    FAMALE,
}
