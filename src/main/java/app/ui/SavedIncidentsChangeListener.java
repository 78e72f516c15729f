/*
 * Keeps the saved-incidents list in step with Realm. The first change notification creates a
 * SavedIncidentAdapter over activity.savedItems and attaches it, and later notifications only call
 * notifyDataSetChanged.
 */
package app.ui;

import in.raldeto.raldeto.SavedForLaterActivity;

import io.realm.RealmChangeListener;
import io.realm.a0_2;

public final class SavedIncidentsChangeListener implements RealmChangeListener {
    public final SavedForLaterActivity activity;

    public SavedIncidentsChangeListener(SavedForLaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChange(Object o) {
        a0_2 data = (a0_2) o;
        if (activity.recyclerView.getAdapter() != null)
            activity.recyclerView.getAdapter().notifyDataSetChanged();
        else {
            // The adapter reads activity.savedItems rather than the object passed to onChange.
            SavedIncidentAdapter adapter = new SavedIncidentAdapter(activity, activity.savedItems);
            activity.recyclerView.setAdapter(adapter);
        }
    }
}
