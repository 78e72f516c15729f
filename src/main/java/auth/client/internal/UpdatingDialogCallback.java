package auth.client.internal;

import android.app.AlertDialog;

/**
 * Told when Play services has been updated while its "updating" dialog was up: the dialog goes and
 * the task's helper checks again.
 */
public final class UpdatingDialogCallback {

    public final FailureResolutionTask task;

    public final AlertDialog dialog;

    public UpdatingDialogCallback(FailureResolutionTask task, AlertDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    public void onUpdated() {
        task.helper.resolved();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
