/*
 * Empty dialog click listener, set through builder.b on the Retry dialog shown by
 * V4UploadRetryContext.then.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class SelfReadingV4KvaUploadRetryCancelListener implements DialogInterface.OnClickListener {
    @Override public void onClick(DialogInterface dialog, int which) {
        // intentionally empty
    }
}
