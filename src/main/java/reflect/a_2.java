package reflect;

import java.lang.reflect.AccessibleObject;

/** Gson's PreJava9ReflectionAccessor under its shortened name: plain setAccessible. */
final class a_2 extends ReflectionAccessor {

    @Override
    public void makeAccessible(AccessibleObject ao) {
        ao.setAccessible(true);
    }
}
