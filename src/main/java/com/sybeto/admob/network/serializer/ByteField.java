package com.sybeto.admob.network.serializer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of the ad server's binary records: its place (index) and, for numbers stored
 * narrower than their type, its width in bytes (0 = the type's own width).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ByteField {
    int index();

    int bytes() default 0;
}
