package reflect;

import java.lang.reflect.AccessibleObject;

import com.google.gson.internal.JavaVersion;
import reflect.a_2;
import reflect.c_2;

public abstract class ReflectionAccessor {

  /**
   * The implementation is picked once, at class load, by comparing JavaVersion.getMajorJavaVersion() with 9.
   */
  public static final ReflectionAccessor IMPL = JavaVersion.getMajorJavaVersion() < 9 ? new a_2() : new c_2();

  public abstract void makeAccessible(AccessibleObject ao);

}
