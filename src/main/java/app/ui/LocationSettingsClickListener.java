/*
 * Opens the system location-source settings from a dialog button, starting them through the
 * activity held by IncidentReportingBase.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {

    public final IncidentReportingBase host;

    public LocationSettingsClickListener(IncidentReportingBase host) {
        super();
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // startActivityForResult with request code 2 makes the activity's result handler run when
        // the user comes back from settings.
        host.activity.startActivityForResult(intent, 2);
    }
}
