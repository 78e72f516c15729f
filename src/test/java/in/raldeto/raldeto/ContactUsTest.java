/*
 * Checks the two social links on the contact screen and the map on the about-us screen, all
 * through Robolectric. The link test clicks each container and reads the VIEW intent that the
 * click starts. The map test obtains the map from the screen's SupportMapFragment through map(),
 * then assertMarker() checks the single marker, the camera target and the zoom-controls flag.
 */
package in.raldeto.raldeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.SupportMapFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import q4.GoogleMapDelegate;

/** J19: contact us links (tile 116); the about-us screen's map. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    @Test
    public void eachLinkOpensItsPage() {
        ContactUsActivity screen = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // Both clicks happen before either intent is read; getNextStartedActivity hands the
        // intents back in the order they were started.
        screen.findViewById(R.id.twitter_container).performClick();
        Intent x = shadowOf(screen).getNextStartedActivity();
        screen.findViewById(R.id.facebook_container).performClick();
        Intent facebook = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, x.getAction());
        assertEquals("https://x.com/ExampleUtility?lang=en", x.getDataString());
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("https://www.facebook.com/ExampleUtility/", facebook.getDataString());
    }

    @Test
    public void aboutUsMarksTheHeadOfficeAndCentresOnIt() throws Exception {
        GoogleMapDelegate map = map(Robolectric.buildActivity(AboutUsActivity.class).setup().get());
        assertMarker(map, "Example Utility Head Office", 18.004745, 79.556997);
        assertTrue(map.C().zoomControlsEnabled);
    }

    /**
     * Runs the main looper before and after asking the fragment for its map, so the fragment's
     * setup and the callback both get to run.
     */
    private static GoogleMapDelegate map(FragmentActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        // A one-element array lets the lambda hand its argument back; map[0] stays null if the
        // callback has not run.
        p4.b_2[] map = new p4.b_2[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).e0(ready -> map[0] = ready);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0].a;
    }

    /**
     * Requires exactly one marker; its title and position, and the camera target, must all match
     * the expected values within 1e-9, which means the map is centred on that marker.
     */
    private static void assertMarker(GoogleMapDelegate map, String title, double lat, double lon) {
        List<r4.b_2> markers = map.getMarkers();
        assertEquals(1, markers.size());
        assertEquals(title, markers.get(0).o);
        assertEquals(lat, markers.get(0).n.latitude, 1e-9);
        assertEquals(lon, markers.get(0).n.longitude, 1e-9);
        assertEquals(lat, map.getCameraTarget().latitude, 1e-9);
        assertEquals(lon, map.getCameraTarget().longitude, 1e-9);
    }
}
