/*
 * Marks methods with lifecycle events; runtime retention lets reflection read them.
 */
package com.telrenor.pod.common.annotation;

import com.telrenor.pod.common.timeline.LifecycleEvent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface LogLifecycle {
    // Because this isn't named value, usages must write values = {...}; omitted, it lists no
    // events.
    LifecycleEvent[] values() default {};
}
