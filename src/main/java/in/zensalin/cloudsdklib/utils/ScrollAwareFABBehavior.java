package in.zensalin.cloudsdklib.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    /**
     * Lets CoordinatorLayout create the behavior by reflection when it is named in layout XML.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
    }

    @Override
    public final void l(final CoordinatorLayout layout, final View child, final int dy) {
        FloatingActionButton button = (FloatingActionButton)child;
        // Only positive dy while visible, or negative dy while not visible, is acted on; zero dy
        // does nothing.
        if (dy > 0 && button.getVisibility() == View.VISIBLE) {
            button.h(null, true);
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

            button.n();
            return;
        }

    }

    @Override
    public final boolean q(final CoordinatorLayout layout, final View child, final View directTargetChild, final View target, final int axes, final int type) {
        FloatingActionButton button = (FloatingActionButton)child;
        // Only axes equal to 2, the vertical axis, are accepted; horizontal or combined axes are
        // refused.
        return axes == 2;
    }
}
