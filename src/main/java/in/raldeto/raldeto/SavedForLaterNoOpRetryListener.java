/*
 * Cancel handler for the Retry alert shown by SavedForLaterUploadFailureListener; the click runs
 * no code, so no new upload starts.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class SavedForLaterNoOpRetryListener implements DialogInterface.OnClickListener {
    public SavedForLaterNoOpRetryListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
