/*
 * Opens a saved meter reading's photo in a zoom viewer when its thumbnail is tapped, using the
 * adapter activity's dialogContext.
 */
package app.ui;

import android.view.View;

import app.consumer.MeterReadingRecord;

import in.cyvarel.com.imagepickerlibrary.ImageZoomLauncher;

public final class ReadingPhotoClickListener implements View.OnClickListener {

    public final MeterReadingRecord record;


    public final SavedReadingsAdapter owner;

    public ReadingPhotoClickListener(SavedReadingsAdapter owner, MeterReadingRecord record) {

        this.record = record;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        try {
            // The new launcher is stored in the static ImageZoomLauncher.current before it is
            // configured and shown. Any exception is printed and swallowed, so a failed open
            // leaves the list as it was.
            ImageZoomLauncher imagePicker = new ImageZoomLauncher(owner.activity.dialogContext);
            ImageZoomLauncher.current = imagePicker;
            ImageZoomLauncher.current.type = 1;
            ImageZoomLauncher.current.title = "Meter Reading Photo";
            ImageZoomLauncher.current.path = record.getPhotoPath();
            ImageZoomLauncher.current.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
