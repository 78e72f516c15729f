/*
 * Handles the instant-pay button: when InputHelper.getLength of the USCNO field is 8 it fetches
 * the bill for that number and dismisses the dialog, otherwise it flags the field and leaves the
 * dialog open.
 */
package app.otp;

import android.view.View;

import util.InputHelper;

import app.ui.PaymentDialogHelper;

public final class InstantPayClickListener implements View.OnClickListener {
    public final InstantPayDialog fragment;

    public InstantPayClickListener(InstantPayDialog instantPayDialog) {
        fragment = instantPayDialog;
    }

    @Override
    public final void onClick(View view) {
        InstantPayDialog fragment = this.fragment;
        // Any other length, for example 7 or 9, shows the error and returns before the dismissal
        // below.
        if (InputHelper.getLength(fragment.uscnoField) != 8) {
            fragment.uscnoField.setError("Please enter valid USCNO");
            fragment.uscnoField.requestFocus();
            return;
        } else {
            String LocalValue = fragment.uscnoField.getText().toString();
            PaymentDialogHelper.fetchBillAndShow(fragment.activity, LocalValue);
        }
        try {
            try {
                // f0 is called with both flags false; an exception from it is printed and not
                // rethrown.
                fragment.f0(false, false);
            } catch (Exception e10) {
                e10.printStackTrace();
            }
        } catch (Throwable th2) {
            throw th2;
        }
    }
}
