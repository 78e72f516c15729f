/*
 * Application class, created once per process before any activity. onCreate stores itself in the
 * static instance, sets a StrictMode VM policy, works out two storage folders named after the app,
 * registers the default notification channel, and creates the folders if they are missing. logout
 * signs out of Firebase Authentication, runs a RealmClearMigration on the Realm from
 * RealmProvider, starts SplashActivity and finishes the caller's task stack.
 */
package in.raldeto.raldeto;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;

import db.RealmProvider;
import app.ui.RealmClearMigration;

import com.google.firebase.auth.FirebaseAuth;

import gallery.loader.StorageUtils;

import java.io.File;

public class App extends Application {

    /**
     * Returns null until onCreate has run; after that it always returns the same process-wide
     * object.
     */
    public static synchronized App getInstance() {
        return instance;
    }
    public final void logout(androidx.appcompat.app.AppCompatActivity activity) {
        // sign out the user
        FirebaseAuth.getInstance().signOut();
        new RealmProvider(this);
        // The migration runs after sign-out and before the splash screen is started.
        RealmProvider.getRealm().H(new RealmClearMigration());
        // redirect the user to the splash screen
        Intent intent = new Intent(this, SplashActivity.class);
        // The splash screen is started before finishAffinity, so the task is not left without an
        // activity when this one and those below it are finished.
        activity.startActivity(intent);

        // close this activity and the ones below it in the task
        activity.finishAffinity();
    }

    public static App instance;
    public File appDir;
    public File externalAppDir;

    @Override
    public final void onCreate() {
        super.onCreate();

        // Set first, so getInstance works for anything called later in this method.
        instance = this;
        c6.d.h(this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // An empty builder gives a VM policy with no checks, which replaces any earlier VM policy.
        StrictMode.setVmPolicy(builder.build());

        // For example, storage path P and app name N give P/N.
        this.appDir = new File(StorageUtils.getStoragePath(this) +
            File.separator + getString(R.string.app_name));

        // Path to app-specific external storage directory
        this.externalAppDir = new File((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ?
                this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() :
                StorageUtils.getStoragePath(this)) +
            File.separator +
            getString(R.string.app_name));

        System.out.println("App exists: " + this.appDir.exists());
        System.out.println("App folder path : " + this.appDir.getAbsolutePath());

        CharSequence name = getString(R.string.channel_name);
        String description = getString(R.string.channel_description);
        String channelId = getString(R.string.default_notification_channel_id);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        // Creating a channel whose id already exists updates it, so repeating this on every start
        // creates no duplicates.
        NotificationChannel channel = new NotificationChannel(channelId, name, importance);
        channel.setDescription(description);
        // Register the channel with the system
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        if (null != notificationManager) {
            notificationManager.createNotificationChannel(channel);
        }
        // mkdirs also creates any missing parent folders.
        if (!this.appDir.exists())
            this.appDir.mkdirs();

        if(!this.externalAppDir.exists())
            this.externalAppDir.mkdirs();
    }
}
