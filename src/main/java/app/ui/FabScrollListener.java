/*
 * Shows the floating action button while the list scrolls toward its start (negative dy) and hides
 * it while scrolling toward the end. Scroll-state changes are ignored.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabScrollListener extends RecyclerView.OnScrollListener {
    public final FloatingActionButton fab;

    public FabScrollListener(FloatingActionButton fab) { this.fab = fab; }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) { }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A dy of zero leaves the button in its current state.
        if (dy < 0) {
            fab.show();
        } else if (dy > 0) {
            fab.hide();
        }
    }
}
