/*
 * Dialog button handler that opens the system app-details settings screen for this app's own
 * package. It uses the holder's activity both for the package name and to start the screen.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class AppSettingsDialogListener implements DialogInterface.OnClickListener {
    public final IncidentReportingBase holder;

    public AppSettingsDialogListener(IncidentReportingBase holder) { this.holder = holder; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button wired to this listener opens the same
        // screen.
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + holder.activity.getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        holder.activity.startActivity(intent);
    }
}
