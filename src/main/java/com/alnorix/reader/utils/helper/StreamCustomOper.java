package com.alnorix.reader.utils.helper;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Operators for Stream.custom(). */
public class StreamCustomOper {

    /** The elements in reverse order. */
    public static class Reverse<T> implements Function<Stream<T>, Stream<T>> {
        @Override
        public Stream<T> apply(Stream<T> stream) {
            List<T> list = new ArrayList<>(stream.toList());
            Collections.reverse(list);
            return Stream.of(list);
        }
    }
}
