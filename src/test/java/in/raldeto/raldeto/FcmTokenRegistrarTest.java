package in.raldeto.raldeto;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.google.firebase.auth.FirebaseAuth;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import app.ui.FcmTokenRegistrar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J22: the messaging token registration, run by the signed-in user's ID-token task as the app runs
 * its other requests (nothing in the tree constructs it: the app has no messaging service that
 * would hand it a token). Its answer is only printed, so the printed reply is what is read.
 */
@RunWith(RobolectricTestRunner.class)
public class FcmTokenRegistrarTest {

    private final PrintStream out = System.out;

    @After
    public void clear() {
        System.setOut(out);
        System.clearProperty("raldeto.signedIn");
    }

    @Test
    public void sendsTheMessagingTokenAndTheDeviceId() {
        Screens.signedIn(true);
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        FirebaseAuth.getInstance().f.J().p(new FcmTokenRegistrar("fcm-token-1", app));
        Screens.await(() -> printed.toString().contains("\"login\":true"));
        assertTrue(printed.toString(), printed.toString()
                .contains("Messaging token fcm-token-1 registered for device a1b2c3d4."));
    }
}
