package app.ui;

import android.view.View;

import app.consumer.MeterReadingRecord;

import com.google.android.gms.internal.firebase_auth_api.p7_2;

/**
 * Opens the photo picker for one saved meter reading.
 */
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
            p7_2 imagePicker = new p7_2(owner.activity.dialogContext);
            // The new instance replaces the static r on every click. All settings are applied to
            // it before b() runs.
            p7_2.r = imagePicker;
            p7_2.r.o = 1;
            p7_2.r.q = "Meter Reading Photo";
            // The record's current photo path is passed in along with the title and mode 1.
            p7_2.r.n = record.getPhotoPath();
            p7_2.r.b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
