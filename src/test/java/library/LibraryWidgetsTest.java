/*
 * Applies AppTheme to an activity and checks that ThemeElevationConfig reads the same overlay
 * flag, overlay color, surface color and density as Material's ElevationOverlayProvider on that
 * context. It then puts a RecyclerView and a FAB carrying ScrollAwareFABBehavior into a
 * CoordinatorLayout and calls the layout's nested-scroll methods directly. The main looper is
 * idled after each scroll so that posted visibility changes land before the checks.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.elevation.ElevationOverlayProvider;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.raldeto.raldeto.R;
import in.zensalin.cloudsdklib.utils.ScrollAwareFABBehavior;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import theme.ThemeElevationConfig;

/**
 * The Material pieces on the app theme: ThemeElevationConfig reads the same elevation overlay as
 * Material's ElevationOverlayProvider, and ScrollAwareFABBehavior hides a list's FAB on scrolling
 * down and shows it again on scrolling up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryWidgetsTest {

    @Test
    public void elevationAndFab() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The theme is set before either reader is built, since ElevationOverlayProvider resolves
        // its values from the context in its constructor.
        activity.setTheme(R.style.AppTheme);
        ThemeElevationConfig config = new ThemeElevationConfig(activity);
        ElevationOverlayProvider material = new ElevationOverlayProvider(activity);
        assertEquals(material.isThemeElevationOverlayEnabled(), config.overlayEnabled);
        assertEquals(material.getThemeElevationOverlayColor(), config.overlayColor);
        assertEquals(material.getThemeSurfaceColor(), config.surfaceColor);
        // A non-zero surface color shows that the theme attribute actually resolved, so the
        // equality above is not just two unresolved zeros.
        assertNotEquals(0, config.surfaceColor);
        // Density is compared with a delta of 0, so the config must copy the display metric
        // exactly.
        assertEquals(activity.getResources().getDisplayMetrics().density, config.density, 0f);

        CoordinatorLayout layout = new CoordinatorLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        layout.addView(list, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FloatingActionButton fab = new FloatingActionButton(activity);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // CoordinatorLayout finds a child's behavior through its layout params; the null
        // AttributeSet stands in place of the attributes inflation would pass to this constructor.
        params.setBehavior(new ScrollAwareFABBehavior(activity, null));
        layout.addView(fab, params);
        // setContentView attaches the layout to the activity's window before any scroll is sent.
        activity.setContentView(layout);

        // The layout asks each child's behavior, so true for a vertical touch scroll shows that
        // ScrollAwareFABBehavior takes part.
        assertTrue(layout.onStartNestedScroll(list, list, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH));
        // CoordinatorLayout forwards nested scrolls only to behaviors that accepted one, so this
        // call must come before onNestedScroll.
        layout.onNestedScrollAccepted(list, list, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
        // A consumed downward scroll of 30 pixels should hide the FAB.
        layout.onNestedScroll(list, 0, 30, 0, 0, ViewCompat.TYPE_TOUCH);
        shadowOf(Looper.getMainLooper()).idle();
        // The FAB is checked as not VISIBLE rather than as one exact state, because hiding may end
        // in GONE or INVISIBLE.
        assertNotEquals(View.VISIBLE, fab.getVisibility());
        // An upward scroll of 30 pixels, with the same acceptance still in place, should show the
        // FAB again.
        layout.onNestedScroll(list, 0, -30, 0, 0, ViewCompat.TYPE_TOUCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, fab.getVisibility());
        // A horizontal scroll is refused, so the behavior reacts only to vertical scrolling.
        assertFalse(layout.onStartNestedScroll(list, list, ViewCompat.SCROLL_AXIS_HORIZONTAL, ViewCompat.TYPE_TOUCH));
    }
}
