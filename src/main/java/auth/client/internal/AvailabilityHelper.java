/*
 * Tracks, through a task, whether Google Play services become available for the activity of a
 * lifecycle fragment. The helper registers itself with the fragment under a fixed tag.
 * checkAvailability has three outcomes: it completes the task with null, fails it when there is no
 * activity, or passes a ConnectionResult to the inherited startResolution flow. If that flow
 * fails, onResolutionFailed fails the task with an ApiException. Destroying the host cancels the
 * task unless it has already finished.
 */
package auth.client.internal;

import android.app.Activity;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.CancellationException;

import api.ApiException;
import common.ConnectionResult;
import tasks.TaskCompletionSource;
import tasks.TaskImpl;
import com.google.android.gms.common.api.CommonStatusCodes;

public final class AvailabilityHelper extends ResolutionHelper {
    public TaskCompletionSource<Void> availabilityTask = new TaskCompletionSource<>();

    public AvailabilityHelper(LifecycleFragment lifecycleFragment) {
        super(lifecycleFragment);
        lifecycleFragment.addCallback("GmsAvailabilityHelper", this);
    }

    @Override
    public final void onDestroy() {
        this.availabilityTask.trySetException(new CancellationException("Host activity was destroyed before Google Play services could be made available."));
    }

    @Override
    public final void checkAvailability() {
        Activity activity = this.lifecycleFragment.getActivity();
        if (activity == null) {
            this.availabilityTask.trySetException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR, null, null)));
            return;
        }
        int isGooglePlayServicesAvailable = this.availability.isGooglePlayServicesAvailable(activity);
        // Zero means available. The flag and result are set under the task's lock so only the
        // first completer goes on, and that caller alone flushes the listeners, outside the lock.
        if (isGooglePlayServicesAvailable == 0) {
            // Completes the task with a null result unless it is already complete.
            TaskImpl<Void> task = this.availabilityTask.task;
            synchronized (task.lock) {
                if (task.complete) {
                    return;
                }
                task.complete = true;
                task.result = null;
            }
            task.listenerQueue.flush(task);
        } else if (!this.availabilityTask.task.isComplete()) {
            startResolution(new ConnectionResult(isGooglePlayServicesAvailable, null), 0);
        }
    }

    @Override
    public final void onResolutionFailed(ConnectionResult connectionResult, int i) {
        String str = connectionResult.errorMessage;
        if (str == null) {
            str = "Error connecting to Google Play services";
        }
        this.availabilityTask.setException(new ApiException(new Status(connectionResult.errorCode, str, connectionResult.pendingIntent), connectionResult));
    }
}
