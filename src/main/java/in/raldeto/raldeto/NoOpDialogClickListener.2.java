package in.raldeto.raldeto;

import android.content.DialogInterface;

/**
 * Click listener with an empty body, for dialog buttons that need no action of their own.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
