package app.ui;

import android.app.Activity;
import android.widget.Toast;

import com.billdesk.sdk.LibraryPaymentStatusProtocol;

import java.io.Serializable;

/**
 * The BillDesk payment page's callback (the "callback" extra of PaymentOptions): tells the user
 * whether the payment went through, from the AuthStatus of BillDesk's pipe-separated response.
 */
public final class PaymentsCallback implements LibraryPaymentStatusProtocol, Serializable {

    /** AuthStatus of a successful transaction. */
    public static final String AUTH_STATUS_SUCCESS = "0300";

    @Override
    public final void paymentStatus(String status, Activity context) {
        String[] fields = status == null ? new String[0] : status.split("\\|", -1);
        String message;
        if (fields.length > 14 && AUTH_STATUS_SUCCESS.equals(fields[14])) {
            message = "Payment successful";
        } else {
            // Field 24 is the error description, before the checksum.
            message = "Payment not completed" + (fields.length > 24 ? " (" + fields[24] + ")" : "");
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
