/**
 * Stand-in for Animal Sniffer's IgnoreJRERequirement (stubs/, see README): a compile-time marker
 * that OkHttp's sources carry (animal-sniffer-annotations, which the build's class path lacks; with
 * org.codehaus.mojo:animal-sniffer-annotations on it this file can go).
 */
package org.codehaus.mojo.animal_sniffer;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Documented
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE})
public @interface IgnoreJRERequirement {
}
