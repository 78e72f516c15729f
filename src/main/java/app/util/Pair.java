/*
 * Immutable holder of two values with value-based equality. Two pairs are equal when each
 * component is equal or both are null, and the hash combines the two component hashes.
 */
package app.util;

import io.realm.r_2;

/**
 * Two component tuple
 *
 */
public final class Pair<F, S> {
  public final F first;
  public final S second;
  
  /**
   * Both arguments are cast to the type parameters F and S, and the first is always an r_2.b_2.
   */
  public Pair(final r_2.b_2 first, @SuppressWarnings({"unused", "SameParameterValue"}) final Object second) {
    this.first = (F) first;
    this.second = (S) second;
  }
  
  @Override public boolean equals(final Object objs) {
    if (!(objs instanceof Pair)) {
      return false;
    }
  
    final Pair<?, ?> another = (Pair<?, ?>) objs;
    
    return (another.first == first || (another.first != null && another.first.equals(first)))
        && (another.second == second || (another.second != null && another.second.equals(second)));
  }
  
  @Override
  public int hashCode() {
    return (first == null ? 0 : first.hashCode())
        ^ (second == null ? 0 : second.hashCode());
  }
  
  @Override
  public String toString() {
    return "Pair{" + first + " " + second + "}";
  }
}
