package in.zensalin.cloudsdklib.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.view.ViewCompat;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    /**
     * Lets CoordinatorLayout create the behavior by reflection when it is named in layout XML.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
    }

    @Override
    public final void onNestedScroll(final CoordinatorLayout layout, final FloatingActionButton child, final View target,
            final int dxConsumed, final int dy, final int dxUnconsumed, final int dyUnconsumed, final int type) {
        FloatingActionButton button = (FloatingActionButton)child;
        // Only positive dy while visible, or negative dy while not visible, is acted on; zero dy
        // does nothing.
        if (dy > 0 && button.getVisibility() == View.VISIBLE) {
            // Hidden as INVISIBLE, not GONE: CoordinatorLayout sends no nested scrolls to a GONE
            // child, so a GONE button would never be shown again.
            button.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dy < 0 && button.getVisibility() != View.VISIBLE) {
            boolean snackbarShown = false;
            for(int index = 0; index < layout.getChildCount(); ++index) {
                if (layout.getChildAt(index) instanceof Snackbar.SnackbarLayout) {
                    snackbarShown = true;
                    break;
                }
            }
            // The offset is only reset while no snackbar is pushing the button up
            if (!snackbarShown) {
                button.setTranslationY(0.0F);
            }

            button.show();
            return;
        }

    }

    @Override
    public final boolean onStartNestedScroll(final CoordinatorLayout layout, final FloatingActionButton child, final View directTargetChild, final View target, final int axes, final int type) {
        // Only the vertical axis is accepted; horizontal or combined axes are
        // refused.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
