package io.realm;

/**
 * Stand-in for Realm's change listener under its shortened name (stubs/, see README): told of a
 * commit that changed what it watches; a(t) gets the watched results.
 */
public interface m_2<T> {

    void a(T t);
}
