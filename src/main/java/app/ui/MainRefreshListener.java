package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.raldeto.raldeto.MainActivityV2;

public final class MainRefreshListener implements SwipeRefreshLayout.f_2 {
    public final MainActivityV2 activity;

    /**
     * Constructs a new instance.
     *
     * @param activity parent activity instance
     */
    public MainRefreshListener(final MainActivityV2 activity) {
        this.activity = activity;
    }
}
