package com.alnorix.reader.base.ad;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Per-location settings, read from the AdLocType constant. Sizes are in dp. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AdLocTypeConfig {
    /** Whether the ad-free time given by a reward video hides this location. */
    boolean isCanFreeAD() default false;

    int showViewHeight() default 0;

    int showViewMargin() default 0;
}
