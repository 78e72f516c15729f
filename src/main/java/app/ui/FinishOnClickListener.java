/*
 * Dialog button handler that closes the given WebActivity whenever any button of the dialog is
 * pressed, without looking at which one.
 */
package app.ui;

import android.content.DialogInterface;

import in.raldeto.raldeto.WebActivity;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final WebActivity activity;

    public FinishOnClickListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
