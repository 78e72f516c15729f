package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * Stand-in for Realm's Realm (stubs/, see README): an in-memory store, one per app process (a new
 * Application context starts a new one and closes the old instance). Queries, sorts, write
 * transactions (rolled back when they throw), create-from-JSON and deletes work on it for real;
 * results listeners hear of each commit.
 */
public final class p_2 extends io.realm.a_2 {

    /** Realm.Transaction: the writes that executeTransaction runs. */
    public interface a_2 {

        void a(p_2 realm);
    }

    private static Context appContext;
    private static p_2 instance;
    private static final Gson GSON = new Gson();

    public final i_2 v = new i_2(this);

    private p_2() {
    }

    /** Realm.init: the store of this app process; a different Application starts a new store. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != appContext) {
            if (instance != null) {
                instance.close();
            }
            appContext = app;
            instance = new p_2();
        }
    }

    /** getDefaultInstance. */
    public static synchronized p_2 I() {
        if (instance == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return instance;
    }

    @Override
    public b0_2 D() {
        return v;
    }

    /** where: a query on a model class. */
    public <E> RealmQuery<E> K(Class<E> clazz) {
        p();
        return new RealmQuery<>(this, clazz);
    }

    /** executeTransaction: runs the writes and commits them, or rolls them back if they throw. */
    public void H(a_2 transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        synchronized (p_2.class) {
            beginTransaction();
            List<List<Object>> before = v.snapshot();
            try {
                transaction.a(this);
                commitTransaction();
            } catch (RuntimeException | Error e) {
                if (isInTransaction()) {
                    v.restore(before);
                    cancelTransaction();
                }
                throw e;
            }
        }
    }

    /** delete(Class): deletes every object of a model class. */
    public void delete(Class<?> clazz) {
        p();
        v.c(clazz).d();
    }

    /** createAllFromJson: stores one new object of the class for each object of a JSON array. */
    public <E> void createAllFromJson(Class<E> clazz, String json) {
        p();
        checkIsInTransaction();
        if (json == null) {
            return;
        }
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            v.c(clazz).add(GSON.fromJson(element, clazz));
        }
    }
}
