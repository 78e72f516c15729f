/*
 * Holds an IncidentReportingActivity for listeners such as LocationSettingsClickListener; the
 * second constructor argument goes to BaseActivityHelper and the first is kept in this class's
 * field.
 */
package app.ui;

import app.common.BaseActivityHelper;

import in.raldeto.raldeto.IncidentReportingActivity;

public final class IncidentReportingBase extends BaseActivityHelper {

    public IncidentReportingBase(IncidentReportingActivity activity, IncidentReportingActivity activity1) {
        super(activity1);
        this.activity = activity;
    }

    public final IncidentReportingActivity activity;
}
