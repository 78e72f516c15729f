package app.ui;

import android.view.View;

import in.raldeto.raldeto.PayBillsActivity;

import app.consumer.ConsumerAccount;

public final class ServiceRowClickListener2 implements View.OnClickListener {
    public final ServiceRowAdapter2 adapter;
    public final ConsumerAccount service;

    public ServiceRowClickListener2(ServiceRowAdapter2 adapter, ConsumerAccount service) {
        this.adapter = adapter;
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        PayBillsActivity parent = adapter.activity.selfActivity;
        String uscno = service.getUscno();
        PaymentDialogHelper.fetchBillAndShow(adapter.activity.selfActivity, uscno);
    }
}
