package in.raldeto.raldeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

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
    public void aboutUsMarksTheHeadOfficeAndCentresOnIt() {
        GoogleMapDelegate map = map(Robolectric.buildActivity(AboutUsActivity.class).setup().get());
        assertMarker(map, "Example Utility Head Office", 18.004745, 79.556997);
        assertTrue(map.getUiSettings().zoomControlsEnabled);
    }

    private static GoogleMapDelegate map(FragmentActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMap().a;
    }

    private static void assertMarker(GoogleMapDelegate map, String title, double lat, double lon) {
        List<r4.b_2> markers = map.getMarkers();
        assertEquals(1, markers.size());
        assertEquals(title, markers.get(0).o);
        assertEquals(new LatLng(lat, lon), markers.get(0).n);
        assertEquals(new LatLng(lat, lon), map.getCameraTarget());
    }
}
