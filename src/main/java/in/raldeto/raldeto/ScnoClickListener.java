package in.raldeto.raldeto;

import android.view.View;

import app.consumer.ConsumerAccount;
import dialogs.ReadingDialog;

/**
 * Fills the activity's scnoView with the service number of the account on the clicked row.
 */
public final class ScnoClickListener implements View.OnClickListener {
    public final ReadingViewHolder holder;
    public final ReadingDialog dialog;
    public final ConsumerAccount reading;

    public ScnoClickListener(ReadingViewHolder readingViewHolder,
                             ReadingDialog dialog,
                             ConsumerAccount reading) {

        this.holder = readingViewHolder;
        this.dialog = dialog;
        this.reading = reading;
    }

    @Override
    public final void onClick(View v) {
        // The reading dialog is dismissed before the number is written.
        dialog.dismiss(false, false);
        holder.owner.activity.scnoView.setText(reading.getScno());
    }
}
