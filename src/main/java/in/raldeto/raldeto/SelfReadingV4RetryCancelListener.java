/*
 * Dialog button listener with an empty onClick; used as Cancel on the V4 upload failure dialog.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class SelfReadingV4RetryCancelListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
