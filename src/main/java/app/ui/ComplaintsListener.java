/*
 * Responds to changes in the stored complaints collection of MyComplaints. On the first change it
 * installs a ComplaintsAdapter over activity.complaints. Later changes toggle the empty-state
 * container and tell the existing adapter to redraw.
 */
package app.ui;

import android.view.View;

import in.raldeto.raldeto.MyComplaints;

import io.realm.RealmChangeListener;
import io.realm.a0_2;

public final class ComplaintsListener implements RealmChangeListener<a0_2> {
    public final MyComplaints activity;

    public ComplaintsListener(MyComplaints activity) {
        this.activity = activity;
    }

    @Override
    public final void onChange(a0_2 data) {
        if (activity.complaintsList.getAdapter() != null) {
            View v;
            int visibility;
            // The container is hidden once any complaint exists and shown when the list is empty;
            // INVISIBLE keeps its layout space.
            if (activity.complaints.size() > 0) {
                v = activity.container;
                visibility = View.INVISIBLE;
            } else {
                v = activity.container;
                visibility = View.VISIBLE;
            }
            v.setVisibility(visibility);

            activity.complaintsList.getAdapter().notifyDataSetChanged();
        } else {
            ComplaintsAdapter ad = new ComplaintsAdapter(activity, activity.complaints);
            activity.complaintsList.setAdapter(ad);
        }
    }
}
