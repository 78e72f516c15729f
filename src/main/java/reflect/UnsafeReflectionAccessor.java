package reflect;

import java.lang.reflect.AccessibleObject;

/**
 * Gson's UnsafeReflectionAccessor: the real Gson accessor of this Java
 * (from 9 on, the one that tries sun.misc.Unsafe first) makes the member accessible.
 */
final class UnsafeReflectionAccessor extends ReflectionAccessor {

    @Override
    public void makeAccessible(AccessibleObject ao) {
        com.google.gson.internal.reflect.ReflectionAccessor.getInstance().makeAccessible(ao);
    }
}
