package in.raldeto.raldeto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README, Start): runs the app from the manifest's launcher Activity, with App
 * created as the manifest names it and the backend stand-in running, lets the splash's delay pass
 * and prints the screen it reaches. -Draldeto.signedIn=true starts with the device account signed
 * in (home grid); unset or false, signed out (login screen).
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void start() throws Exception {
        String server = backend.BackendServer.start();
        boolean signedIn = Boolean.getBoolean("raldeto.signedIn");
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        System.out.println("App: " + app.getClass().getName() + ", backend stand-in at " + server);
        print(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(screen).getNextStartedActivity();
        screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        if (screen instanceof MainActivityV2) {
            MainActivityV2 home = (MainActivityV2) screen;
            Screens.await(() -> !home.swipeRefresh.isRefreshing());
        }
        print(screen);
        assertEquals(App.class, app.getClass());
        assertEquals(signedIn ? MainActivityV2.class : LoginActivity.class, screen.getClass());
    }

    private static void print(Activity screen) {
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : Screens.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text.replace("\n", "\n  "));
        }
    }
}
