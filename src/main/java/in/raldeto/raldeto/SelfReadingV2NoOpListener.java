/*
 * Cancel handler for the Retry alert in SelfReadingV2UploadFailureListener; its click runs no
 * code, so no upload restarts.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class SelfReadingV2NoOpListener implements DialogInterface.OnClickListener {
    public SelfReadingV2NoOpListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
