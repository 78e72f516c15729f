/**
 * Stand-in for the Checker Framework's NotOnlyInitialized (stubs/, see README): a compile-time
 * marker that Play services' sources carry (checker-qual, which the build's class path lacks; with
 * org.checkerframework:checker-qual on it this file can go).
 */
package org.checkerframework.checker.initialization.qual;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NotOnlyInitialized {
}
