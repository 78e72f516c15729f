package com.billdesk.sdk;

import android.app.Activity;

/**
 * Stand-in for the BillDesk SDK's LibraryPaymentStatusProtocol (stubs/, see README): the callback
 * that an app passes to PaymentOptions as the "callback" extra (Parcelable or Serializable). The
 * payment page calls paymentStatus with BillDesk's pipe-separated response message before it closes.
 */
public interface LibraryPaymentStatusProtocol {

    /** Receives the response message; context is the payment page that is about to finish. */
    void paymentStatus(String status, Activity context);
}
