/*
 * Handles the UPI button in the payment dialog. Each tap signs a fresh link from the stored
 * amount, service number and due date and passes it to PaymentDialogHelper.launchUpi.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.View;

import app.payment.UpiLinkBuilder;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

public final class UpiPayClickListener implements View.OnClickListener {

    public final PaymentDialogHelper helper;

    public final Context context;
    public final String amount;
    public final String uscno;
    public final String dueDate;

    public UpiPayClickListener(PaymentDialogHelper helper, Activity activity, String amount, String uscno, String dueDate) {
        this.helper = helper;
        this.context = activity;
        this.amount = amount;
        this.uscno = uscno;
        this.dueDate = dueDate;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The reference is ANDROID_ID, an underscore and the tap time in milliseconds, so two
            // taps produce different links.
            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            long timeStamp = System.currentTimeMillis();
            String serial = UpiLinkBuilder.createSignedUri(deviceId + "_" + timeStamp, amount, uscno, dueDate);
            helper.launchUpi(serial);
        } catch (InvalidAlgorithmParameterException | InvalidKeyException | NoSuchAlgorithmException | SignatureException e) {
            // Signing failures are rethrown unchecked from the click handler rather than shown to
            // the user.
            throw new RuntimeException(e);
        }
    }
}
