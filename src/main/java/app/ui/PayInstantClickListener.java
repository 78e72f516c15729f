/*
 * Opens the InstantPayDialog on the pay-bills screen, using the tag PayInstantDialog so a second
 * copy is not added while one is attached.
 */
package app.ui;

import android.view.View;

import in.raldeto.raldeto.PayBillsActivity;

import app.otp.InstantPayDialog;
import androidx.fragment.app.FragmentManager;

public final class PayInstantClickListener implements View.OnClickListener {
    public final PayBillsActivity activity;

    public PayInstantClickListener(PayBillsActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // A new dialog object is built on every click, even when the tag check then skips it.
        InstantPayDialog fragment = new InstantPayDialog(activity.selfActivity);
        FragmentManager manager = activity.getSupportFragmentManager();
        try {
            // Show the dialog only if it is not already showing
            if (manager.findFragmentByTag("PayInstantDialog") == null) {
                fragment.i0(manager, "PayInstantDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
