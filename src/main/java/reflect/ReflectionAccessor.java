package reflect;

import java.lang.reflect.AccessibleObject;

import k7.k_2;
import reflect.a_2;
import reflect.c_2;

public abstract class ReflectionAccessor {

  /**
   * The implementation is picked once, at class load, by comparing k_2.a with 9.
   */
  public static final ReflectionAccessor IMPL = k_2.a < 9 ? new a_2() : new c_2();

  public abstract void makeAccessible(AccessibleObject ao);

}
