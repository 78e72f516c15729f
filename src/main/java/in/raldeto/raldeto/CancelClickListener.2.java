package in.raldeto.raldeto;

import android.content.DialogInterface;

/**
 * The body is empty because the dialog already dismisses itself after any button click.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
