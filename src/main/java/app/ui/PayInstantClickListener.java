package app.ui;

import android.view.View;

import in.raldeto.raldeto.PayBillsActivity;

import app.otp.InstantPayDialog;

public final class PayInstantClickListener implements View.OnClickListener {
    public final PayBillsActivity activity;

    public PayInstantClickListener(PayBillsActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        InstantPayDialog fragment = new InstantPayDialog(activity.selfActivity);
        androidx.fragment.app.z_2 manager = activity.y();
        try {
            // Show the dialog only if it is not already showing
            if (manager.D("PayInstantDialog") == null) {
                fragment.i0(manager, "PayInstantDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
