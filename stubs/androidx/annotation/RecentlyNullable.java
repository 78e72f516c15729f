/**
 * Stand-in for Play services' RecentlyNullable (stubs/, see README): newer play-services-basement
 * AARs ship this marker of a recently nullable API in androidx.annotation; 17.0.0 does not.
 */
package androidx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
public @interface RecentlyNullable {
}
