package io.realm;

/**
 * Stand-in for Realm's ordered-collection change listener under its shortened name (stubs/, see
 * README): a change listener of results.
 */
public interface s_2<T> extends m_2<T> {
}
