/*
 * Responds to changes in the linked accounts collection of MyAccountActivity. The first change
 * installs a LinkedServicesAdapter over activity.accounts. Later changes show or hide the
 * empty-state container and tell the existing adapter to redraw the list.
 */
package app.ui;

import android.view.View;

import in.raldeto.raldeto.MyAccountActivity;

import io.realm.RealmChangeListener;
import io.realm.a0_2;

public final class MyAccountListener implements RealmChangeListener<a0_2> {
    public final MyAccountActivity activity;

    public MyAccountListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChange(a0_2 data) {
        if (activity.accountsRecycler.getAdapter() != null) {
            View v;
            int visibility;
            // Any stored account hides the empty container; an empty collection shows it, and
            // INVISIBLE keeps its layout space either way.
            if (activity.accounts.size() > 0) {
                v = activity.emptyContainer;
                visibility = View.INVISIBLE;
            } else {
                v = activity.emptyContainer;
                visibility = View.VISIBLE;
            }
            v.setVisibility(visibility);
            activity.accountsRecycler.getAdapter().notifyDataSetChanged();
        } else {
            LinkedServicesAdapter ad = new LinkedServicesAdapter(activity, activity.accounts);
            activity.accountsRecycler.setAdapter(ad);
        }
    }
}
