package io.realm;

/**
 * Stand-in for Realm's RealmObject (stubs/, see README): the base of the model classes. The
 * in-memory store keeps the model objects themselves, so it holds no state of its own here.
 */
public abstract class RealmObject {
}
