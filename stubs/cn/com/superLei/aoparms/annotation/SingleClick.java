/*
 * Stand-in for the aoparms library's @SingleClick. Marks an onClick method whose repeated taps are
 * filtered: a second click on one of the listed view ids within `value` milliseconds is dropped
 * by SingleClickAspect. Kept at run time, because the woven listeners read it by reflection.
 */
package cn.com.superLei.aoparms.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {

    /** Minimum time in milliseconds between two clicks on the same view id. */
    long value() default 1000;

    /** View ids that are filtered; an empty list filters every clicked view. */
    int[] ids() default {};
}
