/*
 * On click, calls ReportIncidentDetailsEntryActivity.validateInputs and stops if it fails, leaving
 * the screen open with no result. Otherwise it copies the name, email, description and phone
 * fields into a fresh intent under "name", "email", "desc" and "phone". It adds "m" set to "N",
 * returns the intent as the activity result and finishes.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import in.raldeto.raldeto.ReportIncidentDetailsEntryActivity;

/**
 * Returns the entered incident details to the caller and finishes. It differs from
 * IncidentSaveForLaterClickListener only in the "m" extra.
 */
public final class IncidentSubmitNowClickListener implements View.OnClickListener {
    public final ReportIncidentDetailsEntryActivity activity;

    public IncidentSubmitNowClickListener(ReportIncidentDetailsEntryActivity reportIncidentDetailsEntryActivity) {
        this.activity = reportIncidentDetailsEntryActivity;
    }

    @Override
    public final void onClick(View view) {
        ReportIncidentDetailsEntryActivity reportIncidentDetailsEntryActivity = this.activity;
        if (ReportIncidentDetailsEntryActivity.validateInputs(reportIncidentDetailsEntryActivity)) {
            Intent intent = new Intent();
            // The fields are read only once validation has passed, so the caller gets the same
            // text that was checked.
            intent.putExtra("name", reportIncidentDetailsEntryActivity.nameInput.getText().toString());
            intent.putExtra("email", reportIncidentDetailsEntryActivity.emailInput.getText().toString());
            intent.putExtra("desc", reportIncidentDetailsEntryActivity.descriptionInput.getText().toString());
            intent.putExtra("phone", reportIncidentDetailsEntryActivity.phoneInput.getText().toString());
            intent.putExtra("m", "N");
            // -1 equals Activity.RESULT_OK, telling the caller this finish carries data.
            reportIncidentDetailsEntryActivity.setResult(-1, intent);
            reportIncidentDetailsEntryActivity.finish();
        }
    }
}
