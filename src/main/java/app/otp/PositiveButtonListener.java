/*
 * Forwards a click on the positive button to its callback, passing the dialog it was built with,
 * so the callback decides whether to dismiss.
 */
package app.otp;

import android.view.View;

import androidx.appcompat.app.b_2;

public final class PositiveButtonListener implements View.OnClickListener {
    public final AlertDialogs.DialogCallback callback;
    public final b_2 dialog;

    public PositiveButtonListener(AlertDialogs.DialogCallback callback, b_2 dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        callback.onAction(dialog);
    }

}
