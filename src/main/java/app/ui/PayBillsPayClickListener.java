/*
 * Starts the bill fetch and payment sheet for one pay-bills row by handing
 * PaymentDialogHelper.fetchBillAndShow the row's USCNO and the screen's selfActivity.
 */
package app.ui;

import android.view.View;

import in.raldeto.raldeto.PayBillsActivity;

import app.consumer.ConsumerAccount;

public final class PayBillsPayClickListener implements View.OnClickListener {
    public final PayBillsServicesAdapter adapter;
    public final ConsumerAccount service;

    public PayBillsPayClickListener(PayBillsServicesAdapter adapter, ConsumerAccount service) {
        this.adapter = adapter;
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        PayBillsActivity parent = adapter.activity.selfActivity;
        String uscno = service.getUscno();
        // No click-time check is made here, so every tap starts its own fetch.
        PaymentDialogHelper.fetchBillAndShow(adapter.activity.selfActivity, uscno);
    }
}
