package common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import auth.client.internal.LifecycleFragment;
import auth.client.internal.UpdatingDialogCallback;
import support.ErrorStrings;

/**
 * Stand-in for Play services' GoogleApiAvailability under its readable name (stubs/, see README):
 * the availability stand-in (raldeto.playServices) with the error dialogs of the resolution
 * helpers. The error dialog's button starts the code's resolution (the Play Store page of Play
 * services, or its settings) through the lifecycle fragment under request code 2; an update
 * listener hears when the Play services package is (re)installed.
 */
public class GoogleApiAvailability extends com.google.android.gms.common.GoogleApiAvailability {

    /** The package whose (re)installation ends an update. */
    private static final String GMS_PACKAGE = "com.google.android.gms";

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** The resolution of an error code (null when there is none), as getErrorResolutionIntent(context, code, source). */
    public Intent getErrorResolutionIntent(int errorCode, Context context, String trackingSource) {
        return getErrorResolutionIntent(context, errorCode, trackingSource);
    }

    /**
     * Shows the error dialog of errorCode; its button starts the resolution for request code 2.
     * False when the code has no resolution.
     */
    public boolean showErrorDialogFragment(final Activity activity, final LifecycleFragment fragment, int errorCode,
                                           DialogInterface.OnCancelListener cancelListener) {
        final Intent resolution = getErrorResolutionIntent(activity, errorCode, "d");
        if (resolution == null) {
            return false;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(ErrorStrings.getErrorString(activity, errorCode))
                .setPositiveButton(ErrorStrings.getButtonString(errorCode), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fragment.startActivityForResult(resolution, 2);
                    }
                })
                .create();
        showDialog(activity, dialog, "GooglePlayServicesErrorDialog", cancelListener);
        return true;
    }

    /** Shows the dialog on the activity; cancelling it tells cancelListener. */
    public static void showDialog(Activity activity, Dialog dialog, String tag, DialogInterface.OnCancelListener cancelListener) {
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
    }

    /** Tells callback once the Play services package is (re)installed; the receiver is returned. */
    public static BroadcastReceiver registerUpdateListener(final Context context, final UpdatingDialogCallback callback) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context received, Intent intent) {
                Uri data = intent.getData();
                if (data != null && GMS_PACKAGE.equals(data.getSchemeSpecificPart())) {
                    callback.onUpdated();
                    context.unregisterReceiver(this);
                }
            }
        };
        context.registerReceiver(receiver, filter);
        return receiver;
    }
}
