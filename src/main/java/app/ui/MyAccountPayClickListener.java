/*
 * Pay button handler for one linked-service row. After a one-second debounce, it asks
 * PaymentDialogHelper to fetch that service's bill by its uscno and show it on the host activity.
 * The debounce time is kept on the shared MyAccountActivity.
 */
package app.ui;

import android.view.View;

import app.consumer.ConsumerAccount;
import in.raldeto.raldeto.MyAccountActivity;

public final class MyAccountPayClickListener implements View.OnClickListener {
    public final LinkedServicesAdapter adapter;
    public final ConsumerAccount service;

    public MyAccountPayClickListener(LinkedServicesAdapter serviceRowAdapter, ConsumerAccount consumerAccount) {
        this.adapter = serviceRowAdapter;
        this.service = consumerAccount;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LinkedServicesAdapter serviceRowAdapter = this.adapter;
        MyAccountActivity accountActivity = serviceRowAdapter.activity;
        // Ignore clicks that come within a second of the last one
        if (currentTimeMillis - accountActivity.lastSyncTime < 1000) {
            return;
        }
        // The time is stored before the fetch starts, so repeat taps within the next second are
        // ignored whatever the fetch does.
        accountActivity.lastSyncTime = currentTimeMillis;
        PaymentDialogHelper.fetchBillAndShow(this.adapter.activity.hostActivity, this.service.getUscno());
    }
}
