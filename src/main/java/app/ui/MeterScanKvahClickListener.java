/*
 * Launches the external meter-scanning app for a KVAH reading with the consumer's details as
 * extras, and stores on the activity the image file prepared for the result. When nothing can take
 * the intent, a toast is shown and the user is sent to the scanning app's store page.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import in.raldeto.raldeto.App;
import in.raldeto.raldeto.SelfReadingV4Activity;

import java.io.File;

public final class MeterScanKvahClickListener implements View.OnClickListener {
    public final SelfReadingV4Activity activity;

    public MeterScanKvahClickListener(SelfReadingV4Activity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("bsmrscan/meter");
        intent.putExtra("ACCESS_KEY", "YOUR_ACCESS_KEY");
        intent.setPackage("in.coral.met");
        intent.putExtra("BOARD_CODE", "EXAMPLEBOARD");
        intent.putExtra("SCAN_TYPE", "KVAH");
        intent.putExtra("PREV_READING", activity.previousKvahReading);
        intent.putExtra("PREV_READING_DATE", "");
        intent.putExtra("CONSUMER_NO", activity.consumerNoInput.getText());
        intent.putExtra("METER_NO", "" + activity.meterSerialNo);
        intent.putExtra("CONSUMER_NAME", "" + activity.consumerName);

        // The folder is created if absent; a false result from mkdirs, which also happens when it
        // already exists, is ignored.
        File path = new File(App.getInstance().externalAppDir, File.separator + "SelfReadings");
        path.mkdirs();
        // Assigned before the app check, so it is set even when no scanner is found. The IMG_KVAH
        // prefix plus epoch milliseconds gives each tap a fresh name.
        activity.kvahImageFile = new File(path, File.separator + "IMG_KVAH" + System.currentTimeMillis() + ".jpg");

        // The app is launched only when at least one activity matches, so startActivityForResult
        // cannot fail with ActivityNotFoundException.
        boolean isIntentSafe = activity.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;

        if (isIntentSafe) {
            // The request code 1001 is shared with the KVA listener.
            activity.startActivityForResult(intent, 1001);
        } else {
            Toast.makeText(activity.selfRef, "Meter Reading App Not Found!", Toast.LENGTH_SHORT).show();
            try {
                // If no app handles the market: URI, the https store page is opened instead,
                // outside any try.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=in.coral.met")));
            } catch (ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=in.coral.met")));
            }
        }
    }
}
