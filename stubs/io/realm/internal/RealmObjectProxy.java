package io.realm.internal;

/**
 * Stand-in for Realm's RealmObjectProxy (stubs/, see README): what a managed proxy of a model class
 * implements. This in-memory store keeps the model objects themselves, so it makes no proxies.
 */
public interface RealmObjectProxy {

    /** realm$injectObjectContext. */
    void b();
}
