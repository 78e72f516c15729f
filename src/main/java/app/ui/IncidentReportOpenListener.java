/*
 * Click handler that opens IncidentReportingActivity from a ReportedIncidentsActivity. It builds
 * the intent with that activity's context field, passes no extras and asks for no result.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import in.raldeto.raldeto.IncidentReportingActivity;
import in.raldeto.raldeto.ReportedIncidentsActivity;

public final class IncidentReportOpenListener implements View.OnClickListener {
    public final ReportedIncidentsActivity activity;

    public IncidentReportOpenListener(ReportedIncidentsActivity reportedIncidentsActivity) {
        this.activity = reportedIncidentsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity.context, IncidentReportingActivity.class));
    }
}
