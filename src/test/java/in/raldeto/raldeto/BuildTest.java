/*
 * One Robolectric check that the manifest and compiled resources load: the application object is
 * App, app_name resolves to Raldeto, and the package's launch intent opens SplashActivity.
 */
package in.raldeto.raldeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest and the resources that aapt compiled are what Robolectric loads. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void manifestAndResourcesLoad() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof App);
        assertEquals("Raldeto", context.getString(R.string.app_name));
        // getLaunchIntentForPackage finds the launcher activity declared in the manifest; it
        // returns null when there is none, and the next line would then throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
    }
}
