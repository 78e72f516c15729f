/*
 * On click, starts the payment SDK's PaymentOptions screen from ViewServiceActivity. It passes the
 * activity's paymentRequest, contact extras and a new PaymentsCallback.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.billdesk.sdk.PaymentOptions;

import in.raldeto.raldeto.ViewServiceActivity;

public final class PaymentClickListener implements View.OnClickListener {
    public final ViewServiceActivity activity;

    /**
     * Constructs a new instance.
     *
     * @param activity parent activity instance
     */
    public PaymentClickListener(final ViewServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PaymentsCallback callback = new PaymentsCallback();
        Intent intent = new Intent(activity, PaymentOptions.class);
        intent.putExtra("msg", activity.paymentRequest); // requestPayload
        intent.putExtra("user-email", "test@bd.com");
        intent.putExtra("user-mobile", "9800000000");
        // A new callback object is created on each click and travels inside the Intent, so it must
        // be a type that putExtra accepts.
        intent.putExtra("callback", callback);
        activity.startActivity(intent);
    }
}
