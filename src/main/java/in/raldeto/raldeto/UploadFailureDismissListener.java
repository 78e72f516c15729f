/*
 * Empty handler for the Cancel button of the self-reading upload failure dialog, so the dialog
 * just closes.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class UploadFailureDismissListener implements DialogInterface.OnClickListener {
    public UploadFailureDismissListener(){}
    @Override
    public void onClick(DialogInterface dialog, int which) { }

}
