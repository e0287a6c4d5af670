package com.alnorix.base.ormdb.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class stored as one table. With useVersion the table carries the version in its name,
 * so a class with a new version starts with an empty table.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DBTable {
    String name();

    int version() default 1;

    boolean useVersion() default false;
}
