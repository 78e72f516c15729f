/*
 * Starts a KVAH meter reading in the external scanning app, the same way the KVA listener does,
 * with the scan type set to KVAH. The intent carries the consumer number, meter number, name and
 * previous KVAH reading as extras. It stores a new image file path under SelfReadings in
 * kvahImageFile before launching. If no activity handles the intent, a toast is shown and the
 * app's store page is opened, first through a market: link, then through the web page.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import in.raldeto.raldeto.App;
import in.raldeto.raldeto.SelfReadingV3Activity;

import java.io.File;
import java.util.List;

public final class KvahScanClickListener implements View.OnClickListener {
    public final SelfReadingV3Activity activity;

    public KvahScanClickListener(SelfReadingV3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        Intent scanIntent = new Intent();
        scanIntent.setAction(Intent.ACTION_SEND);
        scanIntent.setType("bsmrscan/meter");
        scanIntent.putExtra("ACCESS_KEY", "YOUR_ACCESS_KEY");
        scanIntent.setPackage("in.coral.met");

        scanIntent.putExtra("BOARD_CODE", "RALDETO");
        scanIntent.putExtra("SCAN_TYPE", "KVAH");

        scanIntent.putExtra("PREV_READING", activity.previousKvahReading);
        scanIntent.putExtra("PREV_READING_DATE", "");
        scanIntent.putExtra("CONSUMER_NO", activity.consumerNumberInput.getText());
        scanIntent.putExtra("METER_NO", activity.meterSerialNo + "");
        scanIntent.putExtra("CONSUMER_NAME", activity.consumerName + "");

        File imageDir = App.getInstance().externalAppDir;
        imageDir = new File(imageDir, File.separator + "SelfReadings");
        // Creates any missing folders and does no harm when SelfReadings already exists; the
        // returned flag is ignored.
        imageDir.mkdirs();
        // The millisecond timestamp keeps each tap's file name distinct, so repeated scans do not
        // share one path.
        activity.kvahImageFile = new File(imageDir, File.separator + "IMG_KVAH" + System.currentTimeMillis() + ".jpg");

        PackageManager pm = activity.getPackageManager();
        // An empty list from this query is the signal that no scanner app can take the intent.
        List<ResolveInfo> appList = pm.queryIntentActivities(scanIntent, PackageManager.MATCH_DEFAULT_ONLY);

        if (appList.size() > 0) {
            // proceed
            activity.startActivityForResult(scanIntent, 1001);
        } else {
            // alert
            Toast.makeText(activity.selfActivity, "Meter Reading App Not Found!", Toast.LENGTH_SHORT).show();
            try {
                // If no store app handles market: links, the catch below opens the HTTPS store
                // page instead.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=in.coral.met")));
            } catch (ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=in.coral.met")));
            }
        }
    }
}
