/*
 * Click listener that closes the AlertDialog it was built with whenever the view it is attached to
 * is clicked.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    /**
     * Constructs a new instance.
     *
     * @param dialog dialog instance
     */
    public DismissDialogClickListener(final AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
