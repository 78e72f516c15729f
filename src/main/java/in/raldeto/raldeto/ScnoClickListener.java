package in.raldeto.raldeto;

import android.view.View;

import app.consumer.ConsumerAccount;
import picker.ListPickerDialog;

/**
 * Fills the activity's scnoInput with the service number of the account on the clicked row.
 */
public final class ScnoClickListener implements View.OnClickListener {
    public final SavedServicesClickListener holder;
    public final ListPickerDialog dialog;
    public final ConsumerAccount reading;

    public ScnoClickListener(SavedServicesClickListener readingViewHolder,
                             ListPickerDialog dialog,
                             ConsumerAccount reading) {

        this.holder = readingViewHolder;
        this.dialog = dialog;
        this.reading = reading;
    }

    @Override
    public final void onClick(View v) {
        // The picker is dismissed before the number is written.
        dialog.dismiss();
        holder.registerComplaint.scnoInput.setText(reading.getScno());
    }
}
