/*
 * Dialog click listener whose onClick does nothing with the dialog or the button index.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class SelfReadingV2UploadDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
