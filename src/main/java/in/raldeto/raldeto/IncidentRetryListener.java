package in.raldeto.raldeto;

import android.content.DialogInterface;

/**
 * Retry button that reruns uploadImage with the owner's stored intent and photo path.
 */
public final class IncidentRetryListener implements DialogInterface.OnClickListener {

    public final IncidentRetryContext context;

    public IncidentRetryListener(IncidentRetryContext context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        IncidentUploadCallback callback = context.owner;
        callback.activity.uploadImage(callback.intent, callback.message);
    }
}
