/*
 * Closes the incident reporting screen when a dialog button is pressed; the button index is
 * ignored, so any button wired to this listener finishes the activity.
 */
package app.ui;

import android.content.DialogInterface;

import in.raldeto.raldeto.IncidentReportingActivity;

public final class DialogFinishClickListener implements DialogInterface.OnClickListener {

    public final IncidentReportingActivity activity;

    public DialogFinishClickListener(IncidentReportingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
