/*
 * Dialog click listener whose onClick ignores both the dialog and the button index.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class DismissNoOpListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
