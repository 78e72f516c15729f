/*
 * Forwards a click to its callback with the dialog it was built with; AlertDialogs attaches it to
 * the negative button, which is hidden whenever that callback is null.
 */
package app.otp;

import android.view.View;

import androidx.appcompat.app.b_2;

public final class NegativeButtonListener implements View.OnClickListener {

    public final AlertDialogs.DialogCallback callback;
    public final b_2 dialog;

    public NegativeButtonListener(AlertDialogs.DialogCallback callback, b_2 dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        callback.onAction(dialog);
    }

}
