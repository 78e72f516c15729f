/*
 * Makes a reflected member accessible by calling setAccessible(true) directly, trying nothing
 * else.
 */
package reflect;

import java.lang.reflect.AccessibleObject;

/** Gson's PreJava9ReflectionAccessor: plain setAccessible. */
final class PreJava9ReflectionAccessor extends ReflectionAccessor {

    @Override
    public void makeAccessible(AccessibleObject ao) {
        ao.setAccessible(true);
    }
}
