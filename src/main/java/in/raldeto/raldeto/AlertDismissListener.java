/*
 * Dialog button listener with an empty handler, so a click only lets the AlertDialog close itself.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class AlertDismissListener implements DialogInterface.OnClickListener {
    public AlertDismissListener(){}
    @Override
    public void onClick(DialogInterface dialog, int which) { }
}
