/*
 * Dialog button listener with an empty click handler, so a press only closes the dialog.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class UploadFailedDismissListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
