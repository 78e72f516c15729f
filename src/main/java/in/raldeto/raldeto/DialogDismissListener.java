/*
 * Button listener with an empty handler; the AlertDialog closes on its own after the click.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        //do nothing here
    }
}
