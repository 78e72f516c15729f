package db;

import android.content.Context;

import io.realm.p_2;

/**
 * Opens the app's Realm: the constructor keeps the context, init() (or initialize()) sets Realm up
 * with it, getRealm() sets it up and hands out the default instance.
 */
public final class RealmProvider {

    private static Context context;

    public RealmProvider(Context context) {
        RealmProvider.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void init() {
        p_2.init(context);
    }

    public static void initialize() {
        init();
    }

    public static p_2 getRealm() {
        init();
        return p_2.I();
    }
}
