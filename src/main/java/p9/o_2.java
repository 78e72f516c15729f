package p9;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Retrofit's {@code @POST} under its shortened name: the relative path of a POST endpoint. n9.u
 * reads it when it runs a service method through the real Retrofit.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface o_2 {
    String value() default "";
}
