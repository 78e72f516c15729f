/*
 * Drives two screens on their own under Robolectric. The first is a bottom-navigation activity
 * whose text view follows the selected tab. The second is a pair of fragments, hosted in a bare
 * FragmentActivity, that swap into each other on button clicks. Each test builds its own activity,
 * so the tests share no state.
 */
package in.raldeto.raldeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J26: the leftover template screens, started by Intent. */
@RunWith(RobolectricTestRunner.class)
public class TemplateScreensTest {

    @Test
    public void bottomNavShowsTheChosenSection() {
        BottomNavActivity screen = Robolectric.buildActivity(BottomNavActivity.class).setup().get();
        BottomNavigationView nav = screen.findViewById(R.id.nav_view);
        // Selecting by id fires the view's item-selected listener, so mTextMessage is read
        // straight away without idling the looper.
        nav.setSelectedItemId(R.id.navigation_dashboard);
        assertEquals(screen.getString(R.string.title_dashboard), screen.mTextMessage.getText().toString());
        nav.setSelectedItemId(R.id.navigation_notifications);
        assertEquals(screen.getString(R.string.title_notifications), screen.mTextMessage.getText().toString());
    }

    @Test
    public void firstAndSecondNavigateToEachOtherAndBackReturns() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the first fragment at once, so its button is already in the view tree for
        // the next lookup.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FirstFragment()).commitNow();
        host.findViewById(R.id.button_first).performClick();
        // The click's fragment change may be queued on the main looper, and idling runs it before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(host) instanceof SecondFragment);
        host.findViewById(R.id.button_second).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(host) instanceof FirstFragment);
        // Back is expected to undo only the latest swap, so the second fragment returns rather
        // than the first.
        host.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(host) instanceof SecondFragment);
    }

    /**
     * Reads whichever fragment now fills android.R.id.content, the container that both fragments
     * occupy in turn.
     */
    private static Fragment shown(FragmentActivity host) {
        return host.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }
}
