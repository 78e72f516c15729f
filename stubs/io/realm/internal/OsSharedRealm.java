package io.realm.internal;

/**
 * Stand-in for Realm's OsSharedRealm (stubs/, see README): the shared part of a Realm instance; here
 * only what it can do on the calling thread (deliver change notifications or not).
 */
public final class OsSharedRealm {

    public final u8.a_2 capabilities = new u8.a_2();
}
