/*
 * Runs one resolution attempt for a failed connection held in a ResultHolder, and acts only while
 * its ResolutionHelper is started. A result with its own PendingIntent is handed to
 * GoogleApiActivity through the lifecycle fragment. Otherwise GoogleApiAvailability is asked for
 * an error resolution intent; if one exists, its error dialog fragment is shown. Error code 18
 * gets an indeterminate progress dialog plus an update listener, and any other error is reported
 * back through onResolutionFailed.
 */
package auth.client.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;

import common.ConnectionResult;
import common.GoogleApiAvailability;
import support.ErrorStrings;
import support.Preconditions;
import android.view.View;

public final class FailureResolutionTask implements Runnable {
    public final ResolutionHelper helper;
    public final ResultHolder resultHolder;

    public FailureResolutionTask(ResolutionHelper helper, ResultHolder resultHolder) {
        this.helper = helper;
        this.resultHolder = resultHolder;
    }

    @Override
    public final void run() {
        // When the helper is not started, the run does nothing and the holder is left untouched.
        if (this.helper.started) {
            ConnectionResult connectionResult = this.resultHolder.connectionResult;
            ResolutionHelper resolutionHelper;
            if (connectionResult.hasResolution()) {
                ResolutionHelper callback = this.helper;
                LifecycleFragment lifecycleFragment = callback.lifecycleFragment;
                Activity activity = callback.getActivity();
                PendingIntent pendingIntent = connectionResult.pendingIntent;
                // The PendingIntent is checked non-null even though hasResolution was true, before
                // it is packed into the intent.
                Preconditions.checkNotNull(pendingIntent);
                int clientId = this.resultHolder.clientId;
                int activityMarker = GoogleApiActivity.o;
                // The intent carries the pending intent, the failing client id and notify_manager
                // set to false, and the fragment starts it with request code 1.
                Intent intent = new Intent(activity, GoogleApiActivity.class);
                intent.putExtra("pending_intent", pendingIntent);
                intent.putExtra("failing_client_id", clientId);
                intent.putExtra("notify_manager", false);
                lifecycleFragment.startActivityForResult(intent, 1);
            } else {
                resolutionHelper = this.helper;
                GoogleApiAvailability googleApiAvailability = resolutionHelper.availability;
                Activity activity = resolutionHelper.getActivity();
                ResolutionHelper resolutionHelper2;
                // A non-null resolution intent for this error code leads to the standard error
                // dialog fragment, with the helper passed as its listener.
                if (googleApiAvailability.getErrorResolutionIntent(connectionResult.errorCode, activity, null) != null) {
                    GoogleApiAvailability googleApiAvailability2 = this.helper.availability;
                    Activity activity2 = this.helper.getActivity();
                    resolutionHelper2 = this.helper;
                    googleApiAvailability2.showErrorDialogFragment(activity2, resolutionHelper2.lifecycleFragment, connectionResult.errorCode, resolutionHelper2);
                } else if (connectionResult.errorCode == 18) {
                    Activity activity3 = this.helper.getActivity();
                    resolutionHelper2 = this.helper;
                    ProgressBar progressBar = new ProgressBar(activity3, null, android.R.attr.progressBarStyleLarge);
                    progressBar.setIndeterminate(true);
                    progressBar.setVisibility(View.VISIBLE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity3);
                    builder.setView(progressBar);
                    builder.setMessage(ErrorStrings.getErrorString(activity3, 18));
                    builder.setPositiveButton("", null);
                    AlertDialog create = builder.create();
                    GoogleApiAvailability.showDialog(activity3, create, "GooglePlayServicesUpdatingDialog", resolutionHelper2);
                    GoogleApiAvailability googleApiAvailability3 = this.helper.availability;
                    Context applicationContext = this.helper.getActivity().getApplicationContext();
                    UpdatingDialogCallback updatingDialogCallback = new UpdatingDialogCallback(this, create);
                    googleApiAvailability3.getClass();
                    GoogleApiAvailability.registerUpdateListener(applicationContext, updatingDialogCallback);
                } else {
                    // Every other error ends the attempt by reporting the result and its client id
                    // to the helper.
                    resolutionHelper2 = this.helper;
                    resolutionHelper2.onResolutionFailed(connectionResult, this.resultHolder.clientId);
                }
            }
        }
    }
}
