/*
 * Swipe-to-refresh listener that forwards each pull gesture to MainActivityV2.refreshData. It
 * keeps no state of its own beyond the activity reference.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.raldeto.raldeto.MainActivityV2;

public final class MainRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MainActivityV2 activity;

    /**
     * Constructs a new instance.
     *
     * @param activity parent activity instance
     */
    public MainRefreshListener(final MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshData();
    }
}
