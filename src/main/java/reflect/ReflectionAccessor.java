package reflect;

import java.lang.reflect.AccessibleObject;

import com.google.gson.internal.JavaVersion;

public abstract class ReflectionAccessor {

  /**
   * The implementation is picked once, at class load, by comparing JavaVersion.getMajorJavaVersion() with 9.
   */
  public static final ReflectionAccessor IMPL = JavaVersion.getMajorJavaVersion() < 9 ? new PreJava9ReflectionAccessor() : new UnsafeReflectionAccessor();

  public abstract void makeAccessible(AccessibleObject ao);

}
