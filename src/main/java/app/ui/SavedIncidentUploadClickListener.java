/*
 * Uploads one saved-for-later incident by handing the adapter's activity, the IncidentReport and
 * its photo path to SavedForLaterActivity.uploadImage.
 */
package app.ui;

import android.view.View;

import in.raldeto.raldeto.SavedForLaterActivity;

import app.consumer.IncidentReport;

public final class SavedIncidentUploadClickListener implements View.OnClickListener {
    public final SavedIncidentAdapter holder;
    public final IncidentReport item;

    public SavedIncidentUploadClickListener(SavedIncidentAdapter holder, IncidentReport item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The path is read when clicked, not when bound.
        SavedForLaterActivity.uploadImage(holder.activity, item, item.getPhotoPath());
    }
}
