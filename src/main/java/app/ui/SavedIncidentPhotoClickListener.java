/*
 * Opens the image viewer for one saved incident's photo, building a new ImageZoomLauncher on the
 * adapter's activity context.
 */
package app.ui;

import android.view.View;

import in.cyvarel.com.imagepickerlibrary.ImageZoomLauncher;

import app.consumer.IncidentReport;

public final class SavedIncidentPhotoClickListener implements View.OnClickListener {
    public final SavedIncidentAdapter holder;
    public final IncidentReport item;

    public SavedIncidentPhotoClickListener(SavedIncidentAdapter holder, IncidentReport item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            // The static current is replaced on each click, and type 2 and the path are set before
            // show(). Exceptions are only printed.
            ImageZoomLauncher.current = new ImageZoomLauncher(holder.activity.context);
            ImageZoomLauncher.current.type = 2;
            ImageZoomLauncher.current.path = item.getPhotoPath();
            ImageZoomLauncher.current.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
