package io.realm;

/** Stand-in for Realm's RealmChangeListener (stubs/, see README): onChange(t) after a change. */
public interface RealmChangeListener<T> extends m_2<T> {

    void onChange(T t);

    @Override
    default void a(T t) {
        onChange(t);
    }
}
