package c6;

import android.content.Context;

/**
 * Stand-in for Firebase's FirebaseApp under its shortened name (stubs/, see README): h initializes
 * the default app of the process; a new Application means a new process, so a new app.
 */
public final class d {

    private static volatile d instance;

    private final Context context;

    private d(Context context) {
        this.context = context;
    }

    /** FirebaseApp.initializeApp(context) */
    public static d h(Context context) {
        Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (d.class) {
            if (instance == null || instance.context != applicationContext) {
                instance = new d(applicationContext);
            }
            return instance;
        }
    }

    /** The default app; throws when h has not run in this process. */
    public static d getInstance() {
        d app = instance;
        if (app == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return app;
    }
}
