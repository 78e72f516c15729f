package io.realm.internal;

/** Stand-in for Realm's RealmObjectProxy under its shortened name (stubs/, see README). */
public interface m_2 extends RealmObjectProxy {
}
