package com.alnorix.reader.info.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an API method that catches and reports every exception instead of throwing it. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface AutoCatchException {
}
