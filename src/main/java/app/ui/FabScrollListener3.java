/*
 * Hides a floating action button or shows it again depending on the direction a RecyclerView
 * scrolls.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabScrollListener3 extends RecyclerView.OnScrollListener {
    public final FloatingActionButton fab;

    public FabScrollListener3(FloatingActionButton fab) {
        this.fab = fab;
    }

    // show the button when scrolling up, hide it when scrolling down
    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // dy is the vertical change since the last callback: negative when the content moves
        // toward its top, positive toward its bottom; zero, as in a purely horizontal scroll,
        // leaves the button unchanged.
        if (dy < 0)
            fab.show();
        else if (dy > 0)
            fab.hide();
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    }
}
