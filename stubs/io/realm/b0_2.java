package io.realm;

import io.realm.internal.Table;

/**
 * Stand-in for Realm's RealmSchema (stubs/, see README): the model classes a Realm holds and the
 * table of each.
 */
public abstract class b0_2 {

    /** The table of a model class, made on its first use. */
    public abstract Table getTable(Class<?> clazz);

    /** The table of the class of that (simple) name. */
    public abstract Table getTable(String className);

    /** The class schema (fields, query descriptors) of a model class. */
    public abstract z_2 getSchemaForClass(Class<?> clazz);
}
