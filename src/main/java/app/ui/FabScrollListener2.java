/*
 * Shows the floating action button while a RecyclerView scrolls toward the top and hides it while
 * the list scrolls down.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabScrollListener2 extends RecyclerView.OnScrollListener {

    public final FloatingActionButton fab;

    public FabScrollListener2(FloatingActionButton fab) {
        this.fab = fab;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A zero vertical delta, such as a purely horizontal scroll, leaves the button as it is.
        if (dy < 0) {
            fab.show();
        } else if (dy > 0) {
            fab.hide();
        }

    }
}
