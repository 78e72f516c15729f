/*
 * Opens a zoomable view of one incident's photo, loaded from the record's image URL, when its
 * thumbnail is tapped.
 */
package app.ui;

import android.view.View;

import in.cyvarel.com.imagepickerlibrary.ImageZoomLauncher;

import app.consumer.ComplaintRecord;

import in.raldeto.raldeto.ReportedIncidentsActivity;

public final class IncidentPhotoClickListener implements View.OnClickListener {
    public final IncidentsAdapter adapter;
    public final ComplaintRecord incident;

    public IncidentPhotoClickListener(IncidentsAdapter adapter, ComplaintRecord incident) {
        this.adapter = adapter;
        this.incident = incident;
    }

    @Override
    public final void onClick(View view) {
        try {
            ReportedIncidentsActivity incidentsActivity = adapter.activity.owner;
            ImageZoomLauncher viewer = new ImageZoomLauncher(incidentsActivity);
            // The new viewer is stored in the static current field before it is configured, and
            // show is called through that field, so the instance just set up is the one displayed.
            ImageZoomLauncher.current = viewer;
            viewer.type = 1;
            viewer.title = "Incident Photo";
            viewer.path = incident.getImageUrl();
            ImageZoomLauncher.current.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
