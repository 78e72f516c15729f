package db;

import android.content.Context;

/**
 * Stores a JSON array of model objects in Realm: in one transaction the objects of the class stored
 * so far are replaced by those of the array.
 */
public final class RealmJsonSaver<T> {

    private final Context context;
    private final Class<T> type;

    public RealmJsonSaver(Context context, Class<T> type) {
        this.context = context;
        this.type = type;
    }

    public void save(String json) {
        new RealmProvider(context);
        RealmProvider.getRealm().H(realm -> {
            realm.delete(type);
            realm.createAllFromJson(type, json);
        });
    }
}
