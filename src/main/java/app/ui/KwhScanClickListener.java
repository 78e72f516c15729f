/*
 * Starts a KWH meter reading in the external scanning app with the same extras as the KVA and KVAH
 * listeners. Unlike those two, it launches directly and handles ActivityNotFoundException rather
 * than checking the list of handlers first. When the launch fails, it shows a snackbar and opens a
 * web redirect URL in the browser. That URL carries a device identifier, the previous KWH reading
 * and the URL-encoded consumer, service, meter, name and mobile values. The identifier joins Build
 * fields with the first non-loopback IPv4 address and keeps only word characters.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import in.raldeto.raldeto.App;
import in.raldeto.raldeto.SelfReadingV3Activity;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import serial.adapters.ApiRequest;

public final class KwhScanClickListener implements View.OnClickListener {
    public final SelfReadingV3Activity activity;

    public KwhScanClickListener(SelfReadingV3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        Intent scanIntent = new Intent();
        scanIntent.setAction(Intent.ACTION_SEND);
        scanIntent.setType("bsmrscan/meter");
        scanIntent.setPackage("in.coral.met");

        scanIntent.putExtra("ACCESS_KEY", "YOUR_ACCESS_KEY");
        scanIntent.putExtra("BOARD_CODE", "RALDETO");
        scanIntent.putExtra("SCAN_TYPE", "KWH");

        scanIntent.putExtra("PREV_READING", activity.previousKwhReading);
        scanIntent.putExtra("PREV_READING_DATE", "");
        scanIntent.putExtra("CONSUMER_NO", activity.consumerNumberInput.getText());
        scanIntent.putExtra("METER_NO", activity.meterSerialNo + "");
        scanIntent.putExtra("CONSUMER_NAME", activity.consumerName + "");

        File imageDir = App.getInstance().externalAppDir;
        imageDir = new File(imageDir, File.separator + "SelfReadings");
        imageDir.mkdirs();
        // The millisecond timestamp gives each tap its own image path in kwhImageFile.
        activity.kwhImageFile = new File(imageDir, File.separator + "IMG_KWH" + System.currentTimeMillis() + ".jpg");

        PackageManager pm = activity.getPackageManager();
        pm.queryIntentActivities(scanIntent, PackageManager.MATCH_DEFAULT_ONLY).size();

        try {
            // With no matching activity, this call throws ActivityNotFoundException, which leads
            // to the web fallback below.
            activity.startActivityForResult(scanIntent, 1001);
        } catch (ActivityNotFoundException e) {

            Snackbar.make(activity.kvaButton, "Install Self Meter Reading App!", Snackbar.LENGTH_LONG).show();

            // first non-loopback IPv4 address of the device, empty if none is found
            String deviceId = "";
            try {
                search:
                for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                        if (!address.isLoopbackAddress()) {
                            String hostAddress = address.getHostAddress();
                            // Text forms of IPv6 addresses contain ':', so this check keeps only
                            // IPv4 addresses.
                            if (hostAddress.indexOf(':') < 0) {
                                deviceId = hostAddress;
                                // The labelled break leaves both loops at the first match, so
                                // later interfaces are never examined.
                                break search;
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            // The address goes last, so without one the identifier is only the joined Build
            // values.
            deviceId = Build.BOARD + Build.BRAND + Build.DEVICE + Build.DISPLAY +
                    Build.HOST + Build.ID + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT +
                    Build.TAGS + Build.TYPE + Build.USER + deviceId;
            // \W removes everything except letters, digits and underscore; for example, "A-1 b.2"
            // becomes "A1b2", and the dots of an IPv4 address disappear too.
            deviceId = deviceId.replaceAll("\\W", "");

            ApiRequest apiRequest = new ApiRequest();
            apiRequest.addProperty("KWH", activity.previousKwhReading);
            // Uri.encode percent-escapes the consumer, service, meter, name and mobile values, so
            // a space or '&' in them cannot break the query; String.valueOf writes a null field as
            // the text "null".
            String apiUrl = "https://selfmr.bharatsmr.com/appRedirect?BOARD_CODE=RALDETO&ACCESS_KEY=YOUR_ACCESS_KEY&DEVICE_ID=" + deviceId + "&APP_ID=in.raldeto.raldeto&REQ_READING_VALUES=[KWH]&PREV_READING_VALUES=" + apiRequest.toString() + "&PREV_READING_DATE=&AVG_UNITS=&CONTRACTED_LOAD=&CONSUMER_NO="+Uri.encode(activity.consumerNumberInput.getText().toString())+"&SERVICE_NO="+Uri.encode(String.valueOf(activity.serviceNo))+"&CATEGORY=&PHASE=&METER_NO="+Uri.encode(String.valueOf(activity.meterSerialNo))+"&CONSUMER_NAME="+Uri.encode(String.valueOf(activity.consumerName))+"&MOBILE_NO="+Uri.encode(activity.phoneInput.getText().toString());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(apiUrl));
            activity.startActivity(intent);
        }
    }
}
