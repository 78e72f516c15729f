/*
 * Dialog button handler with an empty click method, leaving only the dialog's default dismissal.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class RetryCancelNoOpListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
