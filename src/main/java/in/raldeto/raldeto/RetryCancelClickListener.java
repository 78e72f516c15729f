package in.raldeto.raldeto;

import android.content.DialogInterface;

/**
 * This is the second button handler of the upload failure alert. Clicking it does not retry.
 */
public final class RetryCancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes itself; nothing else to do.
    }
}
