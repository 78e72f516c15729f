package io.realm;

/** Stand-in for Realm's RealmObject under its shortened name (stubs/, see README). */
public abstract class x_2 extends RealmObject {
}
