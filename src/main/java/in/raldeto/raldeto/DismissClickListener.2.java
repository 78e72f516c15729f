package in.raldeto.raldeto;

import android.content.DialogInterface;

/**
 * This is the OK button handler of the spot-issued error alert.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes itself; nothing else to do.
    }
}
