/*
 * Click handler on the saved-for-later screen that opens IncidentReportingActivity through the
 * activity's context field, with no extras and no result expected.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import in.raldeto.raldeto.IncidentReportingActivity;
import in.raldeto.raldeto.SavedForLaterActivity;

public final class OpenIncidentReportListener implements View.OnClickListener {
    public final SavedForLaterActivity activity;

    public OpenIncidentReportListener(SavedForLaterActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.context, IncidentReportingActivity.class));
    }
}
