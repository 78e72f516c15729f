/*
 * Empty handler for the Cancel button of the V4 upload retry dialog; the dialog dismisses itself.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class SelfReadingV4RetryDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
